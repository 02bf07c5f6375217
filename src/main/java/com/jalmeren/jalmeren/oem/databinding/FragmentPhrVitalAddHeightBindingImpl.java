/*
 * Keeps the height entry form's unit views in step with a PhrVitalsViewModel's isMetricUnit
 * LiveData<Boolean>. mDirtyFlags uses bit 0x1 for that LiveData, 0x4 for the viewmodel setter and
 * 0x8 for a full invalidation. The setter and the LiveData callback set bits under the lock and
 * request a rebind, and executeBindings consumes them. When metric is true the centimetre picker
 * and title are passed true, while the feet and inches pickers, their titles and an unnamed view
 * at slot 6 are passed false, and the reverse holds otherwise.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrVitalAddHeightBindingImpl extends FragmentPhrVitalAddHeightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 13 to 15, after the tagged views at 0 to
        // 12, so mapBindings is given 16 slots.
        sViewsWithIds.put(R.id.lay_toolbar, 13);
        sViewsWithIds.put(R.id.cl_form, 14);
        sViewsWithIds.put(R.id.gl_mid, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Plain View at slot 6 with no id, held only so its visibility can follow the imperial case
     * together with the feet and inches views.
     */
    @NonNull
    private final android.view.View mboundView6;

    public FragmentPhrVitalAddHeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalAddHeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 1 observable slot, for isMetricUnit. Each index must match the parent
        // constructor parameter it fills; for example, bindings[10] becomes npCentimeters and
        // bindings[5] becomes npFeets.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.NumberPicker) bindings[10]
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.NumberPicker) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.npCentimeters.setTag(null);
        this.npFeets.setTag(null);
        this.npInches.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCentimeterTitle.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvFeetTitle.setTag(null);
        this.tvInchesTitle.setTag(null);
        this.tvPageTitle.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough, because 0x8 is inside the 0xd mask, so a full
                // pass reruns the visibility block as well as the title keys.
                mDirtyFlags = 0x8L;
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
        // Accepts ids 3 and 18; any other id returns false, and a value of the wrong class fails
        // with a ClassCastException.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no bit, and executeBindings does not read it.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    /**
     * Bit 0x4 makes the next pass fetch isMetricUnit from the new viewmodel and move observer slot
     * 0 to it; with null, the old observer is dropped.
     */
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMetricUnit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so the base class
     * schedules a rebind.
     */
    private boolean onChangeViewModelIsMetricUnit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMetricUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during the pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsMetricUnitGetValue = null;
        boolean viewModelIsMetricUnitBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMetricUnit = null;
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni = false;

        // 0xd is 0x8 | 0x4 | 0x1, the full-invalidate, viewmodel and isMetricUnit bits.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.isMetricUnit
                        viewModelIsMetricUnit = viewModel.isMetricUnit();
                    }
                    updateLiveDataRegistration(0, viewModelIsMetricUnit);


                    // safeUnbox turns a missing LiveData or a null value into false. For example,
                    // a null value gives metric false and imperial true, so the feet and inches
                    // views get true and the centimetre views get false; a TRUE value gives the
                    // opposite.
                    if (viewModelIsMetricUnit != null) {
                        // read ViewModel.isMetricUnit.getValue()
                        viewModelIsMetricUnitGetValue = viewModelIsMetricUnit.getValue();
                    }


                    // read safeUnbox(ViewModel.isMetricUnit.getValue())
                    viewModelIsMetricUnitBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMetricUnitGetValue);
                // read !safeUnbox(ViewModel.isMetricUnit.getValue())
                viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelIsMetricUnitBoolean);
        }
        // The two booleans are always each other's negation, so exactly one unit group is passed
        // true at a time.
        if ((dirtyFlags & 0xdL) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.mboundView6, viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.npCentimeters, viewModelIsMetricUnitBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.npFeets, viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.npInches, viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.tvCentimeterTitle, viewModelIsMetricUnitBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.tvFeetTitle, viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrInvisible(this.tvInchesTitle, viewModelIsMetricUnitBooleanTrueViewModelIsMetricUni);
        }
        // Runs only on a full invalidation; the keys are fixed strings, so a viewmodel or unit
        // change does not re-apply them.
        if ((dirtyFlags & 0x8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCancel, "kCancel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCentimeterTitle, "kCentimeters");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvFeetTitle, "kFeet");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvInchesTitle, "kInches");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPageTitle, "kHeight");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSave, "kSave");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
