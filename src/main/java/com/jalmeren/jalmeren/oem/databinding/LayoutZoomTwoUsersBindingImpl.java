/*
 * Holds typed references to the views of a layout with two video views, each paired with a
 * placeholder view, plus one text view. A static table maps five view ids to array slots, and
 * mapBindings fills a six-slot array from the root. The private constructor passes those slots to
 * the superclass in its parameter order. No variables or observed fields are bound, so the only
 * state is the dirty-flag word: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutZoomTwoUsersBindingImpl extends LayoutZoomTwoUsersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array, with slot 0 taken by the root layout;
        // for example tv_username lands in bindings[3], which the constructor passes as the text
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zv_full_view, 1);
        sViewsWithIds.put(R.id.zv_full_view_place_holder, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.zv_corner_view, 4);
        sViewsWithIds.put(R.id.zv_corner_view_place_holder, 5);
    }
    private long mDirtyFlags = -1L;

    public LayoutZoomTwoUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root in slot 0 plus the five id slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutZoomTwoUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[3]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[4]
            , (com.jalmeren.presentation.CircularNameView) bindings[5]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[1]
            , (com.jalmeren.presentation.CircularNameView) bindings[2]
            );
        this.clTwoUsers.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, running bindings only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
