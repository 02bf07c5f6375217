/*
 * Implements the pain-level binding by mapping the inflated view tree into an array, linking the
 * included toolbar as a child binding, and writing localized strings and enabled states into the
 * views on rebind. A bit mask, mDirtyFlags, guarded by synchronized(this), records what changed:
 * 0x1 for the toolbar, 0x8 for the view model and 0x20 for a full invalidation. setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings later reads and clears the mask,
 * updates only the views whose bits are set, and then runs the toolbar's bindings.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPhrVitalsAddPainLevelBindingImpl extends FragmentPhrVitalsAddPainLevelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots, one per mapped view. The toolbar layout is included under the
        // root in slot 0, and its binding is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {8},
            new int[] {com.jalmeren.jalmeren.oem.R.layout.layout_add_vitals_toolbar});
        // Views that have ids but no binding expressions are found by id and placed in slots 9 and
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalmeren.jalmeren.oem.R.id.header_section, 9);
        sViewsWithIds.put(com.jalmeren.jalmeren.oem.R.id.iv_margin_header, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root once and fills the eleven-slot array that the private constructor
     * reads.
     */
    public FragmentPhrVitalsAddPainLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddPainLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes match the static tables: 8 is the toolbar, 9 and 10 come from
        // sViewsWithIds, and the rest are tagged views (for example, 1 is date and 3 is
        // etPainLevelValue). The 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Links the toolbar binding to this one as its container, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.addVitalsToolbar);
        // The tags used to locate views during mapping are cleared once the views are held in
        // fields.
        this.date.setTag(null);
        this.etNotesValue.setTag(null);
        this.etPainLevelValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvPainLevelTitle.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Starts with a full invalidation so that the first executeBindings applies every
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value. 0x20 on its
                // own selects every block in executeBindings, because 0x28 includes it.
                mDirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, because its bindings run inside this binding's
        // executeBindings.
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask first and then asks the toolbar, so a change in either
        // counts as pending.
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
        // Routes by variable id: 2 is the binder, 16 the type, 18 the view model and 3 the
        // constants. Any other id changes nothing and returns false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (18 == variableId) {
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
     * Stores the value only, with no dirty bit and no rebind; executeBindings reads none of
     * binder, type or constants.
     */
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelBinder Binder) {
        this.mBinder = Binder;
    }
    @Override
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
    }
    /**
     * Unlike the other setters, this one sets 0x8, notifies observers of id 18 and schedules a
     * rebind, because the enabled states depend on the view model.
     */
    @Override
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }

    /**
     * Passes the owner down so that the toolbar observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding, the only observed field. Any other id reports no
     * change.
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
     * Only field id 0 sets 0x1. Returning true tells the base class to schedule a rebind, and
     * other ids return false.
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
        // The mask is copied and cleared in one locked step. A setter called during binding
        // therefore sets bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelViewModeNot = false;

        // 0x28 covers both a new view model and a full invalidation. With viewModel null, the
        // default false is negated to true, so inputs end up enabled. If getViewMode() returns
        // true, the result is false.
        if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    viewModelViewModeNot = viewModel.getViewMode();
                }
                // inputs are editable only outside view mode
                viewModelViewModeNot = !viewModelViewModeNot;
        }
        // Runs only on a full invalidation. The text keys are constant, so they are written once,
        // after construction or after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.date, "kEnterPainLevel");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
                com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPainLevelTitle, "kPainLevel");
        }
        // For example, a view model in view mode gives false here, which disables both edit fields
        // and the pain-level title. tvDateTime gets only its hint and is not touched in this
        // block.
        if ((dirtyFlags & 0x28L) != 0) {
                this.etNotesValue.setEnabled(viewModelViewModeNot);
                this.etPainLevelValue.setEnabled(viewModelViewModeNot);
                this.tvPainLevelTitle.setEnabled(viewModelViewModeNot);
        }
        // The toolbar's pending bindings run last, within the same pass.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
