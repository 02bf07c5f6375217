/*
 * Wires the twelve views of activity_phr to ActivityPhrBinding's fields and runs a binding cycle
 * with no data: there are no variables, includes or observed fields. The constructor locates views
 * through sViewsWithIds and sets the dirty flag with invalidateAll. The later binding pass only
 * clears that flag.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalmeren.jalmeren.oem.R;

public class ActivityPhrBindingImpl extends ActivityPhrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 are all found by id. Slot 0, the root, is located through its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 1);
        sViewsWithIds.put(R.id.phr_toolbar, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_start_text1, 4);
        sViewsWithIds.put(R.id.tv_start_text2, 5);
        sViewsWithIds.put(R.id.iv_start_icon1, 6);
        sViewsWithIds.put(R.id.iv_start_icon2, 7);
        sViewsWithIds.put(R.id.tv_end_text1, 8);
        sViewsWithIds.put(R.id.tv_end_text2, 9);
        sViewsWithIds.put(R.id.iv_end_icon1, 10);
        sViewsWithIds.put(R.id.iv_end_icon2, 11);
        sViewsWithIds.put(R.id.phr_fragment_container, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityPhrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPhrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (FragmentContainerView) bindings[12]
            , (Toolbar) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that identified the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because this binding has only one kind of pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first binding pass, since the constructor's
            // invalidateAll sets the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no expression depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to report a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
