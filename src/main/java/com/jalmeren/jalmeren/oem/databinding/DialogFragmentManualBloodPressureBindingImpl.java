/*
 * Ties an already inflated manual blood pressure dialog to its typed view fields. A static
 * id-to-slot table lets mapBindings walk the root view and fill a nine-slot array, and the private
 * constructor casts those slots into the parent's fields. The layout binds no variables or
 * observable fields, so the rebind cycle only moves one dirty bit. invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class DialogFragmentManualBloodPressureBindingImpl extends DialogFragmentManualBloodPressureBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root LinearLayout, so the ids take slots 1 to 8, and 8 is one less
     * than the array size of 9 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_scale, 1);
        sViewsWithIds.put(R.id.txtScaleTitle, 2);
        sViewsWithIds.put(R.id.etSystolic, 3);
        sViewsWithIds.put(R.id.etDiastolic, 4);
        sViewsWithIds.put(R.id.etHeartRate, 5);
        sViewsWithIds.put(R.id.etNotes, 6);
        sViewsWithIds.put(R.id.btnCancel, 7);
        sViewsWithIds.put(R.id.btnDone, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentManualBloodPressureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFragmentManualBloodPressureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 3
        // (etSystolic) is passed sixth, after the diastolic, heart rate and notes slots. Swapping
        // two EditText slots would still compile but would wire the wrong field. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty-flag field initializer runs after the superclass constructor returns, so the
        // flags hold all ones until this call narrows them to the single bit 0x1.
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
            // A non-zero value means a pass scheduled by requestRebind has not yet run
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, clearing the bit is the whole pass; afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
