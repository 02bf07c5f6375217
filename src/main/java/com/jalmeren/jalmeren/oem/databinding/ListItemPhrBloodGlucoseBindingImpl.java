/*
 * Shows one blood-glucose record in a card by binding a PhrBloodGlucoseBinder to the card's views.
 * Each of the binder's eight MediatorLiveData values drives one text or visibility, and the edit
 * and delete icons send clicks back to the binder. Setters and LiveData change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * only the LiveData whose bit is set (or every one, when the binder or initial bit is set),
 * re-registers them for observation and writes the results to the views. The constructor's closing
 * invalidateAll is what makes the first pass fill every view and attach the click listeners.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

/**
 * Implements the generated callback Listener so that both OnClickListener instances funnel into
 * _internalCallbackOnClick, each tagged with its own source id.
 */
public class ListItemPhrBloodGlucoseBindingImpl extends ListItemPhrBloodGlucoseBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_margin is placed at index 10, which is where the constructor reads the margin image
        // from.
        sViewsWithIds.put(R.id.iv_margin, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Source ids: mCallback18 carries 1 (edit) and mCallback19 carries 2 (delete), as dispatched
     * in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback18;

    public ListItemPhrBloodGlucoseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 11 views at indices 0 to 10 into the array
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemPhrBloodGlucoseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed-field slots, one per binder LiveData, matching the cases
        // 0 to 7 of onFieldChange; the array indices must line up with the order in which
        // mapBindings collected the views.
        super(bindingComponent, root, 8
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvGlucoseUnit.setTag(null);
        this.tvGlucoseValue.setTag(null);
        this.tvInsulinConsumed.setTag(null);
        this.tvMealTaken.setTag(null);
        this.tvNotes.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback19 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // The callbacks are created once here and reused for the life of the binding; they read
        // mBinder only when a click happens.
        mCallback18 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Sets the initial bit so that the first executeBindings updates every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 10 (0x400) is included in every group mask used by
                // executeBindings (for example 0x400 & 0x501 != 0), so it alone forces a full
                // pass, and any bits set earlier are covered by it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and change callbacks use, because they may set bits
        // from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder Binder) {
        // Setting the binder marks bit 8 (0x100), which every group mask contains, so all eight
        // LiveData are fetched again from the new binder and re-registered, and observers on the
        // old binder's LiveData are replaced.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // Marks bit 9 (0x200) and requests a rebind, like setBinder does for bit 8.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderGlucoseValue((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderGlucoseUnit((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderMealType((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBinderInsulinConsumed((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderNotes((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed; only then is bit 0 (0x1) set and true
     * returned, and the other seven handlers follow the same pattern, each with its own bit.
     */
    private boolean onChangeBinderGlucoseValue(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderGlucoseValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderGlucoseUnit(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderGlucoseUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderMealType(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderMealType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderInsulinConsumed(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderInsulinConsumed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNotes(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives while
        // binding is in progress sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderGlucoseValue = null;
        java.lang.String binderGlucoseUnitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = false;
        java.lang.String binderNotesGetValue = null;
        java.lang.String binderGlucoseValueGetValue = null;
        // mBinder is read once, so every group in this pass uses the same binder even if setBinder
        // runs at the same time.
        com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.String binderInsulinConsumedGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderMealType = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        java.lang.String binderMealTypeGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderInsulinConsumed = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderGlucoseUnit = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNotes = null;
        java.lang.String binderUserNameGetValue = null;

        // 0x5ff covers bits 0 to 8 and bit 10, that is any LiveData change, a new binder or the
        // initial pass; bit 9 alone skips all the reads.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each group mask is the group's own bit plus 0x100 and 0x400. Example: a glucoseValue
            // change sets 0x1, and 0x1 & 0x501 != 0 while 0x1 & 0x502 == 0, so only this group is
            // re-read.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (binder != null) {
                        // read binder.glucoseValue
                        binderGlucoseValue = binder.getGlucoseValue();
                    }
                    // Runs even when the binder is null, so that slot 0 then observes nothing and
                    // any older LiveData stops triggering rebinds; otherwise later value changes
                    // come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, binderGlucoseValue);


                    // When the binder or its LiveData is null, the value stays null, and null is
                    // what gets passed to the view.
                    if (binderGlucoseValue != null) {
                        // read binder.glucoseValue.getValue()
                        binderGlucoseValueGetValue = binderGlucoseValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    updateLiveDataRegistration(1, binderUserName);


                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (binder != null) {
                        // read binder.glucoseUnit
                        binderGlucoseUnit = binder.getGlucoseUnit();
                    }
                    updateLiveDataRegistration(2, binderGlucoseUnit);


                    if (binderGlucoseUnit != null) {
                        // read binder.glucoseUnit.getValue()
                        binderGlucoseUnitGetValue = binderGlucoseUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (binder != null) {
                        // read binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(3, binderVitalDate);


                    if (binderVitalDate != null) {
                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (binder != null) {
                        // read binder.mealType
                        binderMealType = binder.getMealType();
                    }
                    updateLiveDataRegistration(4, binderMealType);


                    if (binderMealType != null) {
                        // read binder.mealType.getValue()
                        binderMealTypeGetValue = binderMealType.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    // Registers slot 5, so a later change to isEditModeOff reaches
                    // onChangeBinderIsEditModeOff and sets bit 0x20.
                    updateLiveDataRegistration(5, binderIsEditModeOff);


                    if (binderIsEditModeOff != null) {
                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isEditModeOff.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (binder != null) {
                        // read binder.insulinConsumed
                        binderInsulinConsumed = binder.getInsulinConsumed();
                    }
                    updateLiveDataRegistration(6, binderInsulinConsumed);


                    if (binderInsulinConsumed != null) {
                        // read binder.insulinConsumed.getValue()
                        binderInsulinConsumedGetValue = binderInsulinConsumed.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (binder != null) {
                        // read binder.notes
                        binderNotes = binder.getNotes();
                    }
                    updateLiveDataRegistration(7, binderNotes);


                    if (binderNotes != null) {
                        // read binder.notes.getValue()
                        binderNotesGetValue = binderNotes.getValue();
                    }
            }
        }
        // Each view update uses the same mask as its read above, so a view is written only in a
        // pass where its value was just read.
        if ((dirtyFlags & 0x520L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
        }
        // Listeners are attached only on the initial pass; a new binder needs no re-attach because
        // the callbacks look up mBinder at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback19);
            this.ivIconEdit.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGlucoseUnit, binderGlucoseUnitGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The glucose value goes through textAndColor rather than the plain setText the other
            // text views use.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.textAndColor(this.tvGlucoseValue, binderGlucoseValueGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInsulinConsumed, binderInsulinConsumedGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMealTaken, binderMealTypeGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNotesGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 2 comes from the delete icon and 1 from the edit icon. mBinder is copied to a
        // local variable, so the null check and the call act on the same reference; with no binder
        // the click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    // The Type passed is fixed per icon: Delete here, Edit for source 1.
                    binder.onClick(Type.Delete);
                }
            }
            break;
            case 1: {
                // localize variables for thread safety
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseBinder binder = mBinder;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onClick(Type.Edit);
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.glucoseValue
        flag 1 (0x2L): binder.userName
        flag 2 (0x4L): binder.glucoseUnit
        flag 3 (0x8L): binder.vitalDate
        flag 4 (0x10L): binder.mealType
        flag 5 (0x20L): binder.isEditModeOff
        flag 6 (0x40L): binder.insulinConsumed
        flag 7 (0x80L): binder.notes
        flag 8 (0x100L): binder
        flag 9 (0x200L): type
        flag 10 (0x400L): null
    flag mapping end*/
}
