/*
 * Concrete binding for the blood glucose form: it maps the layout's views into the parent's fields
 * and keeps the two insulin radio buttons' enabled state in step with the view model's view mode.
 * mapBindings fills a 21-slot array. Slots 1 and 2 hold rbYes and rbNo, which are located through
 * their layout tags rather than the id table, and the 18 listed ids take slots 3 to 20.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads getViewMode(), and enables the buttons
 * only when it is false.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;

public class FragmentPhrAddBloodGlucoseBindingImpl extends FragmentPhrAddBloodGlucoseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at 3 because slots 0 to 2 go to the root and the two radio buttons, which are
        // found without this table.
        sViewsWithIds.put(R.id.lay_toolbar, 3);
        sViewsWithIds.put(R.id.tv_page_title, 4);
        sViewsWithIds.put(R.id.iv_cancel, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
        sViewsWithIds.put(R.id.cl_form, 8);
        sViewsWithIds.put(R.id.ll_mgdl, 9);
        sViewsWithIds.put(R.id.et_glucose_value, 10);
        sViewsWithIds.put(R.id.tv_mgdl_unit, 11);
        sViewsWithIds.put(R.id.tv_measurement_title, 12);
        sViewsWithIds.put(R.id.np_measurement_time, 13);
        sViewsWithIds.put(R.id.ll_insulin, 14);
        sViewsWithIds.put(R.id.tv_insulin_used, 15);
        sViewsWithIds.put(R.id.rg_insulin_used, 16);
        sViewsWithIds.put(R.id.tv_notes_title, 17);
        sViewsWithIds.put(R.id.et_notes, 18);
        sViewsWithIds.put(R.id.tv_date_time_title, 19);
        sViewsWithIds.put(R.id.tv_date_time, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrAddBloodGlucoseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, two radio buttons, and the 18 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAddBloodGlucoseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rbYes reads slot 1 and rbNo slot 2, which the static table does not cover; the other
        // casts must match the table's indexes, e.g. clForm at 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.NumberPicker) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The radio buttons' tags served only to find them during mapping and are cleared now that
        // mapping is done.
        this.rbNo.setTag(null);
        this.rbYes.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, so the buttons get an enabled
        // state even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-refresh flag; executeBindings tests 0x3, so this bit
                // alone is enough to run the update.
                mDirtyFlags = 0x2L;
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
        // 18 is the same property id setViewModel reports through notifyPropertyChanged; any other
        // id returns false, telling the caller the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((PhrVitalsViewModel) variable);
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
            // ORing keeps any bit already pending, such as the full-refresh bit from the
            // constructor.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of this binding that the view model changed, then schedules
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the model is not watched: a change to its view mode only
        // reaches the buttons after setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelViewMode = false;
        boolean viewModelViewModeInv = false;

        // 0x3 covers both the view model bit and the full-refresh bit. Example: after
        // setViewModel(m) where m.getViewMode() is true, the flags are 0x1, 0x1 & 0x3 is nonzero,
        // viewModelViewModeInv becomes false, and both buttons are disabled.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, viewModelViewMode stays false, so the buttons end up enabled.
                if (viewModel != null) {
                    // read viewModel.viewMode
                    viewModelViewMode = viewModel.getViewMode();
                }

                // the insulin choice is editable only outside view mode
                viewModelViewModeInv = !viewModelViewMode;
        }
        // The same test guards the view writes, so the buttons are touched only on passes where
        // the inputs were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rbNo.setEnabled(viewModelViewModeInv);
            this.rbYes.setEnabled(viewModelViewModeInv);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
