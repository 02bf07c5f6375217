/*
 * A concrete binding for the emotion layout that finds its views through mapBindings into a 9-slot
 * array and records pending work as bits in mDirtyFlags. The constructor ends with invalidateAll,
 * so the first executeBindings applies the label texts and the enabled state of the notes field.
 * setViewModel marks bit 0x2 and requests a rebind, and executeBindings then enables the notes
 * field only when the view model is not in view mode. Pending checks, lifecycle owner,
 * invalidation and execution are passed on to the included toolbar binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public class FragmentPhrVitalsAddEmotionBindingImpl extends FragmentPhrVitalsAddEmotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Of the 9 slots, 0 is the root, 1 to 4 are the views with expressions, 5 is the toolbar
        // include and 6 to 8 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_add_vitals_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 6);
        sViewsWithIds.put(R.id.txt_emotion, 7);
        sViewsWithIds.put(R.id.rv_emotion, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddEmotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddEmotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed field, the toolbar binding, which onFieldChange sees as
        // local field id 0.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Registers the toolbar as a child binding, so it is rebound and executed along with this
        // one.
        setContainedBinding(this.addVitalsToolbar);
        // Clearing these tags removes the markers mapBindings used to find the views, which leaves
        // each view's tag free.
        this.etNotesValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static bit 0x8 is set; because the 0xa mask includes 0x8, a full
                // invalidate also recomputes the enabled state of the notes field.
                mDirtyFlags = 0x8L;
        }
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's own bits or the toolbar binding have
        // something left to apply.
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
        boolean variableSet = true;
        // Id 18 goes to the view model and id 3 to the constants; any other id returns false.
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

    @Override
    public void setViewModel(@Nullable PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // In this layout bit 0x2 stands for the view model, so the masks here are 0xa and 0x8,
            // not the 0xc used for the cholesterol layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setConstants(@Nullable Constants Constants) {
        // This only stores the reference: it sets no dirty bit and requests no rebind.
        this.mConstants = Constants;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar binding the same lifecycle owner as this one.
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
        // Field id 0 sets bit 0x1 and returns true so that a rebind follows; other toolbar field
        // ids return false.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        // This starts false, so with no view model the negation gives true and the notes field
        // stays enabled. Example: setViewModel with viewMode true sets 0x2; 0x2 & 0xa is non-zero,
        // the read gives true, the negation gives false, and the notes field is disabled.
        boolean viewModelGetViewModeBoolean = false;

        if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewMode
                    viewModelGetViewModeBoolean = viewModel.getViewMode();
                }
                // read (!viewModel.viewMode)
                viewModelGetViewModeBoolean = !viewModelGetViewModeBoolean;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.etNotesValue.setEnabled(viewModelGetViewModeBoolean);
        }
        // Only invalidateAll sets 0x8, so these constant strings go to the BindingAdapter methods
        // on the first pass and after a full invalidate, but not on view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kDate");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
        }
        // Applies the toolbar's pending bindings at the end of the same pass.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addVitalsToolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): constants
        flag 3 (0x8L): null
    flag mapping end*/
}
