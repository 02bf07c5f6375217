/*
 * Concrete binding for the blood pressure form that only locates its views and keeps the
 * dirty-flag bookkeeping. A static id table gives each view its slot in a 16-entry array. The
 * constructor passes the views to the abstract parent, tags the root and calls invalidateAll.
 * Because the layout binds no expressions, executeBindings merely clears the flags.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class BloodPressureFormBindingImpl extends BloodPressureFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts with their own bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 15 come from this table and slot 0 is the root; an id missing here would
        // leave its slot null when cast in the constructor.
        sViewsWithIds.put(R.id.include_toolBar, 1);
        sViewsWithIds.put(R.id.notesLabel, 2);
        sViewsWithIds.put(R.id.notes, 3);
        sViewsWithIds.put(R.id.heartRhythm, 4);
        sViewsWithIds.put(R.id.segment_text, 5);
        sViewsWithIds.put(R.id.hearth_rhythm_regular, 6);
        sViewsWithIds.put(R.id.hearth_rhythm_irregular, 7);
        sViewsWithIds.put(R.id.systolicLabel, 8);
        sViewsWithIds.put(R.id.systolic, 9);
        sViewsWithIds.put(R.id.diastolicLabel, 10);
        sViewsWithIds.put(R.id.diastolic, 11);
        sViewsWithIds.put(R.id.rateLabel, 12);
        sViewsWithIds.put(R.id.rate, 13);
        sViewsWithIds.put(R.id.dateEntry, 14);
        sViewsWithIds.put(R.id.dateEntryText, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BloodPressureFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 through 15, one past the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BloodPressureFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's parameter order; for example, slot 14 (dateEntry)
        // comes first and slot 8 (systolicLabel) comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (kankan.wheel.widget.WheelView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.view.View) bindings[1]
            , (com.jalmeren.jalmeren.widgets.CustomEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (kankan.wheel.widget.WheelView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.makeramen.segmented.SegmentedRadioGroup) bindings[5]
            , (kankan.wheel.widget.WheelView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock that invalidateAll and executeBindings also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so no variable set here affects the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there are no change events to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, because there are no expressions to apply; this is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
