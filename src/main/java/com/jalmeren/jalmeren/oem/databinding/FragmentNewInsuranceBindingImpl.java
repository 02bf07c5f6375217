/*
 * Builds the new-insurance binding by walking the inflated tree once. The public constructor has
 * mapBindings fill an 18-slot array, with sViewsWithIds placing each of the 17 id'd views in slots
 * 1 to 17. The private constructor reorders those slots into the base constructor's alphabetical
 * parameter list, clears and re-tags the root and marks the binding dirty. With no variables or
 * expressions, executeBindings only resets the dirty flag.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentNewInsuranceBindingImpl extends FragmentNewInsuranceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every view is reached by its id; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_back_arrow, 1);
    // Slots follow layout position, not field name, so they differ from the base parameter order;
    // the private constructor maps one to the other.
    sViewsWithIds.put(R.id.tv_main_title, 2);
    sViewsWithIds.put(R.id.tv_skip, 3);
    sViewsWithIds.put(R.id.tv_skiip, 4);
    sViewsWithIds.put(R.id.tv_payer, 5);
    sViewsWithIds.put(R.id.spinner_payers, 6);
    sViewsWithIds.put(R.id.etPayerName, 7);
    sViewsWithIds.put(R.id.tv_member_title, 8);
    // The id is et_MemberId, while the field it feeds is etMemberId.
    sViewsWithIds.put(R.id.et_MemberId, 9);
    sViewsWithIds.put(R.id.etPolicyId, 10);
    sViewsWithIds.put(R.id.etGroupId, 11);
    sViewsWithIds.put(R.id.et_value_copay, 12);
    sViewsWithIds.put(R.id.spinner_subscriber_relationship, 13);
    sViewsWithIds.put(R.id.tvSsn, 14);
    sViewsWithIds.put(R.id.etSSn, 15);
    // btnVerify takes slot 16, and the private constructor passes bindings[16] as its first
    // parameter.
    sViewsWithIds.put(R.id.btnVerify, 16);
    sViewsWithIds.put(R.id.tvInsuranceVerified, 17);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentNewInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the root plus the 17 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentNewInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: btnVerify gets bindings[16], etGroupId bindings[11], and tvSkiip and tvSkip
    // get bindings[4] and bindings[3]; both casts are to AppCompatTextView, so exchanging those
    // two indexes would still run but would swap the views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.skydoves.powerspinner.PowerSpinnerView) bindings[6]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding under a keyed tag so it can
    // be found from the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1 and schedules the first rebind.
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
      // The flag is 0 or 0x1 once construction has finished.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions: views keep whatever state code sets on them directly.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 observed fields, so this never requests a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
