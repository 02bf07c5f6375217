/*
 * Finds the six identified views and the LinearLayout root of the save-quest dialog layout in one
 * pass, then hands them to the abstract parent. Nothing is bound to variables or observables, so a
 * rebind only clears a dirty flag. invalidateAll sets the flag and schedules a pass,
 * executeBindings resets it to zero, and hasPendingBindings reports whether it is still set.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentDialogSaveQuestBindingImpl extends FragmentDialogSaveQuestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to a slot in the bindings array. Slot 0 is the root, so the six ids fill
   * slots 1 to 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.headerTittle, 1);
    sViewsWithIds.put(R.id.templateState, 2);
    sViewsWithIds.put(R.id.etNoteName, 3);
    sViewsWithIds.put(R.id.tvCancel, 4);
    sViewsWithIds.put(R.id.tvSaveAsTemplate, 5);
    sViewsWithIds.put(R.id.dummyHeight, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentDialogSaveQuestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 7 is one root slot plus six mapped ids. mapBindings walks the tree once
    // and fills each slot by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentDialogSaveQuestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, dummyHeight
    // comes first but is bindings[6], because R.id.dummyHeight was put with 6.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that the root carried for mapBindings, so the view's tag is free after
    // binding.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since there are no variables to track separately.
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
  protected void executeBindings() {
    // Runs under the same lock as invalidateAll, so a flag set during a pass is not lost.
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
