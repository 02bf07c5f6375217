/*
 * Connects one inflated tree of layout_zoom_four_users to the abstract binding's thirteen view
 * fields. The public constructor collects the root and twelve views with ids into a thirteen-slot
 * array. The private constructor casts each slot into the superclass's parameter order, tags the
 * root and requests a first pass. The layout binds no data, so the remaining overrides only set,
 * test and clear one dirty flag under this object's lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binds layout_zoom_four_users, which declares no variables: its views are found by id alone.
 */
public class LayoutZoomFourUsersBindingImpl extends LayoutZoomFourUsersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run tile by tile, each tile taking video, name badge and name text in turn:
        // user one takes 1 to 3 and user four takes 10 to 12. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zv_user_one, 1);
        sViewsWithIds.put(R.id.zv_user_one_place_holder, 2);
        sViewsWithIds.put(R.id.tv_user_one, 3);
        sViewsWithIds.put(R.id.zv_user_two, 4);
        sViewsWithIds.put(R.id.zv_user_two_place_holder, 5);
        sViewsWithIds.put(R.id.tv_user_two, 6);
        sViewsWithIds.put(R.id.zv_user_three, 7);
        sViewsWithIds.put(R.id.zv_user_three_place_holder, 8);
        sViewsWithIds.put(R.id.tv_user_three, 9);
        sViewsWithIds.put(R.id.zv_user_four, 10);
        sViewsWithIds.put(R.id.zv_user_four_place_holder, 11);
        sViewsWithIds.put(R.id.tv_user_four, 12);
    }

    public LayoutZoomFourUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutZoomFourUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass's parameter order, not slot order, so the indexes
        // jump: tvUserFour reads bindings[12] while tvUserOne reads bindings[3]. A wrong index
        // here gives a ClassCastException or a swapped view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[12]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[3]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[9]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[6]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[10]
            , (com.jalmeren.presentation.CircularNameView) bindings[11]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[1]
            , (com.jalmeren.presentation.CircularNameView) bindings[2]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[7]
            , (com.jalmeren.presentation.CircularNameView) bindings[8]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[4]
            , (com.jalmeren.presentation.CircularNameView) bindings[5]
            );
        // The root here is clFourUsers itself, set from slot 0, so its tag is cleared before
        // setRootTag stores this binding on it.
        this.clFourUsers.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules executeBindings.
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
            // The flag is nonzero from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always reports success, whatever the id, because there is nothing to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
        // nothing is bound
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
