/*
 * Binds one peak-flow vitals card to a PhrVitalsPeakFlowBinder. Seven LiveData values from the
 * binder fill the date, user name, note and PEF/FEV1/FVC fields, and an edit-mode Boolean shows or
 * hides the edit and delete icons. Taps on those icons go back to the binder as Edit or Delete.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock, re-reads just the affected
 * LiveData, re-registers their observers and writes the matching views. A full invalidation also
 * sets the fixed unit and title labels and attaches the click listeners.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Implementing the Listener interface lets the two OnClickListener instances created in the
 * constructor route taps back into _internalCallbackOnClick, each with its own source id.
 */
public class LayoutPhrVitalsPeakFlowItemBindingImpl extends LayoutPhrVitalsPeakFlowItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to fixed slots 15 to 18 in the bindings array,
     * so the constructor can pick those views out by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Listener for the delete icon with source id 2; mCallback28 above it serves the edit icon
     * with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    static {
        // Filled once when the class loads; each slot number here must match the index the private
        // constructor casts, bindings[15] through bindings[18].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_margin, 15);
        sViewsWithIds.put(R.id.img_peakFlow, 16);
        sViewsWithIds.put(R.id.guideline1, 17);
        sViewsWithIds.put(R.id.guideline2, 18);
    }

    /**
     * Bit layout: 0x1 to 0x40 are the seven observed LiveData slots 0 to 6, 0x100 is the binder,
     * 0x200 is the type and 0x800 is a full invalidation. The field starts at -1 (all bits set)
     * until the constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 19 views of the inflated tree into an array, then hands that array to the
     * private constructor.
     */
    public LayoutPhrVitalsPeakFlowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LayoutPhrVitalsPeakFlowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots this class observes through
        // updateLiveDataRegistration (0 to 6). Indexes 15 to 18 come from sViewsWithIds; the
        // remaining indexes are views found by mapBindings.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views, so
        // later tag lookups treat them as plain views.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvNotes.setTag(null);
        this.tvUserName.setTag(null);
        this.txtVitalFEV.setTag(null);
        this.txtVitalFEVUnit.setTag(null);
        this.txtVitalFVC.setTag(null);
        this.txtVitalFVCUnit.setTag(null);
        this.txtVitalPEF.setTag(null);
        this.txtVitalPEFUnit.setTag(null);
        this.txtVitalTitleFEV.setTag(null);
        this.txtVitalTitleFVC.setTag(null);
        this.txtVitalTitlePEF.setTag(null);
        // Ties the root view to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback28 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id, and that id alone decides in _internalCallbackOnClick
        // whether a tap means Edit (1) or Delete (2).
        mCallback29 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind; setting 0x800 makes the first executeBindings write every
        // view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800 rather than OR-ing it in. Because 0x800 is part of every mask
     * in executeBindings, one pass then rebinds every value, listener and fixed label.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. executeBindings zeroes the flags, so
     * this returns false right after a bind until a setter or a LiveData change sets a bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by numeric id and returns false for any other id,
     * leaving state unchanged. A value of the wrong type for a known id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (12 == variableId) {
            setResponse((com.jalmeren.jalmeren.utils.Response) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind, so this call alone
     * changes nothing on screen.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    /**
     * Sets 0x100, which every per-field mask in executeBindings includes. A new binder therefore
     * makes all seven LiveData be fetched from it and re-registered, which drops the observers on
     * the previous binder's LiveData. notifyPropertyChanged(2) tells property-change listeners on
     * this binding that the binder changed.
     */
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the value, marks bit 0x200, notifies property 16 and asks for a rebind, in the same
     * order as setBinder.
     */
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Like setConstants, this only stores the field and sets no flag.
     */
    public void setResponse(@Nullable com.jalmeren.jalmeren.utils.Response Response) {
        this.mResponse = Response;
    }

    /**
     * Runs when an observed LiveData emits. localFieldId is the slot that was passed to
     * updateLiveDataRegistration, and slot n sets bit 1 << n (slot 0 gives 0x1, slot 6 gives
     * 0x40). Returning true asks for a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderPeakExpiratoryFlow((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderForcedVitalCapacity((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderForcedExpiratoryVolume((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks the bit; any other id is ignored and
     * returns false. The six handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeBinderPeakExpiratoryFlow(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderPeakExpiratoryFlow, int fieldId) {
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
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderForcedVitalCapacity(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderForcedVitalCapacity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderForcedExpiratoryVolume(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderForcedExpiratoryVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds a Boolean that drives icon visibility rather than text; its bit 0x20 selects
     * the visibleOrGone block in executeBindings.
     */
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: if only the user-name LiveData emits, the flags become 0x2. 0x2 & 0x97f is
     * nonzero and 0x2 & 0x902 is nonzero, so only userName is re-read and re-registered and only
     * tvUserName is written. Every other mask, such as 0x901, gives zero and its block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder binder = mBinder;
        // binder.peakExpiratoryFlow
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderPeakExpiratoryFlow = null;
        // binder.isEditModeOff
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        // binder.userName
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        // binder.vitalDate
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        // binder.forcedVitalCapacity
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderForcedVitalCapacity = null;
        // binder.forcedExpiratoryVolume
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderForcedExpiratoryVolume = null;
        // binder.note
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        // binder.peakExpiratoryFlow != null
        boolean binderPeakExpiratoryFlowJavaLangObjectNull = false;
        // binder.peakExpiratoryFlow.getValue()
        java.lang.String binderPeakExpiratoryFlowGetValue = null;
        // binder.userName.getValue()
        java.lang.String binderUserNameGetValue = null;
        // binder.userName != null
        boolean binderUserNameJavaLangObjectNull = false;
        // binder.vitalDate != null
        boolean binderVitalDateJavaLangObjectNull = false;
        // binder.vitalDate.getValue()
        java.lang.String binderVitalDateGetValue = null;
        // binder.forcedVitalCapacity != null
        boolean binderForcedVitalCapacityJavaLangObjectNull = false;
        // binder.forcedVitalCapacity.getValue()
        java.lang.String binderForcedVitalCapacityGetValue = null;
        // binder.isEditModeOff.getValue()
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        // binder.isEditModeOff != null
        boolean binderIsEditModeOffJavaLangObjectNull = false;
        // safeUnbox(binder.isEditModeOff.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = false;
        // binder.forcedExpiratoryVolume.getValue()
        java.lang.String binderForcedExpiratoryVolumeGetValue = null;
        // binder.forcedExpiratoryVolume != null
        boolean binderForcedExpiratoryVolumeJavaLangObjectNull = false;
        // binder.note != null
        boolean binderNoteJavaLangObjectNull = false;
        // binder.note.getValue()
        java.lang.String binderNoteGetValue = null;

        // 0x97f is 0x800 | 0x100 | 0x7f, meaning a full invalidation, a new binder or any LiveData
        // slot; values are read only in those cases.
        if ((dirtyFlags & 0x97fL) != 0) {


            // Each per-field mask combines 0x800, 0x100 and that field's own bit; here it is 0x901
            // for the peak-flow value.
            if ((dirtyFlags & 0x901L) != 0) {

                    if (binder != null) {
                        // read binder.peakExpiratoryFlow
                        binderPeakExpiratoryFlow = binder.getPeakExpiratoryFlow();
                    }
                    // Registration runs even when binder is null. Passing null stops observing
                    // whatever slot 0 watched before, and a non-null LiveData starts being
                    // observed so that its emissions reach onFieldChange.
                    updateLiveDataRegistration(0, binderPeakExpiratoryFlow);


                    // read binder.peakExpiratoryFlow != null
                    binderPeakExpiratoryFlowJavaLangObjectNull = (binderPeakExpiratoryFlow) != (null);
                    // If the LiveData is null, the value stays null and is passed to setText as
                    // null.
                    if (binderPeakExpiratoryFlowJavaLangObjectNull) {




                        // read binder.peakExpiratoryFlow.getValue()
                        binderPeakExpiratoryFlowGetValue = binderPeakExpiratoryFlow.getValue();
                    }
            }
            if ((dirtyFlags & 0x902L) != 0) {


                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    updateLiveDataRegistration(1, binderUserName);


                    // read binder.userName != null
                    binderUserNameJavaLangObjectNull = (binderUserName) != (null);
                    if (binderUserNameJavaLangObjectNull) {




                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x904L) != 0) {


                    if (binder != null) {
                        // read binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(2, binderVitalDate);


                    // read binder.vitalDate != null
                    binderVitalDateJavaLangObjectNull = (binderVitalDate) != (null);
                    if (binderVitalDateJavaLangObjectNull) {




                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x908L) != 0) {


                    if (binder != null) {
                        // read binder.forcedVitalCapacity
                        binderForcedVitalCapacity = binder.getForcedVitalCapacity();
                    }
                    updateLiveDataRegistration(3, binderForcedVitalCapacity);


                    // read binder.forcedVitalCapacity != null
                    binderForcedVitalCapacityJavaLangObjectNull = (binderForcedVitalCapacity) != (null);
                    if (binderForcedVitalCapacityJavaLangObjectNull) {




                        // read binder.forcedVitalCapacity.getValue()
                        binderForcedVitalCapacityGetValue = binderForcedVitalCapacity.getValue();
                    }
            }
            if ((dirtyFlags & 0x910L) != 0) {


                    if (binder != null) {
                        // read binder.forcedExpiratoryVolume
                        binderForcedExpiratoryVolume = binder.getForcedExpiratoryVolume();
                    }
                    updateLiveDataRegistration(4, binderForcedExpiratoryVolume);


                    // read binder.forcedExpiratoryVolume != null
                    binderForcedExpiratoryVolumeJavaLangObjectNull = (binderForcedExpiratoryVolume) != (null);
                    if (binderForcedExpiratoryVolumeJavaLangObjectNull) {




                        // read binder.forcedExpiratoryVolume.getValue()
                        binderForcedExpiratoryVolumeGetValue = binderForcedExpiratoryVolume.getValue();
                    }
            }
            if ((dirtyFlags & 0x920L) != 0) {


                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    updateLiveDataRegistration(5, binderIsEditModeOff);


                    // read binder.isEditModeOff != null
                    binderIsEditModeOffJavaLangObjectNull = (binderIsEditModeOff) != (null);
                    // If either the LiveData or its value is null, safeUnbox below yields false,
                    // so the icons get false instead of throwing on unboxing.
                    if (binderIsEditModeOffJavaLangObjectNull) {




                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }


                    // read safeUnbox(binder.isEditModeOff.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x940L) != 0) {


                    if (binder != null) {
                        // read binder.note
                        binderNote = binder.getNote();
                    }
                    updateLiveDataRegistration(6, binderNote);


                    // read binder.note != null
                    binderNoteJavaLangObjectNull = (binderNote) != (null);
                    if (binderNoteJavaLangObjectNull) {




                        // read binder.note.getValue()
                        binderNoteGetValue = binderNote.getValue();
                    }
            }
        }
        // Uses the same mask as the slot-5 read block, so it runs only when that Boolean was
        // recomputed. Both icons always receive the same value.
        if ((dirtyFlags & 0x920L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
        }
        // Runs only on a full invalidation, because the listeners and the fixed unit and title
        // strings do not depend on the binder. They are set once per invalidateAll, not on every
        // change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback29);
            this.ivIconEdit.setOnClickListener(mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalFEVUnit, "L");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalFVCUnit, "L");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalPEFUnit, "L/Min");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalTitleFEV, "FEV1");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalTitleFVC, "FVC");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalTitlePEF, "PEF");
        }
        // Each text write below reuses the mask of its read block, so a view is written only in a
        // pass where its value was recomputed. Otherwise the local would still be null and would
        // blank the view.
        if ((dirtyFlags & 0x904L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x940L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNoteGetValue);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGetValue);
        }
        if ((dirtyFlags & 0x910L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalFEV, binderForcedExpiratoryVolumeGetValue);
        }
        if ((dirtyFlags & 0x908L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalFVC, binderForcedVitalCapacityGetValue);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVitalPEF, binderPeakExpiratoryFlowGetValue);
        }
    }

    /**
     * Called by the two OnClickListener instances with their source ids. mBinder is read at tap
     * time, so a binder set after binding still receives the tap; with no binder set, the tap does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder binder = mBinder;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder.onClick(Edit)
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    // Source id 1 comes from mCallback28, which executeBindings attaches to
                    // ivIconEdit.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowBinder binder = mBinder;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder.onClick(Delete)
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    // Source id 2 comes from mCallback29, which executeBindings attaches to
                    // ivIconDelete.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
}
