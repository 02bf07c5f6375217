/*
 * Binds the insurance assessment layout to a typed view holder and sets text keys on its two
 * choice buttons. A static table maps view ids to slots in a 51-entry array. The constructors fill
 * that array from the inflated tree and pass the typed views to the superclass. invalidateAll sets
 * a dirty bit and requests a rebind; executeBindings later reads and clears the flags under the
 * object lock and applies the text while bit 0x4 is set. hasPendingBindings reports whether any
 * flag is still set, and the two variables this binding accepts are only stored.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class AssessmentInsuranceBindingImpl extends AssessmentInsuranceBinding  {

    /**
     * Null because the layout has no included layouts that carry their own bindings, so
     * mapBindings gets no include information.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array and supplies slots 3 to 50. Slot 0
        // is the root, and slots 1 and 2 have no entry here, so mapBindings finds those two views
        // through their binding tags instead of their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_assessment_options, 3);
        sViewsWithIds.put(R.id.cl_assessment_spinner, 4);
        sViewsWithIds.put(R.id.tv_insurance_title, 5);
        sViewsWithIds.put(R.id.tv_payer_title, 6);
        sViewsWithIds.put(R.id.spinner_payers, 7);
        sViewsWithIds.put(R.id.tv_member_title, 8);
        sViewsWithIds.put(R.id.et_member_id, 9);
        sViewsWithIds.put(R.id.tv_relationship_title, 10);
        sViewsWithIds.put(R.id.spinner_subscriber_relationship, 11);
        sViewsWithIds.put(R.id.tvSsn, 12);
        sViewsWithIds.put(R.id.etSSn, 13);
        sViewsWithIds.put(R.id.tv_subscriber_member_id, 14);
        sViewsWithIds.put(R.id.et_subscriber_member_id, 15);
        sViewsWithIds.put(R.id.btnVerify, 16);
        sViewsWithIds.put(R.id.tvInsuranceVerified, 17);
        sViewsWithIds.put(R.id.etPayerName, 18);
        sViewsWithIds.put(R.id.tvGroupId, 19);
        sViewsWithIds.put(R.id.etGroupId, 20);
        sViewsWithIds.put(R.id.tv_title_copay, 21);
        sViewsWithIds.put(R.id.et_value_copay, 22);
        sViewsWithIds.put(R.id.btn_insurance_next, 23);
        sViewsWithIds.put(R.id.cl_policy_holder, 24);
        sViewsWithIds.put(R.id.tv_policy_holder_title, 25);
        sViewsWithIds.put(R.id.tv_holder_first_name, 26);
        sViewsWithIds.put(R.id.et_holder_first_name, 27);
        sViewsWithIds.put(R.id.tv_holder_last_name, 28);
        sViewsWithIds.put(R.id.et_last_name, 29);
        sViewsWithIds.put(R.id.tv_holder_dob, 30);
        sViewsWithIds.put(R.id.et_holder_dob, 31);
        sViewsWithIds.put(R.id.tv_holder_gender, 32);
        sViewsWithIds.put(R.id.et_holder_gender, 33);
        sViewsWithIds.put(R.id.tv_address, 34);
        sViewsWithIds.put(R.id.view_address, 35);
        sViewsWithIds.put(R.id.et_address, 36);
        sViewsWithIds.put(R.id.iv_search_address, 37);
        sViewsWithIds.put(R.id.tv_holder_city, 38);
        sViewsWithIds.put(R.id.view_city, 39);
        sViewsWithIds.put(R.id.address1, 40);
        sViewsWithIds.put(R.id.rvAddress, 41);
        sViewsWithIds.put(R.id.tv_holder_state, 42);
        sViewsWithIds.put(R.id.view_state, 43);
        sViewsWithIds.put(R.id.state, 44);
        sViewsWithIds.put(R.id.state_txt, 45);
        sViewsWithIds.put(R.id.tv_holder_country, 46);
        sViewsWithIds.put(R.id.et_holder_country, 47);
        sViewsWithIds.put(R.id.tv_holder_zip_code, 48);
        sViewsWithIds.put(R.id.zipcode, 49);
        sViewsWithIds.put(R.id.btn_policy_holder_next, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AssessmentInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 51 so that slots 0 through 50 all exist, one past 50, the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private AssessmentInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Views are passed in the superclass parameter
        // order, not in slot order; for example, the first argument is slot 40 (address1) and the
        // third is slot 1, which becomes btnNo.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[40]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[50]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[47]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[27]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[33]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[44]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[49]
            );
        // The tags that located these views in mapBindings are cleared once they have served that
        // purpose. setRootTag then marks the root so the binding can be found from it again.
        this.btnNo.setTag(null);
        this.btnYes.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings pass writes the button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value with the single
                // bit that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags,
        // so it never sees a half-finished update.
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
            // Id 17 selects the Utils variable and id 3 selects Constants. Any other id returns
            // false, telling the caller that this layout does not declare that variable.
            if (17 == variableId) {
                setUtils((com.jalmeren.jalmeren.views.phr.Utils) variable);
            }
            else if (3 == variableId) {
                setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUtils(@Nullable com.jalmeren.jalmeren.views.phr.Utils Utils) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads mUtils, so calling this changes no view.
        this.mUtils = Utils;
    }
    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Like setUtils, this stores the value without marking anything dirty, and no binding code
        // here reads mConstants.
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable ever reports a change here, so there is
        // never anything to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside the lock, then does the view work outside it. An
        // invalidateAll arriving after the snapshot sets a fresh bit, which is picked up by the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags equal 0x4, and 0x4 & 0x4 is non-zero, so both buttons
        // receive their text keys. A later pass with no new invalidation sees 0 and skips the
        // block.
        if ((dirtyFlags & 0x4L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.btnNo, "kIWantToUseMyInsurance");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.btnYes, "kIPayCash");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
