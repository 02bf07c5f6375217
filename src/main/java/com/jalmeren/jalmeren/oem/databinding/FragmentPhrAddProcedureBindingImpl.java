/*
 * Fills the procedure form binding's view fields from an inflated fragment_phr_add_procedure
 * layout and keeps the rebind bookkeeping the base class needs. The layout binds no values. Its
 * only dirty flag, 0x1, records that a full invalidate is pending, and executeBindings just clears
 * it. The constructor locates every view by id through sViewsWithIds, hands the views to the base
 * constructor and schedules one initial pass.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrAddProcedureBindingImpl extends FragmentPhrAddProcedureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view slot is found by id. Slot 0 is the root, and the ids map to slots 1 to 20,
        // matching the 21-slot array in the constructor; for example, cl_form goes to slot 6 and
        // is passed on as clForm.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 1);
        sViewsWithIds.put(R.id.tv_page_title, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.cl_form, 6);
        sViewsWithIds.put(R.id.tv_condition_title, 7);
        sViewsWithIds.put(R.id.et_condition, 8);
        sViewsWithIds.put(R.id.tv_procedure_title, 9);
        sViewsWithIds.put(R.id.et_procedure, 10);
        sViewsWithIds.put(R.id.tv_date_title, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.tv_physician_title, 13);
        sViewsWithIds.put(R.id.et_physician, 14);
        sViewsWithIds.put(R.id.tv_hospital_title, 15);
        sViewsWithIds.put(R.id.et_hospital, 16);
        sViewsWithIds.put(R.id.tv_length_title, 17);
        sViewsWithIds.put(R.id.et_length, 18);
        sViewsWithIds.put(R.id.tv_brief_notes_title, 19);
        sViewsWithIds.put(R.id.et_notes, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns 21 views, indexed by the slots in sViewsWithIds.
     */
    public FragmentPhrAddProcedureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAddProcedureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, so no field change ever needs
        // handling.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the root's binding tag, then tags root with this binding for later lookups.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Both invalidateAll and the -1L start value make
                // hasPendingBindings true until executeBindings runs.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding never registers a LiveData or other observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because there are no values to push into the
        // views. After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
