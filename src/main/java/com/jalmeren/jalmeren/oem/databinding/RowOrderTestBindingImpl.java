/*
 * Binds a row layout of eight TextViews found by id, from txtOrderName to btn_requisition, under a
 * root LinearLayout. mapBindings fills nine slots, and the private constructor passes the eight
 * views to the superclass in its parameter order. No variable or field is bound, so invalidateAll
 * and executeBindings only set and clear one dirty bit.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class RowOrderTestBindingImpl extends RowOrderTestBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the id-bearing views take slots 1 to 8 in layout order.
        sViewsWithIds.put(R.id.txtOrderName, 1);
        sViewsWithIds.put(R.id.txtOrderDate, 2);
        sViewsWithIds.put(R.id.txtOrderFrom, 3);
        sViewsWithIds.put(R.id.txtCancelOrder, 4);
        sViewsWithIds.put(R.id.txtPayOrder, 5);
        sViewsWithIds.put(R.id.tv_lab_company, 6);
        sViewsWithIds.put(R.id.tv_provider_name, 7);
        sViewsWithIds.put(R.id.btn_requisition, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowOrderTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root, and 1 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot is cast to TextView, so a view of another type at one of these ids makes
     * construction throw ClassCastException. For example, slot 8 (btn_requisition) comes first and
     * slot 5 (txtPayOrder) last.
     */
    private RowOrderTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order (alphabetical by field name), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root sits in slot 0; its tag is cleared before setRootTag attaches this binding to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Accepts every variable id and stores nothing.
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
        // No view takes a bound value, so clearing the flag is the whole pass.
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
