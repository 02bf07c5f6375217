/*
 * Binds one height-record list item card to a PhrHeightBinder. Nine MediatorLiveData values from
 * the binder set the text and visibility of the card's text views and two icons, and the edit and
 * delete icons call back into the binder. All of these share one bit mask, mDirtyFlags: each
 * LiveData change, setter call or full invalidation sets its own bit, and executeBindings takes a
 * snapshot of the mask, clears it, and refreshes only the views whose mask test matches. LiveData
 * changes reach onFieldChange through the registrations made inside executeBindings, and clicks
 * reach _internalCallbackOnClick through two generated listener stubs keyed by source id.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Bits of mDirtyFlags: 0x1 to 0x100 are LiveData slots 0 to 8 (unit2, unit1, height2visible,
 * height1, userName, height2, vitalDate, isEditModeOff, height1visible), 0x200 is the binder,
 * 0x400 the type and 0x800 a full rebind.
 */
public class ListItemPhrHeightBindingImpl extends ListItemPhrHeightBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are still found by id; the number is their slot in
        // the bindings array, after slots 0 to 8 for the bound views, which is why mapBindings is
        // asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_margin, 9);
        sViewsWithIds.put(R.id.iv_measuring_tape, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback48 is wired to the edit icon and mCallback49 to the delete icon; each holds this
     * binding and a source id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemPhrHeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root's views are collected into an 11-slot array, indexed by layout tag for bound
        // views and by sViewsWithIds for the rest, and passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemPhrHeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, one per LiveData slot handled in
        // onFieldChange; array slots 1 to 10 fill the superclass view fields, and slot 0 is the
        // root card.
        super(bindingComponent, root, 9
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Bound views have their layout tags cleared once they are held in the bindings array.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvHeightDecimal.setTag(null);
        this.tvHeightDecimalUnit.setTag(null);
        this.tvHeightWhole.setTag(null);
        this.tvHeightWholeUnit.setTag(null);
        this.tvUserName.setTag(null);
        // Attaches this binding to the root view, so a later lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback49 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Source id 1 means edit and 2 means delete in _internalCallbackOnClick.
        mCallback48 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass with only the full-rebind bit set, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 alone matches every test in executeBindings, so
                // other bits add nothing until the pass clears the mask.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by setters after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2 or 16, so the caller learns the variable was not
        // applied; the value is cast without a check, so a wrong type throws ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrHeightBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrHeightBinder Binder) {
        // Bit 0x200 is in every LiveData mask, so a new binder re-reads all nine values and moves
        // each observer registration to the new binder's LiveData.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies callbacks observing this binding under the same id that setVariable accepts for
        // the binder.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; a true
        // result marks that slot's bit and lets the base class schedule a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUnit2((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUnit1((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderHeight2visible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBinderHeight1((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderHeight2((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeBinderHeight1visible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUnit2(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUnit2, int fieldId) {
        // Field id 0 means the whole LiveData value changed; any other id is ignored. The eight
        // handlers below follow the same pattern, each setting its own bit from 0x2 up to 0x100.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeBinderUnit1(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUnit1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeBinderHeight2visible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderHeight2visible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeBinderHeight1(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderHeight1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeBinderHeight2(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderHeight2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeBinderHeight1visible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderHeight1visible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.adapters.PhrHeightBinder binder = mBinder;
        java.lang.String binderUnit2Value = null;
        java.lang.String binderUnit1Value = null;
        java.lang.String binderHeight1Value = null;
        java.lang.String binderUserNameValue = null;
        java.lang.String binderHeight2Value = null;
        java.lang.String binderVitalDateValue = null;
        java.lang.Boolean binderHeight2visibleJavaLangBoolean = null;
        java.lang.Boolean binderIsEditModeOffJavaLangBoolean = null;
        java.lang.Boolean binderHeight1visibleJavaLangBoolean = null;
        boolean binderHeight2visibleBoolean = false;
        boolean binderIsEditModeOffBoolean = false;
        boolean binderHeight1visibleBoolean = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUnit2 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUnit1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderHeight2visible = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderHeight1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderHeight2 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderHeight1visible = null;

        // 0xbff covers the nine slot bits, the binder bit and the full-rebind bit.
        if ((dirtyFlags & 0xbffL) != 0) {


            // Each block runs when its own slot bit, the binder bit 0x200 or the full-rebind bit
            // 0x800 is set; for 0xa01 these are 0x1, 0x200 and 0x800. With a null binder the
            // registration is updated with null, which drops the old observer, and the value stays
            // null.
            if ((dirtyFlags & 0xa01L) != 0)  {

                    // read binder.unit2
                    binderUnit2 = null;
                if (binder != null) {
                    // read binder.getUnit2()
                    binderUnit2 = binder.getUnit2();
                }
                // Registering again on each pass keeps slot 0 observing whichever LiveData the
                // current binder returns; its later changes arrive in onFieldChange as local field
                // 0.
                updateLiveDataRegistration(0, binderUnit2);


                if (binderUnit2 != null) {
                    // read binder.getUnit2().getValue()
                    binderUnit2Value = binderUnit2.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0)  {

                    // read binder.unit1
                    binderUnit1 = null;
                if (binder != null) {
                    // read binder.getUnit1()
                    binderUnit1 = binder.getUnit1();
                }
                updateLiveDataRegistration(1, binderUnit1);


                if (binderUnit1 != null) {
                    // read binder.getUnit1().getValue()
                    binderUnit1Value = binderUnit1.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0)  {

                    // read binder.height2visible
                    binderHeight2visible = null;
                if (binder != null) {
                    // read binder.getHeight2visible()
                    binderHeight2visible = binder.getHeight2visible();
                }
                updateLiveDataRegistration(2, binderHeight2visible);


                if (binderHeight2visible != null) {
                    // read binder.getHeight2visible().getValue()
                    binderHeight2visibleJavaLangBoolean = binderHeight2visible.getValue();
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.getHeight2visible().getValue())
                    binderHeight2visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(binderHeight2visibleJavaLangBoolean);
            }
            if ((dirtyFlags & 0xa08L) != 0)  {

                    // read binder.height1
                    binderHeight1 = null;
                if (binder != null) {
                    // read binder.getHeight1()
                    binderHeight1 = binder.getHeight1();
                }
                updateLiveDataRegistration(3, binderHeight1);


                if (binderHeight1 != null) {
                    // read binder.getHeight1().getValue()
                    binderHeight1Value = binderHeight1.getValue();
                }
            }
            // Worked example: a new user name value sets only 0x10; 0x10 & 0xa10 is nonzero while
            // every other mask misses it, so only this read and the tvUserName setText below run.
            if ((dirtyFlags & 0xa10L) != 0)  {

                    // read binder.userName
                    binderUserName = null;
                if (binder != null) {
                    // read binder.getUserName()
                    binderUserName = binder.getUserName();
                }
                updateLiveDataRegistration(4, binderUserName);


                if (binderUserName != null) {
                    // read binder.getUserName().getValue()
                    binderUserNameValue = binderUserName.getValue();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0)  {

                    // read binder.height2
                    binderHeight2 = null;
                if (binder != null) {
                    // read binder.getHeight2()
                    binderHeight2 = binder.getHeight2();
                }
                updateLiveDataRegistration(5, binderHeight2);


                if (binderHeight2 != null) {
                    // read binder.getHeight2().getValue()
                    binderHeight2Value = binderHeight2.getValue();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0)  {

                    // read binder.vitalDate
                    binderVitalDate = null;
                if (binder != null) {
                    // read binder.getVitalDate()
                    binderVitalDate = binder.getVitalDate();
                }
                updateLiveDataRegistration(6, binderVitalDate);


                if (binderVitalDate != null) {
                    // read binder.getVitalDate().getValue()
                    binderVitalDateValue = binderVitalDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0)  {

                    // read binder.isEditModeOff
                    binderIsEditModeOff = null;
                if (binder != null) {
                    // read binder.isEditModeOff()
                    binderIsEditModeOff = binder.isEditModeOff();
                }
                updateLiveDataRegistration(7, binderIsEditModeOff);


                if (binderIsEditModeOff != null) {
                    // read binder.isEditModeOff().getValue()
                    binderIsEditModeOffJavaLangBoolean = binderIsEditModeOff.getValue();
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isEditModeOff().getValue())
                    binderIsEditModeOffBoolean = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffJavaLangBoolean);
            }
            if ((dirtyFlags & 0xb00L) != 0)  {

                    // read binder.height1visible
                    binderHeight1visible = null;
                if (binder != null) {
                    // read binder.getHeight1visible()
                    binderHeight1visible = binder.getHeight1visible();
                }
                updateLiveDataRegistration(8, binderHeight1visible);


                if (binderHeight1visible != null) {
                    // read binder.getHeight1visible().getValue()
                    binderHeight1visibleJavaLangBoolean = binderHeight1visible.getValue();
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.getHeight1visible().getValue())
                    binderHeight1visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(binderHeight1visibleJavaLangBoolean);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa80L) != 0) {

            // Both icons use the isEditModeOff value, so edit and delete are shown or hidden
            // together.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOffBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOffBoolean);
        }
        // Click listeners are set only on a full rebind, after the constructor or invalidateAll; a
        // new binder does not need them set again because the stubs read mBinder at click time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback49);
            this.ivIconEdit.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            // Each setter runs under the same mask as its read, so a null value from a missing
            // binder or LiveData is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // The decimal height text and its unit share the height2visible flag; the whole-height
            // pair below uses height1visible.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvHeightDecimal, binderHeight2visibleBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvHeightDecimalUnit, binderHeight2visibleBoolean);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightDecimal, binderHeight2Value);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightDecimalUnit, binderUnit2Value);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvHeightWhole, binderHeight1visibleBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvHeightWholeUnit, binderHeight1visibleBoolean);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightWhole, binderHeight1Value);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeightWholeUnit, binderUnit1Value);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrHeightBinder binder = mBinder;
        // binder != null
        binderJavaLangObjectNull = (binder) != (null);



        // mBinder is read once into a local before dispatching, so with no binder a click does
        // nothing. Source id 1 comes from the edit icon and passes Type.Edit, 2 comes from the
        // delete icon and passes Type.Delete, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                // binder != null
                if (binderJavaLangObjectNull) {




                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // binder != null
                if (binderJavaLangObjectNull) {




                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
}
