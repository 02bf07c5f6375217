/*
 * Connects the inflated manual weight-entry dialog to the six view fields of its parent binding.
 * mapBindings uses the static id table to place each view in a seven-slot array, with the root at
 * slot 0. The constructor then casts the slots in the parent's parameter order and starts the
 * rebind cycle. With no variables or observed fields, that cycle only sets and clears the single
 * dirty bit 0x1, under a lock on this binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class DialogFragmentManualEntryWeightBindingImpl extends DialogFragmentManualEntryWeightBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * img_scale is the only id here written with an underscore, and its field is imgScale.
     * Renaming an id in the layout needs the same change in this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_scale, 1);
        sViewsWithIds.put(R.id.txtScaleTitle, 2);
        sViewsWithIds.put(R.id.etWeight, 3);
        sViewsWithIds.put(R.id.etNotes, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentManualEntryWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFragmentManualEntryWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // etNotes (slot 4) is passed before etWeight (slot 3) because the parent lists its fields
        // in that order. A cast that matches slots in numeric order would put the notes view into
        // etWeight.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout, which has no id entry in the table and is kept
        // privately here rather than exposed as a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings report true and asks the superclass to schedule
        // executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable ids are checked, so this returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the constructor passed a local field count of 0, so no field ids can reach
        // this switch.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the scheduled pass; resetting the flags to 0 is the only effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
