/*
 * Concrete binding for the existing-template dialog that locates its views through a 4-entry slot
 * array and keeps only dirty-flag bookkeeping. The constructor maps views by id, passes them to
 * the parent, tags the root and marks the binding dirty. The layout binds no expressions, so a
 * binding pass just clears the flags.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class DialogFragmentExistingTemplateBindingImpl extends DialogFragmentExistingTemplateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts carry bindings of their own.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Supplies slots 1 to 3; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.dummyHeight, 1);
        sViewsWithIds.put(R.id.templateState, 2);
        sViewsWithIds.put(R.id.rvQuestOrder, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogFragmentExistingTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots hold indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFragmentExistingTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameter order differs from slot order: slot 3 (rvQuestOrder) is passed before
        // slot 2 (templateState).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so a binding pass is pending until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view values are bound here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
