/*
 * Implements the peak-level binding by mapping a fifteen-slot view tree, linking the included
 * toolbar as a child binding, and, on rebind, writing fixed labels and hints and setting which
 * inputs are editable. mDirtyFlags, guarded by synchronized(this), holds 0x1 for a toolbar change,
 * 0x4 for a new view model and 0x8 for a full invalidation. setViewModel and invalidateAll set
 * bits and request a rebind. executeBindings then takes and clears the mask, applies the blocks
 * whose bits are set, and finally runs the toolbar's bindings.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPhrVitalsAddPeakLevelBindingImpl extends FragmentPhrVitalsAddPeakLevelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots. The toolbar layout is included under the root in slot 0, and
        // its binding lands in slot 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {14},
            new int[] {com.jalmeren.jalmeren.oem.R.layout.layout_add_vitals_toolbar});
        // There are no id-only views, so every slot is filled from tagged views or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the array in one pass over the root.
     */
    public FragmentPhrVitalsAddPeakLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddPeakLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the toolbar. Slot indexes follow the layout's
        // tags; for example, slot 1 becomes etPefValue and slot 13 becomes tvDateTime.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Links the toolbar as a child so that its rebind requests go through this binding.
        setContainedBinding(this.addVitalsToolbar);
        // The binding tags are cleared now that the views are held in fields.
        this.etFevValue.setTag(null);
        this.etFvcValue.setTag(null);
        this.etNotesValue.setTag(null);
        this.etPefValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvHeadingFev1.setTag(null);
        this.tvHeadingFvc.setTag(null);
        this.tvHeadingPef.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvUnitL.setTag(null);
        this.tvUnitL2.setTag(null);
        this.tvUnitLMin.setTag(null);
        // Tags the root with this binding and then forces a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, which replaces the all-ones initial value. 0x8 on its own
                // satisfies both the 0xc and the 0x8 tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the toolbar as well, because its bindings run at the end of this binding's
        // pass.
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's mask or the toolbar has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addVitalsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 18 and 3 are accepted. Any other id returns false without side effects.
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel) variable);
        }
        else if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, notifies observers of id 18 and requests a rebind, so a new view model refreshes
     * the enabled states.
     */
    @Override
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Stores the value only. executeBindings never reads the constants, so no bit is set.
     */
    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }

    /**
     * Passes the lifecycle owner down so that the toolbar observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding, and no other observed fields exist.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddVitalsToolbar((com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and returns true, so the base class schedules a rebind. Other ids return
     * false.
     */
    private boolean onChangeAddVitalsToolbar(com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding AddVitalsToolbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under the lock keeps bits set by concurrent setters for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelViewModeNot = false;

        // 0xc is 0x4 combined with 0x8. A null view model leaves false, which is negated to true,
        // so the fields stay editable. If getViewMode() returns true, the result is false.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelViewModeNot = viewModel.getViewMode();
                }
                // inputs are editable only outside view mode
                viewModelViewModeNot = !viewModelViewModeNot;
        }
        // For example, in view mode all four entry fields are disabled. The date field and the
        // labels are not changed here.
        if ((dirtyFlags & 0xcL) != 0) {
                this.etFevValue.setEnabled(viewModelViewModeNot);
                this.etFvcValue.setEnabled(viewModelViewModeNot);
                this.etNotesValue.setEnabled(viewModelViewModeNot);
                this.etPefValue.setEnabled(viewModelViewModeNot);
        }
        // Runs only on a full invalidation: headings, units and hints are constants, written once.
        // Literal strings go through TextViewBindingAdapter.setText, key strings through the
        // project's BindingAdapter, and tvHeadingPef also gets a fixed hint.
        if ((dirtyFlags & 0x8L) != 0) {
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadingFev1, "FEV1");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadingFvc, "FVC");
                this.tvHeadingPef.setHint("150");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadingPef, "PEF");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitL, "L");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitL2, "L");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitLMin, "L/Min");
        }
        // The toolbar's own bindings run last, in the same pass.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
