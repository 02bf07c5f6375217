/*
 * Builds the temperature form binding from a view tree and fills its titles and the date hint from
 * fixed string keys. The public constructor collects the views into a 15-slot array with
 * mapBindings and passes them to the parent constructor. It then clears tags on the bound views
 * and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind. executeBindings takes
 * and clears mDirtyFlags under the lock shared with invalidateAll and hasPendingBindings, then
 * hands seven keys to BindingAdapter.dynamicText or dynamicHint. setConstants only stores its
 * argument, so it triggers no rebind.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrVitalAddTemperatureBindingImpl extends FragmentPhrVitalAddTemperatureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 14 belong to views reached only by id: toolbar, form, notes, temperature
        // value, unit group and both radio buttons. Slot 0 holds the root and slots 1 to 7 hold
        // the views with bound attributes.
        sViewsWithIds.put(R.id.lay_toolbar, 8);
        sViewsWithIds.put(R.id.cl_form, 9);
        sViewsWithIds.put(R.id.et_notes, 10);
        sViewsWithIds.put(R.id.et_temp_value, 11);
        sViewsWithIds.put(R.id.rg_temp_unit, 12);
        sViewsWithIds.put(R.id.rb_celsius, 13);
        sViewsWithIds.put(R.id.rb_fahrenheit, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalAddTemperatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 covers slots 0 through 14, so a new id slot would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalAddTemperatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, consistent with onFieldChange returning false. For
        // example, slot 11 becomes etTempValue and slot 5 becomes tvBodyTempTitle, following the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // etTempValue is id-mapped in slot 11, so it gets no tag clearing and no hint.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBodyTempTitle.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvPageTitle.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the one bit executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, so callers can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 3 is the generated variable id of "constants"
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so an invalidation that arrives mid-pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x2 from invalidateAll the test passes and all seven calls run; a later pass
        // with flags 0 skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvBodyTempTitle, "kBodyTemparature");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCancel, "kCancel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPageTitle, "kTemperature");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSave, "kSave");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
