/*
 * Fills the glucose dialog's eleven view fields from a view tree that has already been inflated.
 * mapBindings sizes an array of twelve, puts the root LinearLayout at slot 0 and places each id's
 * view at the slot the static table gives it. The constructor then passes those slots, cast in the
 * parent's parameter order, and starts the rebind cycle. That cycle only sets and clears the dirty
 * bit 0x1, because nothing in the layout is bound to data.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class DialogFragmentManualGlucoseBindingImpl extends DialogFragmentManualGlucoseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run 1 to 11 with the root at 0, so the 12 passed to mapBindings is the highest slot
     * plus one; adding an id means raising both.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_scale, 1);
        sViewsWithIds.put(R.id.txtScaleTitle, 2);
        sViewsWithIds.put(R.id.spinnerView, 3);
        sViewsWithIds.put(R.id.etFeet, 4);
        sViewsWithIds.put(R.id.tvUnit, 5);
        sViewsWithIds.put(R.id.rgRoot, 6);
        sViewsWithIds.put(R.id.etMg, 7);
        sViewsWithIds.put(R.id.etMmo, 8);
        sViewsWithIds.put(R.id.etNotes, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
        sViewsWithIds.put(R.id.btnDone, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFragmentManualGlucoseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogFragmentManualGlucoseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons at slots 10 and 11 come first, the spinner at slot 3 is passed ninth, and
        // the radio buttons at slots 7 and 8 are fourth and fifth. This follows the parent's
        // parameter order. A slot whose view is not of the cast type throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root is kept privately, and its tag is cleared. The other views are reached
        // through the parent's public fields.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit 0x1 and schedules executeBindings through requestRebind, so a new
        // binding reports pending bindings until that pass runs.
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
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // them, so a caller on another thread never sees a partial update.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so clearing the flags is all that happens and the
            // views keep whatever state the layout gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
