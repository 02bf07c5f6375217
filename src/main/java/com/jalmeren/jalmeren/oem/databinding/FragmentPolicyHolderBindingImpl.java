/*
 * Fills FragmentPolicyHolderBinding's view fields from a 25-slot array that mapBindings builds
 * from the inflated layout. Slot 0 is the root LinearLayout and the other 24 are views found by
 * id. The constructor reorders those slots into the superclass's alphabetical parameter list, then
 * marks the binding dirty. With no variables or expressions, later rebinds only clear the dirty
 * flag.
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
 * Concrete binding created for fragment_policy_holder. The superclass's static inflate and bind
 * methods return an instance of it.
 */
public class FragmentPolicyHolderBindingImpl extends FragmentPolicyHolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every view is reached by its id; slot 0 is the root.
    sViewsWithIds.put(R.id.iv_back_arrow, 1);
    // Slots follow the screen's top-to-bottom order. The constructor below reads them by these
    // numbers.
    sViewsWithIds.put(R.id.tv_main_title, 2);
    sViewsWithIds.put(R.id.tv_skip, 3);
    sViewsWithIds.put(R.id.tv_policy_holder_title, 4);
    sViewsWithIds.put(R.id.tv_holder_first_name, 5);
    sViewsWithIds.put(R.id.et_holder_first_name, 6);
    sViewsWithIds.put(R.id.tv_holder_last_name, 7);
    sViewsWithIds.put(R.id.et_last_name, 8);
    sViewsWithIds.put(R.id.tv_holder_dob, 9);
    sViewsWithIds.put(R.id.et_holder_dob, 10);
    sViewsWithIds.put(R.id.tv_holder_gender, 11);
    sViewsWithIds.put(R.id.et_holder_gender, 12);
    sViewsWithIds.put(R.id.tv_address, 13);
    sViewsWithIds.put(R.id.iv_search_address, 14);
    sViewsWithIds.put(R.id.et_address, 15);
    sViewsWithIds.put(R.id.tv_holder_city, 16);
    sViewsWithIds.put(R.id.address1, 17);
    sViewsWithIds.put(R.id.tv_holder_state, 18);
    sViewsWithIds.put(R.id.state, 19);
    sViewsWithIds.put(R.id.tv_holder_country, 20);
    sViewsWithIds.put(R.id.et_holder_country, 21);
    sViewsWithIds.put(R.id.tv_holder_zip_code, 22);
    sViewsWithIds.put(R.id.zipcode, 23);
    sViewsWithIds.put(R.id.btn_policy_holder_next, 24);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPolicyHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 ids plus the root make 25 slots. Adding a view id needs both a new put above and a larger
    // count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentPolicyHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are in the superclass's parameter order, so slot numbers jump. For example
    // address1 comes first but reads slot 17, while btnPolicyHolderNext reads slot 24 and
    // etAddress slot 15.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
        , (androidx.appcompat.widget.AppCompatButton) bindings[24]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit so the first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit. requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that invalidateAll and executeBindings use for writes.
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
    // Shares the lock with invalidateAll, so a concurrent invalidate either runs before this clear
    // or sets the flag again after it.
    synchronized(this) {
      // No expressions: views keep whatever state code sets on them directly.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so this never has a change to
    // report.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
