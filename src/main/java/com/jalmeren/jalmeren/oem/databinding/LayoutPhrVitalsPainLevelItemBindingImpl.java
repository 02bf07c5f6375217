/*
 * Binds the pain-level row: changes in the binder's five LiveData values become text and
 * visibility updates, and clicks on the edit and delete icons are routed back to the binder. Every
 * change sets a bit in mDirtyFlags under the instance lock and then requests a rebind.
 * executeBindings later takes and clears all bits at once and redoes only the view updates whose
 * masks match. Bits 0–4 come from LiveData observers through onFieldChange, bit 6 from setBinder,
 * bit 7 from setType and bit 8 from invalidateAll. The constructor calls invalidateAll, so the
 * first pass wires listeners and titles.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Implements the listener callback interface so both icon listeners funnel into one
 * _internalCallbackOnClick, told apart by the integer id each listener was built with.
 */
public class LayoutPhrVitalsPainLevelItemBindingImpl extends LayoutPhrVitalsPainLevelItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have no binding expressions. They are located by resource id and placed
        // in slots 9 and 10 of the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 9);
        sViewsWithIds.put(R.id.iv_margin_header, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Built once in the constructor and reused on every full rebind. The listener with id 2 goes
     * on the delete icon and the one with id 1 on the edit icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPhrVitalsPainLevelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-entry array indexed 0 to 10; slot 0 is the
        // CardView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsPainLevelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five LiveData slots 0 to 4 handled in onFieldChange. The casts reorder
        // array entries into the base constructor's parameter order, for example slot 1 becomes
        // date and slot 2 becomes userName.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[8]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvNotesValue.setTag(null);
        this.tvPainLevelTitle.setTag(null);
        this.tvPainLevelValue.setTag(null);
        this.userName.setTag(null);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view returns this instance.
        setRootTag(root);
        // listeners
        mCallback27 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Marks bit 8 and schedules the first pass, which sets listeners, titles and all
        // data-driven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 8 is part of every view-update mask in
                // executeBindings (0x141, 0x142, 0x144, 0x148, 0x150 and 0x100), so one full pass
                // refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, including bit 7 from setType.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the numeric variable ids to the typed setters: 3 to constants, 2 to binder and 16
        // to type. An unknown id changes nothing and returns false, so the caller can tell this
        // layout has no such variable.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder) variable);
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
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Only stores the value; no bit is marked and no rebind is requested.
        this.mConstants = Constants;
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 6 is in every LiveData mask, so a new binder makes the next pass re-read and
            // re-register all five LiveData values.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property id 2 to any outside observers before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 7 appears in none of executeBindings' masks, so the rebind this requests updates
            // no view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 userName, 1 painLevel,
        // 2 vitalDate, 3 isEditModeOff, 4 note. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderPainLevel((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Returning true makes the base schedule a
        // rebind for the bit just set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderPainLevel(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderPainLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderUserNameGetValue = null;
        // Reads mBinder once, so every branch of this pass works with the same binder.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder binder = mBinder;
        java.lang.String binderPainLevelGetValue = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderPainLevel = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        java.lang.String binderNoteGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        boolean binderIsEditModeOffSafeUnbox = false;

        // 0x15f covers bits 0–4, 6 and 8, the ones that need a LiveData read. A pass caused only
        // by bit 7 skips all reads.
        if ((dirtyFlags & 0x15fL) != 0) {


            // 0x141 is bits 0, 6 and 8. For example, a userName change sets 0x1, matches only
            // here, and re-reads just that one LiveData.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    // Runs even when binder is null. Registering null drops the observer on the
                    // previous binder's LiveData, so that LiveData can no longer dirty this row.
                    updateLiveDataRegistration(0, binderUserName);


                    // A null LiveData or one with no value leaves the text null.
                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (binder != null) {
                        // read binder.painLevel
                        binderPainLevel = binder.getPainLevel();
                    }
                    updateLiveDataRegistration(1, binderPainLevel);


                    if (binderPainLevel != null) {
                        // read binder.painLevel.getValue()
                        binderPainLevelGetValue = binderPainLevel.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (binder != null) {
                        // read binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(2, binderVitalDate);


                    if (binderVitalDate != null) {
                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    updateLiveDataRegistration(3, binderIsEditModeOff);


                    // safeUnbox turns a null Boolean into false. So a missing binder or an empty
                    // isEditModeOff passes false for both icons.
                    if (binderIsEditModeOff != null) {
                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isEditModeOff.getValue())
                    binderIsEditModeOffSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (binder != null) {
                        // read binder.note
                        binderNote = binder.getNote();
                    }
                    updateLiveDataRegistration(4, binderNote);


                    if (binderNote != null) {
                        // read binder.note.getValue()
                        binderNoteGetValue = binderNote.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x144L) != 0) {

            // The view writes use the same masks as the reads above, so a view is only touched in
            // a pass that just fetched its value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // Both icons take the same unboxed flag, so edit and delete show or hide together.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOffSafeUnbox);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOffSafeUnbox);
        }
        // Bit 8 is set only by invalidateAll, so listeners and title keys are applied on full
        // rebinds, not on each data change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback27);
            this.ivIconEdit.setOnClickListener(mCallback26);
            // Passes the fixed keys kTextNotes and kPainLevel rather than LiveData, so these
            // titles do not follow the binder.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPainLevelTitle, "kPainLevel");
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotesValue, binderNoteGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPainLevelValue, binderPainLevelGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with: 1 is the edit icon and 2 the delete
        // icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                // The check and the call use the local copy, so they act on the same object even
                // if setBinder runs in between.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    // Always passes Type.Edit for this icon; mType is read but not passed.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder binder = mBinder;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    // Passes Type.Delete to the same binder onClick. A click before any binder is
                    // set does nothing.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): binder.userName
        flag 1 (0x2L): binder.painLevel
        flag 2 (0x4L): binder.vitalDate
        flag 3 (0x8L): binder.isEditModeOff
        flag 4 (0x10L): binder.note
        flag 5 (0x20L): constants
        flag 6 (0x40L): binder
        flag 7 (0x80L): type
        flag 8 (0x100L): null
    flag mapping end*/
}
