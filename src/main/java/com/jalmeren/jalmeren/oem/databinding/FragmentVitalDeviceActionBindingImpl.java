/*
 * Builds the concrete binding for fragment_vital_device_action. The public constructor walks the
 * inflated tree once with mapBindings, which fills an array whose slots come from sViewsWithIds,
 * and passes the three text views up to the base class. No expressions are bound, so the
 * dirty-flag cycle is minimal: invalidateAll sets flag 0x1 and requests a rebind,
 * hasPendingBindings reports any nonzero flag, and executeBindings only clears the flags. Every
 * read and write of mDirtyFlags happens while synchronized on the binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentVitalDeviceActionBindingImpl extends FragmentVitalDeviceActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array; slot 0 stays for the untagged root
        // LinearLayout, so the array length is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manualEntry, 1);
        sViewsWithIds.put(R.id.tvStart, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentVitalDeviceActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVitalDeviceActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: tvCancel is in slot 3 and
        // tvStart in slot 2, so bindings[3] is passed before bindings[2]. A view of another type
        // in the layout fails at these casts with ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root so it can be fetched from the view later.
        setRootTag(root);
        // Leaves flag 0x1 set and a rebind requested, so the first pending pass runs
        // executeBindings once.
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
            // Any id is accepted and the value is ignored; nothing in this binding reads it.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
