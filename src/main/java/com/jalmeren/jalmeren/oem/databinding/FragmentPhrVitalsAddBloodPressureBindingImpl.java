/*
 * Connects the blood pressure entry views to a PhrVitalsViewModel and keeps six input controls
 * (the notes field, three number pickers and two radio buttons) enabled exactly when the view
 * model's getViewMode() is false. setViewModel and invalidateAll record a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and applies the
 * enabled state. The view model is the only variable this class accepts, and no observable field
 * is registered.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrVitalsAddBloodPressureBindingImpl extends FragmentPhrVitalsAddBloodPressureBinding  {

    /**
     * No other binding layouts are included, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill array slots 7 to 21. Slots 0 to 6 hold the root and the six
        // controls that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 7);
        sViewsWithIds.put(R.id.tv_page_title, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
        sViewsWithIds.put(R.id.cl_form, 11);
        sViewsWithIds.put(R.id.gl_1, 12);
        sViewsWithIds.put(R.id.gl_2, 13);
        sViewsWithIds.put(R.id.tv_notes_title, 14);
        sViewsWithIds.put(R.id.tv_met_title, 15);
        sViewsWithIds.put(R.id.rg_heart_rhythm, 16);
        sViewsWithIds.put(R.id.tv_exercise_title, 17);
        sViewsWithIds.put(R.id.tv_hours_title, 18);
        sViewsWithIds.put(R.id.tv_mins_title, 19);
        sViewsWithIds.put(R.id.tv_date_time_title, 20);
        sViewsWithIds.put(R.id.tv_date_time, 21);
    }
    /**
     * Slot 0 of the mapped array; it is kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalsAddBloodPressureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 sizes the bindings array to cover every slot index from 0 to 21 used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsAddBloodPressureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, and the arguments must follow the base constructor's
        // parameter order. The casts check only types, so swapping two slots of the same type
        // would silently bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.NumberPicker) bindings[4]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The root and the six controls written by executeBindings have their tags set to null
        // once they are held in fields.
        this.etNotesValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.npHours.setTag(null);
        this.npMins.setTag(null);
        this.npSports.setTag(null);
        this.rbIrregular.setTag(null);
        this.rbRegular.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Plain assignment can drop a pending 0x1
                // without loss, because executeBindings treats both bits through the same 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the next executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted; any other id leaves the variable unused and returns false. For
        // id 18, an object of another type fails the cast with ClassCastException.
        if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model, and OR keeps any pending 0x2. The id passed to
            // notifyPropertyChanged is the same 18 that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits inside the lock means a setViewModel on another thread
        // during the pass sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewModel = mViewModel;
        boolean viewModelViewModeGetter = false;
        boolean invertBindingViewViewModeGetter = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the view mode stays false and the controls end up
                // enabled. Example: if getViewMode() returns true, the inverted value is false and
                // all six controls are disabled.
                if (viewModel != null) {
                    // read viewModel.getViewMode()
                    viewModelViewModeGetter = viewModel.getViewMode();
                }
                // read !ViewModel.getViewMode()
                invertBindingViewViewModeGetter = !viewModelViewModeGetter;
        }
        // Either dirty bit (0x1 or 0x2) passes the 0x3 mask, so a new view model and a full
        // invalidation both refresh all six controls.
        if ((dirtyFlags & 0x3L) != 0) {

            this.etNotesValue.setEnabled(invertBindingViewViewModeGetter);
            this.npHours.setEnabled(invertBindingViewViewModeGetter);
            this.npMins.setEnabled(invertBindingViewViewModeGetter);
            this.npSports.setEnabled(invertBindingViewViewModeGetter);
            this.rbIrregular.setEnabled(invertBindingViewViewModeGetter);
            this.rbRegular.setEnabled(invertBindingViewViewModeGetter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
