/*
 * A concrete binding that finds every view of the cholesterol layout, records pending work as bits
 * in mDirtyFlags and applies it in executeBindings. The constructor resolves the views through
 * mapBindings into a 14-slot array and passes them to the abstract parent. It then calls
 * invalidateAll, so the first pass sets the label texts and the enabled state of the notes field.
 * setViewModel marks bit 0x4 and requests a rebind, and executeBindings then enables the notes
 * field only when the view model is not in view mode. Invalidation, pending checks, lifecycle
 * owner and execution are all passed on to the included toolbar binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public class FragmentPhrVitalsAddCholesterolBindingImpl extends FragmentPhrVitalsAddCholesterolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 8 of the 14-entry array is reserved for the toolbar include inside the root view
        // (index 0). Slots 1 to 7 are the views with expressions, and slots 9 to 13 are views
        // found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_add_vitals_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_1, 9);
        sViewsWithIds.put(R.id.gl_2, 10);
        sViewsWithIds.put(R.id.np_ldh_value, 11);
        sViewsWithIds.put(R.id.np_hdl_value, 12);
        sViewsWithIds.put(R.id.np_triglyceride_value, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddCholesterolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[] of 14 entries by the indices above, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddCholesterolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar binding, which is id 0 in
        // onFieldChange. Slot 12 goes to npHdlValue and slot 11 to npLdhValue, matching the id map
        // above.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.NumberPicker) bindings[12]
            , (android.widget.NumberPicker) bindings[11]
            , (android.widget.NumberPicker) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Registers the toolbar as a child binding, so it is rebound together with this one.
        setContainedBinding(this.addVitalsToolbar);
        // Clearing these tags removes the markers mapBindings used to find the views, which leaves
        // each view's tag free.
        this.etNotesValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvHdlTitle.setTag(null);
        this.tvLdlTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvTriglycerideTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flags with 0x8, so the first executeBindings
        // runs both blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static bit 0x8 is set, but 0x8 lies inside the 0xc mask, so a full
                // invalidate reapplies both the label texts and the enabled state of the notes
                // field.
                mDirtyFlags = 0x8L;
        }
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the toolbar binding counts; the toolbar is
            // asked only after the lock is released.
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
        boolean variableSet = true;
        // Ids 3 and 18 go to the typed setters; any other id returns false, telling the caller
        // that this layout has no such variable.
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

    @Override
    public void setConstants(@Nullable Constants Constants) {
        // This only stores the reference: it sets no dirty bit and requests no rebind.
        this.mConstants = Constants;
    }

    @Override
    public void setViewModel(@Nullable PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings recompute the enabled state of the notes
            // field without touching the label texts.
            mDirtyFlags |= 0x4L;
        }
        // Reports the change under id 18, the same id that setVariable maps to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar binding, so both bindings use one
        // lifecycle.
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddVitalsToolbar((com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddVitalsToolbar(com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding AddVitalsToolbar, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so that a rebind follows; other field ids of
        // the toolbar are ignored here.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        // This starts false, so a null view model is negated to true and leaves the notes field
        // enabled. Example: setViewModel with viewMode true gives flags 0x4; 0x4 & 0xc is
        // non-zero, the read gives true, the negation gives false, and the notes field is
        // disabled.
        boolean viewModelGetViewModeBoolean = false;

        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewMode
                    viewModelGetViewModeBoolean = viewModel.getViewMode();
                }
                // read (!viewModel.viewMode)
                viewModelGetViewModeBoolean = !viewModelGetViewModeBoolean;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.etNotesValue.setEnabled(viewModelGetViewModeBoolean);
        }
        // Only invalidateAll sets 0x8, so these constant strings reach the BindingAdapter methods
        // on the first pass and after a full invalidate, but not when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHdlTitle, "kHdl");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvLdlTitle, "kLdl");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTriglycerideTitle, "kTriglyceride2");
        }
        // Runs after this layout's own views, so the toolbar's pending bindings are applied in the
        // same pass.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addVitalsToolbar
        flag 1 (0x2L): constants
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
