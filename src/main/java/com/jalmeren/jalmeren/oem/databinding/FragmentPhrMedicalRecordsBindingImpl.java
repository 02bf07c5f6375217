/*
 * Connects the views of fragment_phr_medical_records to FragmentPhrMedicalRecordsBinding and
 * manages the included phr_toolbar binding as a child. mapBindings fills 5 slots: 0 is the root
 * LinearLayout, 1 is the toolbar binding, and 2 to 4 are the plain views. Each lifecycle call is
 * passed on to the child: invalidateAll and setLifecycleOwner forward to it, hasPendingBindings
 * also asks it, and executeBindings runs it. The child therefore never lags behind this binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Looks the views up by id and binds the included phr_toolbar.
 */
public class FragmentPhrMedicalRecordsBindingImpl extends FragmentPhrMedicalRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. setIncludes(0, …) says the view in slot 0 contains one phr_toolbar
        // include whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"phr_toolbar"},
            new int[] {1},
            new int[] {R.layout.phr_toolbar});
        // Plain views start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMedicalRecords, 2);
        sViewsWithIds.put(R.id.shimmerLayout, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhrMedicalRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 must cover the highest index, 4, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPhrMedicalRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar binding comes from slot 1 but fills the third parameter, so slot order and
        // parameter order differ here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained binding of this one before the first invalidation.
        setContainedBinding(this.tbMedicalRecordsList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so a full rebind of this layout also refreshes the
        // toolbar.
        tbMedicalRecordsList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child work counts as pending here, even when this binding's own flags are 0.
        if (tbMedicalRecordsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, so every id gets false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding follows the same lifecycle as this one.
        tbMedicalRecordsList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's bindings after this one's flags are cleared; without this call the
        // toolbar would stay pending.
        executeBindingsOn(tbMedicalRecordsList);
    }
    // dirty flag: , 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
