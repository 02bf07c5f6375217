/*
 * Binds one condition row to a ConditionsBinder. Four LiveData values from the binder fill the
 * condition, date and source texts and the selection state, and the binder's edit mode and
 * assessment flag decide whether the chevron or the dustbin shows. Setting the binder, calling
 * invalidateAll or any of the LiveData emitting sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views tied to them. Clicks
 * on the row root and on the dustbin both come back through _internalCallbackOnClick, which calls
 * the binder's onClick.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.binding.BindingAdapter;

public class ItemConditionsBindingImpl extends ItemConditionsBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_margin is looked up by id, at slot 7. The other views take slots 0 to 6, which
        // is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.iv_margin, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Built once in the constructor with source id 1 and attached to the row root. Its clicks come
     * back through _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Works like mCallback33 but carries source id 2 and is attached to the dustbin icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 3 hold the condition, date, source and isSelected LiveData
        // registrations that executeBindings makes.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.chevron.setTag(null);
        this.ivDustbin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCondition.setTag(null);
        this.tvDate.setTag(null);
        this.tvSource.setTag(null);
        setRootTag(root);
        // Both listeners exist before invalidateAll schedules the first pass, which attaches them
        // under bit 0x20.
        mCallback33 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view update in executeBindings tests a mask that contains 0x20, so this
                // bit alone refreshes every view and reattaches the click listeners. Assigning
                // instead of OR-ing drops earlier bits, which 0x20 already covers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 2 is the binder. Any other id is left unset and reported with false.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x10 marks the binder itself as changed. Masks 0x30 and 0x31 to 0x38 include it,
            // so every value taken from the binder is recomputed. The click listeners, tied to
            // 0x20 only, are left as they are because they read mBinder at click time.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 2, the binder, changed, and then
        // requests the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each handler sets dirty
        // bit 1 << slot, so slots 0 to 3 map to 0x1, 0x2, 0x4 and 0x8. A true return tells the
        // base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderCondition((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderSource((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderCondition(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCondition, int fieldId) {
        // Only fieldId 0 marks the condition dirty. Any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSource(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BinderConditionGetValue = null;
        java.lang.String BinderSourceGetValue = null;
        boolean isInEditMode = false;
        boolean isInEditModeInverse = false;
        com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder Binder = mBinder;
        java.lang.String BinderDateGetValue = null;
        boolean realIsSelected = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCondition = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSource = null;
        boolean BinderIsFromAssessment = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected = null;
        java.lang.Boolean BinderIsSelectedGetValue = null;
        boolean BinderIsFromAssessmentInverse = false;
        boolean chevronVisible = false;
        boolean dustbinVisible = false;

        // Edit mode is read only when the binder changed or everything was invalidated. A null
        // binder counts as not in edit mode.
        if ((dirtyFlags & 0x30L) != 0) {

                if (Binder != null) {
                    // read binder.isInEditMode()
                    isInEditMode = Binder.isInEditMode();
                }
                // 0x200 / 0x100: in edit mode or not
                if (isInEditMode) {
                        // Bits 0x40 to 0x200 exist only in this local copy. Exactly one of 0x100
                        // and 0x200, and one of 0x40 and 0x80, is set, and the 0x280 test below
                        // reads them.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                isInEditModeInverse = !isInEditMode;
                // 0x80 / 0x40: not in edit mode or in it
                if (isInEditModeInverse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // For example, when the date LiveData emits, only 0x2 is set. Of the blocks below, only
        // those testing 0x32 run, so only tvDate is refreshed. A new binder (0x10) matches all
        // four masks.
        if ((dirtyFlags & 0x31L) != 0) {

                if (Binder != null) {
                    // read binder.condition
                    BinderCondition = Binder.getCondition();
                }
                // Registering again on each pass moves the slot 0 observer to the current binder's
                // LiveData. With a null binder, null is passed and the row stops observing the old
                // one.
                updateLiveDataRegistration(0, BinderCondition);


                // If the LiveData is missing or has no value, the text stays null.
                if (BinderCondition != null) {
                    // read binder.condition.getValue()
                    BinderConditionGetValue = BinderCondition.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (Binder != null) {
                    // read binder.date
                    BinderDate = Binder.getDate();
                }
                updateLiveDataRegistration(1, BinderDate);


                if (BinderDate != null) {
                    // read binder.date.getValue()
                    BinderDateGetValue = BinderDate.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (Binder != null) {
                    // read binder.source
                    BinderSource = Binder.getSource();
                }
                updateLiveDataRegistration(2, BinderSource);


                if (BinderSource != null) {
                    // read binder.source.getValue()
                    BinderSourceGetValue = BinderSource.getValue();
                }
        }
        // A null binder, a null LiveData or a null value each leave realIsSelected false, because
        // safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x38L) != 0) {

                if (Binder != null) {
                    // read binder.isSelected
                    BinderIsSelected = Binder.isSelected();
                }
                updateLiveDataRegistration(3, BinderIsSelected);


                if (BinderIsSelected != null) {
                    // read binder.isSelected.getValue()
                    BinderIsSelectedGetValue = BinderIsSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isSelected.getValue())
                realIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(BinderIsSelectedGetValue);
        }
        // Mask 0x280 matches whenever the 0x30 block ran, since that block always sets 0x200 or
        // 0x80, so isFromAssessment is read in both edit states. The inverse is needed only in
        // edit mode (0x200).
        if ((dirtyFlags & 0x280L) != 0) {

                if (Binder != null) {
                    // read binder.isFromAssessment
                    BinderIsFromAssessment = Binder.isFromAssessment();
                }
                if((dirtyFlags & 0x200L) != 0) {

                        // read !binder.isFromAssessment
                        BinderIsFromAssessmentInverse = !BinderIsFromAssessment;
                }
        }
        // Example: in edit mode with isFromAssessment false, the chevron is hidden and the dustbin
        // shown. Outside edit mode with it true, the chevron shows and the dustbin is hidden.
        // Outside edit mode with it false, and in edit mode with it true, both are hidden.
        if ((dirtyFlags & 0x30L) != 0) {
                // chevron outside edit mode for assessment entries, dustbin in edit mode for the others
                chevronVisible = isInEditModeInverse && BinderIsFromAssessment;
                dustbinVisible = isInEditMode ? BinderIsFromAssessmentInverse : false;
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCondition, BinderConditionGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, BinderDateGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                BindingAdapter.visibleOrInvisible(this.chevron, chevronVisible);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                BindingAdapter.visibleOrGone(this.ivDustbin, dustbinVisible);
        }
        // Listeners are attached only on a full rebind. Setting a new binder alone does not touch
        // them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivDustbin.setOnClickListener(mCallback34);
            this.mboundView0.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, BinderSourceGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The selection state goes to mboundView1, not to the root mboundView0 that
                // receives the row click.
                BindingAdapter.customSelectionState(this.mboundView1, realIsSelected);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder binder = mBinder;



        // sourceId is the id each listener was built with: 1 for the row root and 2 for the
        // dustbin. Both call the same binder.onClick, and a click before any binder is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onClick();
                }
                break;
            }
            case 2: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onClick();
                }
                break;
            }
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces that with
     * 0x20 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
