/*
 * Builds the family-history form binding from an inflated tree. mapBindings places each listed
 * view into its slot, the private constructor passes slots 1 to 17 to the superclass, and the root
 * is tagged with this binding before a first rebind is scheduled. No variables or observed fields
 * exist, so rebinding only clears the dirty flag.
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
 * Looks every view up by id; the fragment fills and reads the form itself.
 */
public class FragmentPhrAddFamilyHistoryBindingImpl extends FragmentPhrAddFamilyHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_condition, 1);
        sViewsWithIds.put(R.id.et_date_of_birth, 2);
        sViewsWithIds.put(R.id.et_date_of_death, 3);
        sViewsWithIds.put(R.id.etNotes, 4);
        sViewsWithIds.put(R.id.et_region_of_origin, 5);
        sViewsWithIds.put(R.id.et_relationship, 6);
        sViewsWithIds.put(R.id.et_relative_name, 7);
        sViewsWithIds.put(R.id.tvCancel, 8);
        sViewsWithIds.put(R.id.tv_condition, 9);
        sViewsWithIds.put(R.id.tv_date_of_birth, 10);
        sViewsWithIds.put(R.id.tv_date_of_death, 11);
        sViewsWithIds.put(R.id.tv_notes, 12);
        sViewsWithIds.put(R.id.tv_page_title, 13);
        sViewsWithIds.put(R.id.tv_region_of_origin, 14);
        sViewsWithIds.put(R.id.tv_relationship, 15);
        sViewsWithIds.put(R.id.tv_relative_name, 16);
        sViewsWithIds.put(R.id.tv_save, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhrAddFamilyHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 holds the root and slots 1 to 17 hold the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAddFamilyHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots 1 to 17 in order, matching the superclass parameter order. Slots 5
        // and 6 are cast to text views, not edit texts.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, and setRootTag then stores this binding there so a
        // later lookup of the root view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with a single pending bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind instead of running it on this call.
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
        // No variable is declared, so every id is rejected.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields nothing can report a change, so the binding is never marked
        // dirty from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock ensures an invalidateAll that arrives
            // afterwards leaves work pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: , 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
