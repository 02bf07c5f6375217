/*
 * Binds one INR list-item card to a PhrProtimeINRBinder. executeBindings reads the binder's five
 * MediatorLiveData values (inr, userName, vitalDate, isEditModeOff, note) into four text views and
 * into the visibility of the edit and delete icons, and clicks on those icons go back to
 * binder.onClick. mDirtyFlags, a bit mask guarded by synchronized(this), ties the parts together:
 * setters, LiveData change callbacks and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the mask, then refreshes only the views whose bits are set.
 * Each LiveData is observed through a numbered slot, and that number is the localFieldId that
 * onFieldChange later receives.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Dirty bits: 0x1 inr, 0x2 userName, 0x4 vitalDate, 0x8 isEditModeOff, 0x10 note, 0x20 binder,
 * 0x40 type, 0x80 full rebind.
 */
public class ListItemPhrProtimeInrBindingImpl extends ListItemPhrProtimeInrBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_margin, 7);
        sViewsWithIds.put(R.id.iv_blood_bag, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Edit-icon listener; it reports source id 1 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Delete-icon listener; it reports source id 2 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ListItemPhrProtimeInrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root and fills a 9-slot array, indices 0 to 8, from
        // the layout's binding tags and from sViewsWithIds; the private constructor then casts
        // each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemPhrProtimeInrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots (0 to 4) used by updateLiveDataRegistration
        // and onFieldChange. The casts follow the superclass constructor's parameter order, and a
        // slot holding a different view class throws ClassCastException here.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The binding tags only served mapBindings to find these views; they are cleared once the
        // views are held in fields.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvInrValue.setTag(null);
        this.tvNotes.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback23 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so that the first executeBindings fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. 0x80 alone is enough because every check
                // in executeBindings includes 0x80; only the type bit 0x40 is left out of them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 16 are the only variables this layout accepts; any other id returns false, so
        // the caller can tell the value was ignored. A value of the wrong class throws
        // ClassCastException in the cast.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder Binder) {
        // The field is written outside the lock; only the dirty bit is set under it. Bit 0x20
        // forces all five LiveData reads and re-registrations on the next pass, so the observers
        // move from the old binder's LiveData to the new one's.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells observers of this binding that property 2 changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // Bit 0x40 appears in no check in executeBindings, so setting the type alone refreshes no
        // view. For example, a mask of 0x40 gives 0x40 & 0xbf = 0, and no value is read.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 inr, 1 userName, 2
        // vitalDate, 3 isEditModeOff, 4 note. A true result makes the library request a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderInr((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderInr(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderInr, int fieldId) {
        // Only fieldId 0, which the LiveData observer reports when the value changes, marks inr
        // dirty. Any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // Works the same way as onChangeBinderInr, setting bit 0x2 for userName.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        // Works the same way, setting bit 0x4 for vitalDate.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        // Works the same way, setting bit 0x8, which drives the icon visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
        // Works the same way, setting bit 0x10 for note.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. Changes that arrive while the views are
        // being written set new bits and get their own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderInrValue = null;
        // Every read below uses this one snapshot of mBinder. A null binder leaves every LiveData
        // null, which unregisters its slot and passes null to setText.
        com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderInr = null;
        boolean isEditModeOffValue = false;
        java.lang.String binderVitalDateValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        java.lang.String binderNoteValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.Boolean binderIsEditModeOffValue = null;
        java.lang.String binderUserNameGet = null;

        // 0xbf is every bit except 0x40 (type). When only the type bit is set, nothing is read.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 = 0x80 | 0x20 | 0x1, so inr is re-read on a full rebind, on a new binder or on
            // an inr change. The blocks below follow the same pattern with their own bits.
            if ((dirtyFlags & 0xa1L) != 0) {

                        if (binder != null) {
                            // read Binder.inr
                            binderInr = binder.getInr();
                        }
                        // Registration runs even when binderInr is null. The slot then drops its
                        // observer of the previous LiveData, so an old binder no longer drives
                        // this view.
                        updateLiveDataRegistration(0, binderInr);


                        if (binderInr != null) {
                            // read Binder.inr LiveData<T>.getValue()
                            binderInrValue = binderInr.getValue();
                        }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                        if (binder != null) {
                            // read Binder.userName
                            binderUserName = binder.getUserName();
                        }
                        updateLiveDataRegistration(1, binderUserName);


                        if (binderUserName != null) {
                            // read Binder.userName LiveData<T>.getValue()
                            binderUserNameGet = binderUserName.getValue();
                        }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                        if (binder != null) {
                            // read Binder.vitalDate
                            binderVitalDate = binder.getVitalDate();
                        }
                        updateLiveDataRegistration(2, binderVitalDate);


                        if (binderVitalDate != null) {
                            // read Binder.vitalDate LiveData<T>.getValue()
                            binderVitalDateValue = binderVitalDate.getValue();
                        }
            }
            // safeUnbox turns a null Boolean into false. That covers a null binder, a null
            // LiveData and an unset value, so in those cases the icons receive false.
            if ((dirtyFlags & 0xa8L) != 0) {

                        if (binder != null) {
                            // read Binder.isEditModeOff
                            binderIsEditModeOff = binder.isEditModeOff();
                        }
                        updateLiveDataRegistration(3, binderIsEditModeOff);


                        if (binderIsEditModeOff != null) {
                            // read Binder.isEditModeOff LiveData<T>.getValue()
                            binderIsEditModeOffValue = binderIsEditModeOff.getValue();
                        }


                        // read safeUnbox(Binder.isEditModeOff LiveData<T>.getValue())
                        isEditModeOffValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffValue);
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                        if (binder != null) {
                            // read Binder.note
                            binderNote = binder.getNote();
                        }
                        updateLiveDataRegistration(4, binderNote);


                        if (binderNote != null) {
                            // read Binder.note LiveData<T>.getValue()
                            binderNoteValue = binderNote.getValue();
                        }
            }
        }
        // Both icons receive the same unboxed value whenever bit 0x8, 0x20 or 0x80 is set.
        if ((dirtyFlags & 0xa8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, isEditModeOffValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, isEditModeOffValue);
        }
        // Listeners are attached only on a full rebind (0x80). They read mBinder at click time, so
        // a later setBinder needs no new listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback24);
            this.ivIconEdit.setOnClickListener(mCallback23);
        }
        // 0xa4 = 0x80 | 0x20 | 0x4; the date text changes only with vitalDate, binder or a full
        // rebind.
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInrValue, binderInrValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNoteValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener at construction: 1 for the edit icon, 2
        // for the delete icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder binder = mBinder;
                // binder.onClick(type.Edit)
                boolean binderJavaLangObjectNull = false;



                // With no binder set, the click is dropped. binder is a local copy, so a
                // concurrent setBinder cannot null it between the check and the call.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRBinder binder = mBinder;
                // binder.onClick(type.Delete)
                boolean binderJavaLangObjectNull = false;



                // The delete path keeps the same null check and reports Type.Delete.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
