/*
 * Builds the ProtimeInr form binding from a view tree and fills its labels and hints from fixed
 * string keys. The public constructor collects the views into an 11-slot array with mapBindings
 * and hands the slots to the parent constructor. It then clears their tags and calls
 * invalidateAll, which sets dirty bit 0x2 and requests a rebind. executeBindings takes and clears
 * mDirtyFlags under the same lock used by invalidateAll and hasPendingBindings, then passes seven
 * keys to BindingAdapter.dynamicText or dynamicHint. setConstants only stores its argument, so it
 * marks nothing dirty.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrVitalAddProtimeInrBindingImpl extends FragmentPhrVitalAddProtimeInrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bound attributes get fixed slots 8 to 10; the root in slot 0 and
        // the bound views in slots 1 to 7 are found by their layout tags instead.
        sViewsWithIds.put(R.id.lay_toolbar, 8);
        sViewsWithIds.put(R.id.cl_form, 9);
        sViewsWithIds.put(R.id.et_notes, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPhrVitalAddProtimeInrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slots 0 through 10, so a new slot above 10 needs this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalAddProtimeInrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, matching onFieldChange always returning false. Each
        // slot index must line up with the parent's parameter order: for example, slot 5 becomes
        // etInrValue and slot 9 becomes clForm.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tag the layout used to mark bound views; etNotes is found by id in slot 10,
        // so it needs no clearing.
        this.etInrValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvPageTitle.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are replaced by the single bit
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 3 is the generated variable id of "constants"
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means an invalidateAll that races with this pass sets
        // fresh flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and all seven calls run;
        // a second pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            // The value field's hint uses the same key as the page title below.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.etInrValue, "kProtimeInr");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCancel, "kCancel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPageTitle, "kProtimeInr");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSave, "kSave");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
