/*
 * Concrete binding for the fragment_phr layout. Its constructor collects nine id-mapped views and
 * the root into a 10-slot array, passes the nine to the parent constructor, tags the root with
 * this binding and marks it for a first rebind. The dirty flag holds a single bit, 0x1, set by
 * invalidateAll. executeBindings only clears the flag, because no view in this layout takes a
 * bound value. onFieldChange never reports a change, since no observable fields are registered.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrBindingImpl extends FragmentPhrBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor; for example R.id.giv_icon
        // maps to 5, and bindings[5] is cast to JalmeRenImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phr_tb, 1);
        sViewsWithIds.put(R.id.tv_main_title, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.cl_phr_single_item, 4);
        sViewsWithIds.put(R.id.giv_icon, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_brief, 7);
        sViewsWithIds.put(R.id.iv_arrow, 8);
        sViewsWithIds.put(R.id.rv_phr_content, 9);
    }
    /**
     * The root view, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine mapped slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPhrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical field order, not slot order. The
        // 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[7]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[2]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        // Runs last, so the first rebind cannot start before the fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does; the views are left as the layout defined
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
