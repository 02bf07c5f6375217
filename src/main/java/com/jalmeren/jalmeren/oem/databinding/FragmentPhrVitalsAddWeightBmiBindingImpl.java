/*
 * Connects an inflated entry layout, including its toolbar include, to a binding object, and
 * applies fixed hint and text keys to two date views. The constructor collects views into a
 * nine-slot array and passes them to the superclass. It registers the toolbar include as a
 * contained binding and schedules a full rebind. Toolbar changes set bit 0x1 and a full rebind
 * sets bit 0x8. executeBindings consumes these flags and always passes work on to the toolbar.
 * setViewModel and setConstants only store their arguments and never schedule a rebind.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.binding.BindingAdapter;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public class FragmentPhrVitalsAddWeightBmiBindingImpl extends FragmentPhrVitalsAddWeightBmiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the total slot count (9); setIncludes at root index 0 places the toolbar
        // include's binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"layout_add_vitals_toolbar"}
            , new int[] {3}
            , new int[] {R.layout.layout_add_vitals_toolbar});
        // Views that have ids but no bound expressions, mapped to slots 4 to 8 so mapBindings can
        // find them; slots 1 and 2 are filled through the views' tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_1, 4);
        sViewsWithIds.put(R.id.gl_2, 5);
        sViewsWithIds.put(R.id.np_ldh_value, 6);
        sViewsWithIds.put(R.id.np_hdl_value, 7);
        sViewsWithIds.put(R.id.np_triglyceride_value, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddWeightBmiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a nine-slot array; slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddWeightBmiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the toolbar binding, observed as localFieldId 0;
        // the cast order must follow the superclass constructor's parameter order, so changing an
        // index moves a view into a different field.
        super(bindingComponent, root, 1
            , (LayoutAddVitalsToolbarBinding) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (NumberPicker) bindings[7]
            , (NumberPicker) bindings[6]
            , (NumberPicker) bindings[8]
            , (AppCompatEditText) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Registering the include sends its change notifications to onFieldChange under
        // localFieldId 0.
        setContainedBinding(this.addVitalsToolbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        setRootTag(root);
        // Must run last, because the rebind it schedules reads fields that are assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full rebind covers any pending
                // toolbar bit; the toolbar is then invalidated separately.
                mDirtyFlags = 0x8L;
        }
        addVitalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this object or the included toolbar still has work queued.
        if (addVitalsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 18 or 3, so callers can tell that the variable was
        // not taken.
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

    /**
     * Only stores the value: it sets no dirty bit and sends no notification, and executeBindings
     * never reads it.
     */
    public void setViewModel(@Nullable PhrVitalsViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    public void setConstants(@Nullable Constants constants) {
        this.mConstants = constants;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so any lifecycle-bound observation it holds
        // follows this fragment's lifecycle.
        addVitalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddVitalsToolbar((LayoutAddVitalsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddVitalsToolbar(LayoutAddVitalsToolbarBinding addVitalsToolbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the toolbar dirty; any other id returns false and requests no
            // rebind.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while binding runs
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x8, so both keys are applied; after only a toolbar
        // change the flags are 0x1, 0x1 & 0x8 is 0, and this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
        }
        // Runs on every pass, whatever the flags, so the toolbar's own pending bindings are always
        // executed.
        executeBindingsOn(addVitalsToolbar);
    }
    // dirty flag: 0x1 toolbar changed, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
