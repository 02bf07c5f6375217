/*
 * Concrete binding for the medications layout, which contains phr_toolbar as a nested binding. The
 * static tables tell mapBindings where the include sits and which ids fill the remaining slots;
 * slot 1 is a tagged LinearLayoutCompat kept privately. Change notifications for local field 0,
 * the toolbar, set dirty bit 0x1, and every executeBindings pass delegates to the toolbar binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the child, so the
 * two bindings stay in step.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrMedicationsBindingImpl extends FragmentPhrMedicationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the six-slot bindings array. setIncludes(0, ...) says the phr_toolbar
        // include lies inside the view at index 0, the root, and that its binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"phr_toolbar"},
            new int[] {2},
            new int[] {com.jalmeren.jalmeren.oem.R.layout.phr_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are filled by id. Slots 0 and 1 come from binding tags, and slot 2 comes
        // from the include.
        sViewsWithIds.put(R.id.shimmerLayout, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
        sViewsWithIds.put(R.id.rv_medications_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public FragmentPhrMedicationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPhrMedicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single case, 0, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the toolbar binding's container, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.tbMedicationsList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags drops any pending 0x1 from the toolbar. This does not matter
                // because executeBindings hands the pass to the child regardless, and the child is
                // invalidated explicitly on the next line since its flags are separate.
                mDirtyFlags = 0x4L;
        }
        tbMedicationsList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as pending here, because this binding's pass is what
        // drives the child.
        if (tbMedicationsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the "viewModel" variable
        if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same lifecycle owner as this binding.
        tbMedicationsList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbMedicationsList((com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbMedicationsList(com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding TbMedicationsList, int fieldId) {
        // 0 means all fields of the included binding changed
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
        synchronized(this) {
            // The flags are cleared without being read, because the only work in a pass is
            // delegating to the toolbar binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tbMedicationsList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbMedicationsList
    flag mapping end*/
}
