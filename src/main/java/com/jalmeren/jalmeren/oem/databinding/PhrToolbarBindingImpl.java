/*
 * Connects one inflated phr_toolbar tree to the view fields declared by PhrToolbarBinding. The
 * public constructor collects the root LinearLayout and twelve views with ids into a thirteen-slot
 * array. The private constructor hands slots 1 to 12 to the superclass, keeps slot 0 and requests
 * a first pass. No view is bound to data, so the later overrides only set and clear one dirty flag
 * under this object's lock. Unlike the zoom bindings, setVariable reports false.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Looks every toolbar view up by id; Utils.setUp* set them.
 */
public class PhrToolbarBindingImpl extends PhrToolbarBinding {

    /**
     * Null: the toolbar layout pulls in no other binding layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 12 in the order listed, and the constructor passes them on in that
        // same order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_end_icon1, 1);
        sViewsWithIds.put(R.id.iv_end_icon2, 2);
        sViewsWithIds.put(R.id.iv_start_icon1, 3);
        sViewsWithIds.put(R.id.iv_start_icon2, 4);
        sViewsWithIds.put(R.id.lay_toolbar, 5);
        sViewsWithIds.put(R.id.phr_toolbar, 6);
        sViewsWithIds.put(R.id.tv_end_text1, 7);
        sViewsWithIds.put(R.id.tv_end_text2, 8);
        sViewsWithIds.put(R.id.tv_start_image_icon, 9);
        sViewsWithIds.put(R.id.tv_start_text1, 10);
        sViewsWithIds.put(R.id.tv_start_text2, 11);
        sViewsWithIds.put(R.id.tv_toolbar_title, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PhrToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PhrToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order agree, so argument n comes from bindings[n], from
        // iv_end_icon1 at 1 to tv_toolbar_title at 12.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root is not one of the superclass's parameters, so it is kept here, and its tag is
        // cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules executeBindings, so a pass is
        // pending from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the read and clear in hasPendingBindings and
        // executeBindings.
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

    /**
     * Reports false for every id, telling the caller that no variable was accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is registered, so no change can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flag is all the pass does; afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: , 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
