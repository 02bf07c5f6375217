/*
 * Wraps the smart-notes layout, which holds a header, a title field, a rich editor, an option list
 * and two buttons, and passes each view to the parent binding by index. It binds no data. The
 * constructor maps the views, clears the root's tag and calls invalidateAll. After that, every
 * binding pass only clears the dirty flags.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class ItemAddSmartNotesBindingImpl extends ItemAddSmartNotesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry gives a view id its slot in the bindings array. The root RelativeLayout takes
        // slot 0, so the six ids fill slots 1 to 6 and mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.edtTitle, 2);
        sViewsWithIds.put(R.id.editor, 3);
        sViewsWithIds.put(R.id.rvRichOption, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemAddSmartNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAddSmartNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so onFieldChange never
        // has a change to report.
        super(bindingComponent, root, 0
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[5]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[6]
            , (jp.wasabeef.richeditor.RichEditor) bindings[3]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only marks a rebind as pending. executeBindings has no views
                // to update, so it just clears the bit.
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
        // This layout has no variables, yet every id is reported as set and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll call replaces that
     * with 0x1 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
