/*
 * Builds the submit-lab-order binding from an inflated view tree. The public constructor has
 * mapBindings fill a 6-slot array, using sViewsWithIds to place the back icon, the two layouts and
 * the two buttons in slots 1 to 5. The private constructor casts each slot into the base
 * constructor's alphabetical parameter list, tags the root and marks the binding dirty. There are
 * no variables or observed fields, so the flag only tracks whether a rebind pass is pending.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentHealthDiscountSubmitLabOrderBindingImpl extends FragmentHealthDiscountSubmitLabOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the views with ids take slots 1 to 5.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.ly_quest, 2);
    sViewsWithIds.put(R.id.ly_lapbcorp, 3);
    sViewsWithIds.put(R.id.btn_idid_it, 4);
    sViewsWithIds.put(R.id.btn_close, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentHealthDiscountSubmitLabOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root in slot 0 plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentHealthDiscountSubmitLabOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Worked mapping: btnClose, the first parameter, gets bindings[5] (btn_close), btnIDidIt gets
    // bindings[4], and lyQuest, the last parameter, gets bindings[2] (ly_quest), so the slot
    // numbers above and this list have to change together.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on the root under a keyed
    // tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1 and schedules a rebind.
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
    // The flag is only ever 0 or 0x1 after construction, so this reports whether invalidateAll ran
    // since the last executeBindings.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id, returns true and keeps nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions: this only clears the flag.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed (count 0 in the constructor), so no change ever requests a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
