/*
 * Implements the body measurement binding. It maps the inflated views into a 28-slot array and
 * links the included toolbar binding as a child. Each pass enables the notes field only when the
 * view model is not in view mode. On a full invalidation, it also fills the section titles and the
 * date field's hint through BindingAdapter.dynamicText and dynamicHint with fixed keys. Bits 0x10
 * (invalidateAll), 0x8 (setViewModel) and 0x1 (toolbar field change) are read and cleared by
 * executeBindings, and every pass ends by running the toolbar's own bindings.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrVitalsAddBodyMeasurementBindingImpl extends FragmentPhrVitalsAddBodyMeasurementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for all 28 slots. The setIncludes call records that the root
        // (slot 0) contains the toolbar include, whose binding lands in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_add_vitals_toolbar});
        // Views found by id take slots 12 to 27. Slots 1 to 10 hold the titles, notes field and
        // date field that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 12);
        sViewsWithIds.put(R.id.tv_measurement_ype, 13);
        sViewsWithIds.put(R.id.lay_body_fields, 14);
        sViewsWithIds.put(R.id.imgFullBody, 15);
        sViewsWithIds.put(R.id.layChest, 16);
        sViewsWithIds.put(R.id.et_chest_value, 17);
        sViewsWithIds.put(R.id.layArm, 18);
        sViewsWithIds.put(R.id.et_arm_value, 19);
        sViewsWithIds.put(R.id.layWaist, 20);
        sViewsWithIds.put(R.id.et_waist_value, 21);
        sViewsWithIds.put(R.id.layHips, 22);
        sViewsWithIds.put(R.id.et_hips_value, 23);
        sViewsWithIds.put(R.id.layThigh, 24);
        sViewsWithIds.put(R.id.et_thigh_value, 25);
        sViewsWithIds.put(R.id.layCalf, 26);
        sViewsWithIds.put(R.id.et_calf_value, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddBodyMeasurementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 sizes the bindings array for slot indices 0 to 27, including the include
        // slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddBodyMeasurementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared here, the toolbar binding, which onFieldChange reports as
        // local field 0.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Registers the included toolbar binding as a child of this one before the tags are
        // cleared and the first invalidation is requested.
        setContainedBinding(this.addVitalsToolbar);
        // The root and slots 1 to 10, all written by executeBindings, have their tags set to null
        // once they are held in fields.
        this.etNotesValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArmTitle.setTag(null);
        this.tvCalfTitle.setTag(null);
        this.tvChestTitle.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvHipsTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvThighTitle.setTag(null);
        this.tvWaistTitle.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x10, so the first pass both sets the enabled state and fills the
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside both masks tested in executeBindings, so a full
                // invalidation redoes all of this binding's work even though the assignment drops
                // other pending bits.
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the toolbar, so its pass, run at the end of ours, rebinds it fully.
        this.addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the toolbar is dirty, even if this binding's own flags
        // are clear.
        if (addVitalsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 3, 1 and 18; any other id returns false and the value is ignored.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (1 == variableId) {
            setAddBodyMeasurement((com.jalmeren.jalmeren.utils.Constants.BodyMeasurement) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Stores the reference only, and executeBindings never reads mConstants or
        // mAddBodyMeasurement, so setting them changes no view.
        this.mConstants = Constants;
    }
    @Override
    public void setAddBodyMeasurement(@Nullable com.jalmeren.jalmeren.utils.Constants.BodyMeasurement AddBodyMeasurement) {
        this.mAddBodyMeasurement = AddBodyMeasurement;
    }
    @Override
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside mask 0x18 but not 0x10, so a new view model refreshes only the
            // notes field's enabled state, not the titles.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddVitalsToolbar((com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddVitalsToolbar(com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding AddVitalsToolbar, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 is in neither mask of executeBindings, so its effect is a
        // pending pass that ends in executeBindingsOn(addVitalsToolbar).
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
        // Snapshotting and clearing under the lock makes a concurrent setViewModel set a fresh bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelViewModeGetter = false;
        boolean invertBindingViewViewModeGetter = false;

        if ((dirtyFlags & 0x18L) != 0) {



                // A null view model leaves the view mode false, so the notes field is enabled.
                // Example: after setViewModel with getViewMode() true, flags are 0x8. The 0x18
                // test passes and disables the notes field, while the 0x10 test fails and the
                // titles are left as they were.
                if (viewModel != null) {
                    // read viewModel.getViewMode()
                    viewModelViewModeGetter = viewModel.getViewMode();
                }
                // read !ViewModel.getViewMode()
                invertBindingViewViewModeGetter = !viewModelViewModeGetter;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.etNotesValue.setEnabled(invertBindingViewViewModeGetter);
        }
        // Runs only on a full invalidation, that is the constructor's first pass or a later
        // invalidateAll. The keys are fixed strings handed to the adapter.
        if ((dirtyFlags & 0x10L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvArmTitle, "kArms");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCalfTitle, "kCalf");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvChestTitle, "kChest");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHipsTitle, "kHips");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvThighTitle, "kThigh");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvWaistTitle, "kWaist");
        }
        // Runs whatever the flags are, after this binding's own work, so the toolbar is bound on
        // every pass.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
