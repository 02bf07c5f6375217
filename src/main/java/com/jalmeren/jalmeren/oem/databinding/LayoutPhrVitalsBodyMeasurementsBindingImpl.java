/*
 * Keeps one body-measurement card in step with a binder that holds nine LiveData values: user
 * name, date, hips, arm, calf, an edit-mode flag, chest, waist and thigh. A change to any of them
 * sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, then rereads and redraws only the parts whose bit is set. A full invalidation (bit
 * 0x1000) also wires the two icon click listeners and the fixed title keys. Clicks on the edit and
 * delete icons come back through _internalCallbackOnClick and reach the binder as Type.Edit or
 * Type.Delete. mDirtyFlags is read and written only under a lock on this object.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.generated.callback.OnClickListener;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

/**
 * Implements OnClickListener.Listener so the two click listeners built in the constructor can
 * route clicks, tagged with source id 1 or 2, back into this binding.
 */
public class LayoutPhrVitalsBodyMeasurementsBindingImpl extends LayoutPhrVitalsBodyMeasurementsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding tag get fixed slots in the bindings array: the
        // header section goes to 17 and the margin image to 18, just after the tagged views in
        // slots 0 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 17);
        sViewsWithIds.put(R.id.iv_margin_header, 18);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public LayoutPhrVitalsBodyMeasurementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree once and fills an array of 19 views, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsBodyMeasurementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 9 is the number of local observed fields, one per binder LiveData. Their ids 0 to 8
        // are the slots used by updateLiveDataRegistration and matched in onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[16]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Once the views are in the array, the tags mapBindings used to find them are cleared, and
        // setRootTag links the root view to this binding.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArmTitle.setTag(null);
        this.tvArmValue.setTag(null);
        this.tvCalfTitle.setTag(null);
        this.tvCalfValue.setTag(null);
        this.tvChestTitle.setTag(null);
        this.tvChestValue.setTag(null);
        this.tvHipsTitle.setTag(null);
        this.tvHipsValue.setTag(null);
        this.tvThighTitle.setTag(null);
        this.tvThighValue.setTag(null);
        this.tvWaistTitle.setTag(null);
        this.tvWaistValue.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x1000 alone is enough: every mask tested in
                // executeBindings contains that bit, so every branch runs.
                mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes 0x800 from setType, even though no
            // branch of executeBindings tests that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3, 2 and 16 select constants, binder and type. Any other id changes nothing and
        // returns false, telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants.BodyMeasurement) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder) variable);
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
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants.BodyMeasurement constants) {
        // The value is only stored. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mConstants = constants;
    }

    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder binder) {
        this.mBinder = binder;
        synchronized(this) {
            // Bit 0x400 is in every per-value mask (0x1401 to 0x1500), so a new binder makes the
            // next pass reread and re-register all nine LiveData values. For example, 0x400 &
            // 0x1401 is non-zero, so the user-name branch runs.
            mDirtyFlags |= 0x400L;
        }
        // Notifies callbacks registered on this binding that variable 2 changed, before the rebind
        // is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type type) {
        this.mType = type;
        synchronized(this) {
            // 0x800 is outside the 0x15ff mask, so a type change rereads no LiveData. The type is
            // read only when a click arrives.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and each case
        // casts back to the LiveData type registered in that slot. An unknown slot reports no
        // change, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderHips((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderArm((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderCalf((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderIsEditModeOn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBinderChest((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderWaist((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBinderThigh((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // Field id 0 means the whole observed value changed, which is the only change a LiveData
        // reports. Setting 0x1 makes the next pass reread the user name, and returning true lets
        // the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderHips(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderHips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderArm(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderArm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderCalf(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCalf, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 controls the visibility of both icons at once, since both are bound to this single
     * flag.
     */
    private boolean onChangeBinderIsEditModeOn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderChest(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderChest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderWaist(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderWaist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderThigh(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderThigh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A LiveData change that arrives
        // during this pass therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderWaist = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderHips = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderCalf = null;
        java.lang.String binderUserNameGetValue = null;
        java.lang.String binderChestGetValue1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOn = null;
        java.lang.Boolean binderIsEditModeOnGetValue = null;
        java.lang.String binderWaistGetValue1 = null;
        java.lang.String binderArmGetValue1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderArm = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderThigh = null;
        java.lang.String binderThighGetValue1 = null;
        java.lang.String binderHipsGetValue1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.String binderCalfGetValue1 = null;
        // The binder is read once into a local, so the whole pass works against the same object
        // even if setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder binder = mBinder;
        java.lang.String binderVitalDateGetValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOnGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderChest = null;

        // 0x15ff combines every value bit (0x1 to 0x100), the binder bit 0x400 and the full bit
        // 0x1000. If none of these is set, no LiveData needs rereading.
        if ((dirtyFlags & 0x15ffL) != 0) {


            if ((dirtyFlags & 0x1401L) != 0) {

                    // read binder.userName
                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    // This runs even when binderUserName is null, so with no binder the old
                    // observer in slot 0 is dropped; with a new LiveData, that LiveData is
                    // observed instead.
                    updateLiveDataRegistration(0, binderUserName);


                    // If either the binder or its LiveData is null, the text stays null and is
                    // written as such.
                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    // read binder.vitalDate
                    if (binder != null) {
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(1, binderVitalDate);


                    if (binderVitalDate != null) {
                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue1 = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    // read binder.hips
                    if (binder != null) {
                        binderHips = binder.getHips();
                    }
                    updateLiveDataRegistration(2, binderHips);


                    if (binderHips != null) {
                        // read binder.hips.getValue()
                        binderHipsGetValue1 = binderHips.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    // read binder.arm
                    if (binder != null) {
                        binderArm = binder.getArm();
                    }
                    updateLiveDataRegistration(3, binderArm);


                    if (binderArm != null) {
                        // read binder.arm.getValue()
                        binderArmGetValue1 = binderArm.getValue();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    // read binder.calf
                    if (binder != null) {
                        binderCalf = binder.getCalf();
                    }
                    updateLiveDataRegistration(4, binderCalf);


                    if (binderCalf != null) {
                        // read binder.calf.getValue()
                        binderCalfGetValue1 = binderCalf.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    // read binder.isEditModeOn
                    if (binder != null) {
                        binderIsEditModeOn = binder.isEditModeOn();
                    }
                    updateLiveDataRegistration(5, binderIsEditModeOn);


                    // A null LiveData or a null value becomes false through safeUnbox, so both
                    // icons are then given false.
                    if (binderIsEditModeOn != null) {
                        // read binder.isEditModeOn.getValue()
                        binderIsEditModeOnGetValue = binderIsEditModeOn.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isEditModeOn.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOnGetValue);
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    // read binder.chest
                    if (binder != null) {
                        binderChest = binder.getChest();
                    }
                    updateLiveDataRegistration(6, binderChest);


                    if (binderChest != null) {
                        // read binder.chest.getValue()
                        binderChestGetValue1 = binderChest.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    // read binder.waist
                    if (binder != null) {
                        binderWaist = binder.getWaist();
                    }
                    updateLiveDataRegistration(7, binderWaist);


                    if (binderWaist != null) {
                        // read binder.waist.getValue()
                        binderWaistGetValue1 = binderWaist.getValue();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {

                    // read binder.thigh
                    if (binder != null) {
                        binderThigh = binder.getThigh();
                    }
                    updateLiveDataRegistration(8, binderThigh);


                    if (binderThigh != null) {
                        // read binder.thigh.getValue()
                        binderThighGetValue1 = binderThigh.getValue();
                    }
            }
        }
        // Each view is updated only when its own value bit, the binder bit or the full bit is set.
        // For example, if only the arm LiveData changed, dirtyFlags is 0x8 and only the arm branch
        // (0x1408) matches.
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue1);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            // Both icons are given the same unboxed edit-mode flag.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOnGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOnGetValue);
        }
        // Runs only after invalidateAll, since no other path sets 0x1000. The listeners and title
        // keys do not depend on the binder, so later partial passes and binder changes do not
        // reapply them.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback2);
            this.ivIconEdit.setOnClickListener(mCallback1);
            // Each title view gets a fixed key string through dynamicText, not a LiveData value,
            // so titles never change with the binder.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvArmTitle, "kArms");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCalfTitle, "kCalf");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvChestTitle, "kChest");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHipsTitle, "kHips");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvThighTitle, "kThigh");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvWaistTitle, "kWaist");
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            // Each value goes through bodyMeasurement instead of plain setText. When the binder or
            // its LiveData is missing, null is passed on.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvArmValue, binderArmGetValue1);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvCalfValue, binderCalfGetValue1);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvChestValue, binderChestGetValue1);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvHipsValue, binderHipsGetValue1);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvThighValue, binderThighGetValue1);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.bodyMeasurement(this.tvWaistValue, binderWaistGetValue1);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder binder = mBinder;
        // base binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementBinder baseBinder = null;
        // binder != null
        boolean BinderJavaLangObjectNull = false;



        // sourceId is the id given to the OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {

                BinderJavaLangObjectNull = (binder) != (null);
                // With no binder set, the click is dropped.
                if (BinderJavaLangObjectNull) {




                    baseBinder = binder;

                    // The edit icon always reports Type.Edit, whatever view was clicked.
                    baseBinder.onClick(Type.Edit);
                }
                break;
            }
            case 2: {

                BinderJavaLangObjectNull = (binder) != (null);
                if (BinderJavaLangObjectNull) {




                    baseBinder = binder;

                    // The delete icon reports Type.Delete to the same binder method.
                    baseBinder.onClick(Type.Delete);
                }
                break;
            }
        }
    }

}
