/*
 * Keeps the bubble's text in step with the binder's response LiveData. setBinder and LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock, re-registers the observer on the current response and
 * copies its value into tvMessage, so every view update goes through that one method.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds binder.response (a LiveData) to the bubble's text; the text changes whenever the binder's
 * message does, while the binding's lifecycle owner is active.
 */
public class ReceiveBubbleItemBindingImpl extends ReceiveBubbleItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ReceiveBubbleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 holds the LinearLayout root and 1 the message view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ReceiveBubbleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 is binder.response. The text view carries binding_1.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The mapping tags are cleared from both views once they have been found; setRootTag then
    // marks the root as belonging to this binding.
    this.mboundView0.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 binder.response changed, 0x2 a new binder, 0x4 everything.
        mDirtyFlags = 0x4L;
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
    if (com.jalmeren.jalmeren.oem.BR.binder == variableId) {
      setBinder((com.jalmeren.jalmeren.adapters.binders.ReceiverBubbleBinder) variable);
    }
    else {
      // Any other id returns false, so a caller setting variables generically can tell that this
      // layout does not take it.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBinder(@Nullable com.jalmeren.jalmeren.adapters.binders.ReceiverBubbleBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      // Bit 0x2 alone is enough, because the 0x7 mask in executeBindings makes any set bit rerun
      // the whole read.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.jalmeren.jalmeren.oem.BR.binder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBinderResponse((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBinderResponse(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderResponse, int fieldId) {
    // Only a change of the whole LiveData value is reported; returning true tells the base class
    // to schedule a rebind.
    if (fieldId == com.jalmeren.jalmeren.oem.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared in one locked step, so a change arriving during the view update
    // sets fresh bits and leads to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.jalmeren.jalmeren.adapters.binders.ReceiverBubbleBinder binder = mBinder;
    androidx.lifecycle.MediatorLiveData<java.lang.String> BinderResponse = null;
    java.lang.String BinderResponseGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (binder != null) {
        // read binder.response
        BinderResponse = binder.getResponse();
      }
      // Registering slot 0 with the current LiveData drops the observer on a previous binder's
      // response; with a null binder it only unregisters, and the text is set to null.
      updateLiveDataRegistration(0, BinderResponse);
      if (BinderResponse != null) {
        // read binder.response.getValue()
        BinderResponseGetValue = BinderResponse.getValue();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, BinderResponseGetValue);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
