/*
 * Builds the concrete binding for include_phq. The public constructor runs mapBindings once over
 * the root, which fills an eight-slot array: the root ConstraintLayout in slot 0 and seven
 * identified views in slots 1 to 7. Those slots are cast into the base constructor's order. No
 * expressions are bound, so invalidateAll only sets flag 0x1 and requests a rebind,
 * hasPendingBindings reports any nonzero flag, and executeBindings resets the flags. Each access
 * to mDirtyFlags happens inside synchronized(this).
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class IncludePhqBindingImpl extends IncludePhqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the untagged root, so slots 1 to 7 here give an array of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPhqTittle, 1);
        sViewsWithIds.put(R.id.imgHeight, 2);
        sViewsWithIds.put(R.id.tvPhQValue, 3);
        sViewsWithIds.put(R.id.txtDatephq, 4);
        sViewsWithIds.put(R.id.txtWeightType, 5);
        sViewsWithIds.put(R.id.txtTapToStartScale, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludePhqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludePhqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: tvPhqTittle is in slot 1 but is the third argument, after imgHeight
        // (slot 2) and tvPhQValue (slot 3), because the base constructor is ordered by field name.
        // A mismatched view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been located, before setRootTag records this binding
        // on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags 0x1 as dirty and requests a rebind, so executeBindings runs once.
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
        boolean variableSet = true;
            // The value is ignored for every id, and true is returned regardless.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
