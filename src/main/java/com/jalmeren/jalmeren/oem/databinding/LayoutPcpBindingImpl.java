/*
 * Wraps the inflated layout's views in typed fields and otherwise binds nothing. The public
 * constructor has mapBindings fill a 32-slot array from sViewsWithIds. The private constructor
 * hands those slots to LayoutPcpBinding in the order its constructor expects, and invalidateAll
 * then sets the single dirty bit. No variable or observable is declared, so setVariable stores
 * nothing, onFieldChange never reports a change, and executeBindings only clears the bit that
 * hasPendingBindings reads.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPcpBindingImpl extends LayoutPcpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts, so mapBindings has nothing to
        // descend into.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root
        // ConstraintLayout, so the ids take slots 1 to 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineVM, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.viewBelowFirstname, 4);
        sViewsWithIds.put(R.id.txtMiddleName, 5);
        sViewsWithIds.put(R.id.edtMiddleName, 6);
        sViewsWithIds.put(R.id.viewBelowMiddleName, 7);
        sViewsWithIds.put(R.id.tv_title_phone, 8);
        sViewsWithIds.put(R.id.et_phone, 9);
        sViewsWithIds.put(R.id.viewBelowLastName, 10);
        sViewsWithIds.put(R.id.tv_title_fax, 11);
        sViewsWithIds.put(R.id.et_fax, 12);
        sViewsWithIds.put(R.id.viewBelowBirthDate, 13);
        sViewsWithIds.put(R.id.tv_title_email, 14);
        sViewsWithIds.put(R.id.et_email, 15);
        sViewsWithIds.put(R.id.viewAboveAddress, 16);
        sViewsWithIds.put(R.id.tv_title_address, 17);
        sViewsWithIds.put(R.id.et_address, 18);
        sViewsWithIds.put(R.id.iv_search_address, 19);
        sViewsWithIds.put(R.id.viewBelowAddress, 20);
        sViewsWithIds.put(R.id.txtCity, 21);
        sViewsWithIds.put(R.id.et_city, 22);
        sViewsWithIds.put(R.id.viewBelowCity, 23);
        sViewsWithIds.put(R.id.txtState, 24);
        sViewsWithIds.put(R.id.et_state, 25);
        sViewsWithIds.put(R.id.viewBelowState, 26);
        sViewsWithIds.put(R.id.txtZibCode, 27);
        sViewsWithIds.put(R.id.et_zip_code, 28);
        sViewsWithIds.put(R.id.viewBelowZipCode, 29);
        sViewsWithIds.put(R.id.txtCountry, 30);
        sViewsWithIds.put(R.id.et_country, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPcpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: slot 0 for the root plus the 31 id entries, so adding a view
        // means raising this count and adding a put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutPcpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The casts must follow the superclass
        // parameter order, not slot order, so et_name from slot 3 arrives after edtMiddleName from
        // slot 6; a wrong index gives a ClassCastException or a field holding the wrong view.
        super(bindingComponent, root, 0
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[6]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[18]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[22]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[31]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[15]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[12]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[3]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[9]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[25]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[17]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[14]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[11]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[2]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[8]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[21]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[30]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[5]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[24]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[27]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag stores this binding on the root, which is
        // how DataBindingUtil.getBinding later finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so a first executeBindings pass runs, even though there are no views
        // to update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class uses, so assigning instead of or-ing loses no
                // other bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the flag is set first, inside the lock, so the scheduled pass
        // sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports it as set, since the layout declares no
            // variables to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
