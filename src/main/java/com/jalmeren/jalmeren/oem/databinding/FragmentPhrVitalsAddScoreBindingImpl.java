/*
 * Turns the inflated score form into fields, records which inputs changed as bits in mDirtyFlags,
 * and pushes values to the views on the next rebind. Setters and the toolbar change callback OR
 * bits into the mask and request a rebind. executeBindings later copies and clears the mask under
 * the lock and updates only what the set bits cover. The view model's view mode decides whether
 * the score and notes fields are editable, and fixed keys go to BindingAdapter for hints and
 * titles on each full invalidation. The included toolbar binding follows this one for
 * invalidation, pending checks, lifecycle and execution.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public class FragmentPhrVitalsAddScoreBindingImpl extends FragmentPhrVitalsAddScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root layout, 1 to 6 are views tagged in the layout, 7 is the
        // toolbar included under the root, and 8 is the header section located by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_add_vitals_toolbar"},
            new int[] {7},
            new int[] {R.layout.layout_add_vitals_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-entry array from sIncludes and sViewsWithIds; the
        // private constructor then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; its only entry, id 0, is the toolbar
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.etNotesValue.setTag(null);
        this.etScoreValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreTitle.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        // Registers the toolbar as a child binding, tags the root with this binding, and schedules
        // the first full bind.
        setContainedBinding(this.addVitalsToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced; because 0x8 falls
                // inside the 0xa test, a full invalidation also refreshes the enabled states.
                mDirtyFlags = 0x8L;
        }
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has any dirty bit set or the included toolbar
        // still has bindings to run.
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
        // Id 18 goes to setViewModel and id 3 to setConstants; any other id changes nothing and
        // returns false.
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((PhrVitalsViewModel) variable);
        }
        else if (3 == variableId) {
            setConstants((Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model; notifyPropertyChanged uses the same id 18 that
            // setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setConstants(@Nullable Constants Constants) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mConstants.
        this.mConstants = Constants;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar so both bindings observe under one
        // lifecycle.
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed here; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddVitalsToolbar((com.jalmeren.jalmeren.oem.databinding.LayoutAddVitalsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddVitalsToolbar(LayoutAddVitalsToolbarBinding AddVitalsToolbar, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0x1 and reports a change; the toolbar's own
        // views are updated through executeBindingsOn, not through this bit.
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
            // Taking and zeroing the mask under the lock means bits set by a setter during this
            // pass stay for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModelViewMode
        boolean viewModelViewMode = false;
        // viewModel
        PhrVitalsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.viewMode
        boolean viewModelViewMode1 = false;

        // 0xa is the view model bit 0x2 plus the full bit 0x8. Example: with a null view model,
        // viewModelViewMode1 stays false and both fields are enabled; if getViewMode() returns
        // true, both are disabled.
        if ((dirtyFlags & 0xaL) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelViewMode1 = viewModel.getViewMode();
            }
            viewModelViewMode = !viewModelViewMode1;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.etNotesValue.setEnabled(viewModelViewMode);
            this.etScoreValue.setEnabled(viewModelViewMode);
        }
        // Only invalidateAll sets bit 0x8, so these fixed keys are applied once per full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.etScoreValue, "kScores");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.scoreTitle, "kEnterYourScore");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kDate");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
        }
        // Runs the toolbar's pending bindings after this layout's own views are updated.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addVitalsToolbar
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
