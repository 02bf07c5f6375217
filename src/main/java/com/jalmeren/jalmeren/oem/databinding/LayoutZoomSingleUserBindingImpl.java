/*
 * Connects one inflated tree of layout_zoom_single_user to the abstract binding's five view
 * fields. The public constructor fills a five-slot array from the root and four views with ids.
 * The private constructor casts the slots into the superclass's parameter order, tags the root and
 * requests a first pass. The layout binds no data, so the remaining overrides only set, test and
 * clear one dirty flag under this object's lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binds layout_zoom_single_user, which declares no variables: its views are found by id alone.
 */
public class LayoutZoomSingleUserBindingImpl extends LayoutZoomSingleUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the four ids take slots 1 to 4 in the order the constructor reads
        // them back.
        sViewsWithIds.put(R.id.zv_full_view, 1);
        sViewsWithIds.put(R.id.zv_full_view_place_holder, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_waiting, 4);
    }

    public LayoutZoomSingleUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutZoomSingleUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, so tvUsername reads bindings[3]
        // before zvFullView reads bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (br.com.dina.ui.model.HelveticaRegularTextview) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.jalmeren.presentation.RoundedZoomVideoSDKVideoView) bindings[1]
            , (com.jalmeren.presentation.CircularNameView) bindings[2]
            );
        // The root is clSingleUser itself; its tag is cleared before setRootTag records this
        // binding on it.
        this.clSingleUser.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules executeBindings, so a pass is pending from the start.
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

    /**
     * Always returns true, whatever the id, since the layout has no variable to store.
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
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // nothing is bound
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
