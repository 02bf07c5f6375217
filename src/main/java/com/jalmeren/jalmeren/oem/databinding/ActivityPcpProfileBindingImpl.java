/*
 * Connects the profile form's 34 binding slots to the fields of ActivityPcpProfileBinding and
 * keeps an included toolbar binding in step with it. The constructor maps views by id and by
 * include, registers the toolbar as a contained binding, then invalidates both itself and the
 * toolbar. invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the toolbar
 * binding. executeBindings clears this binding's bits and runs the toolbar's pending bindings. The
 * form itself binds no expressions; only the toolbar binding has work to do.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

public class ActivityPcpProfileBindingImpl extends ActivityPcpProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 34 slots. Slot 0, the root, contains one include named phr_toolbar, whose
        // binding lands in slot 1 and is built from R.layout.phr_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"phr_toolbar"},
            new int[] {1},
            new int[] {R.layout.phr_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices read back in the constructor. For example,
        // R.id.edtMiddleName maps to 7, and bindings[7] becomes edtMiddleName. Slot 11 goes to
        // viewBelowLastName and slot 14 to viewBelowBirthDate, which follow et_phone and et_fax in
        // this table.
        sViewsWithIds.put(R.id.guidelineVM, 2);
        sViewsWithIds.put(R.id.tv_title_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.viewBelowFirstname, 5);
        sViewsWithIds.put(R.id.txtMiddleName, 6);
        sViewsWithIds.put(R.id.edtMiddleName, 7);
        sViewsWithIds.put(R.id.viewBelowMiddleName, 8);
        sViewsWithIds.put(R.id.tv_title_phone, 9);
        sViewsWithIds.put(R.id.et_phone, 10);
        sViewsWithIds.put(R.id.viewBelowLastName, 11);
        sViewsWithIds.put(R.id.tv_title_fax, 12);
        sViewsWithIds.put(R.id.et_fax, 13);
        sViewsWithIds.put(R.id.viewBelowBirthDate, 14);
        sViewsWithIds.put(R.id.tv_title_email, 15);
        sViewsWithIds.put(R.id.et_email, 16);
        sViewsWithIds.put(R.id.viewAboveAddress, 17);
        sViewsWithIds.put(R.id.tv_title_address, 18);
        sViewsWithIds.put(R.id.et_address, 19);
        sViewsWithIds.put(R.id.iv_search_address, 20);
        sViewsWithIds.put(R.id.viewBelowAddress, 21);
        sViewsWithIds.put(R.id.txtCity, 22);
        sViewsWithIds.put(R.id.et_city, 23);
        sViewsWithIds.put(R.id.viewBelowCity, 24);
        sViewsWithIds.put(R.id.txtZibCode, 25);
        sViewsWithIds.put(R.id.et_zip_code, 26);
        sViewsWithIds.put(R.id.viewBelowZipCode, 27);
        sViewsWithIds.put(R.id.txtCountry, 28);
        sViewsWithIds.put(R.id.et_country, 29);
        sViewsWithIds.put(R.id.viewBelowCountry, 30);
        sViewsWithIds.put(R.id.txtState, 31);
        sViewsWithIds.put(R.id.et_state, 32);
        sViewsWithIds.put(R.id.viewBelowState, 33);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityPcpProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPcpProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing the toolbar binding, as
        // onFieldChange expects.
        super(bindingComponent, root, 1
            , (HelveticaRegularEditText) bindings[7]
            , (HelveticaRegularEditText) bindings[19]
            , (HelveticaRegularEditText) bindings[23]
            , (HelveticaRegularTextview) bindings[29]
            , (HelveticaRegularEditText) bindings[16]
            , (HelveticaRegularEditText) bindings[13]
            , (HelveticaRegularEditText) bindings[4]
            , (HelveticaRegularEditText) bindings[10]
            , (HelveticaRegularTextview) bindings[32]
            , (HelveticaRegularEditText) bindings[26]
            , (Guideline) bindings[2]
            , (ImageView) bindings[20]
            , (PhrToolbarBinding) bindings[1]
            , (HelveticaRegularTextview) bindings[18]
            , (HelveticaRegularTextview) bindings[15]
            , (HelveticaRegularTextview) bindings[12]
            , (HelveticaRegularTextview) bindings[3]
            , (HelveticaRegularTextview) bindings[9]
            , (HelveticaRegularTextview) bindings[22]
            , (HelveticaRegularTextview) bindings[28]
            , (HelveticaRegularTextview) bindings[6]
            , (HelveticaRegularTextview) bindings[31]
            , (HelveticaRegularTextview) bindings[25]
            , (View) bindings[17]
            , (View) bindings[21]
            , (View) bindings[14]
            , (View) bindings[24]
            , (View) bindings[30]
            , (View) bindings[5]
            , (View) bindings[11]
            , (View) bindings[8]
            , (View) bindings[33]
            , (View) bindings[27]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as a child of this one, so its changes are reported
        // through onFieldChange here.
        setContainedBinding(this.tbPcpProfile);
        setRootTag(root);
        // Must follow the superclass call that assigns tbPcpProfile, because invalidateAll calls
        // into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Bit 0x1 is set when the toolbar binding
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        tbPcpProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own bits are
        // clear.
        if (tbPcpProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's binding uses the same lifecycle owner as the form.
        tbPcpProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTbPcpProfile((PhrToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbPcpProfile(PhrToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true. Other field ids leave the flags
            // unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bit selects any work of this binding's own, so the flags are cleared before the
            // toolbar's bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tbPcpProfile);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
