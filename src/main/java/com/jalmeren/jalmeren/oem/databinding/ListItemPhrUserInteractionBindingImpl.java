/*
 * Binds a PhrUserDrugInteractionBinder to the interaction list item. The binder's title and
 * severity LiveData are observed and copied into two text views, and clicks on the inner
 * constraint layout are forwarded to the binder's onClick. All state lives in one dirty-bit mask:
 * setBinder, LiveData emissions and invalidateAll each set a bit under the instance lock.
 * executeBindings swaps the mask to zero and refreshes only the views whose bits were set. The
 * constructor ends with invalidateAll, so the first pass attaches the click listener and reads
 * both values.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalmeren.jalmeren.oem.R;

public class ListItemPhrUserInteractionBindingImpl extends ListItemPhrUserInteractionBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The icon has an id and is found by it into slot 4; the other slots are filled from the
    // layout's binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.giv_icon, 4);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback47;
  /**
   * Bits are 0x1 for a title LiveData change, 0x2 for a severity change, 0x4 for a replaced binder
   * and 0x8 for full invalidation. The field starts as all ones, but the constructor's
   * invalidateAll narrows it to 0x8 before any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemPhrUserInteractionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array; the private constructor reads indexes 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ListItemPhrUserInteractionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: slot 0 watches the title and slot 1 the severity, matching
    // onFieldChange and the updateLiveDataRegistration calls.
    super(bindingComponent, root, 2
        , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the tag that mapBindings used to find this view, leaving the tag free.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvSeverity.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the root so a later bind() on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback47 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already matches every branch in
        // executeBindings (masks 0xd, 0xe and 0x8).
        mDirtyFlags = 0x8L;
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
    // Only variable id 2 is accepted; any other id returns false, so the caller knows the value
    // was not taken.
    if (2 == variableId) {
      setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xe, so a new binder re-reads and re-registers both LiveData
      // fields. A null binder clears both texts and drops both observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    // Schedules a pass instead of running it now, so several setter calls before the next frame
    // collapse into one executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Called when an observed LiveData emits; localFieldId is the slot passed to
        // updateLiveDataRegistration, and a true result requests a rebind.
        return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeBinderSeverity((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
    // Only a whole-value change (field id 0) marks the title dirty; any other id returns false and
    // leaves the views alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBinderSeverity(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSeverity, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared in one locked step. Changes arriving during the pass then set
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
    com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder binder = mBinder;
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderSeverity = null;
    java.lang.String binderTitleGetValue = null;
    java.lang.String binderSeverityGetValue = null;

    // 0xf covers all four bits. For example, a title emission sets 0x1, which matches 0xd but not
    // 0xe, so only the title is re-read.
    if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {

                    // read Binder.title
                    binderTitle = null;
                if (binder != null) {
                    // read Binder.title
                    binderTitle = binder.getTitle();
                }
                // Points slot 0 at the current title LiveData and replaces any earlier one. A null
                // binder or title unregisters the slot, and the text becomes null.
                updateLiveDataRegistration(0, binderTitle);


                if (binderTitle != null) {
                    // read Binder.title.getValue()
                    binderTitleGetValue = binderTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read Binder.severity
                    binderSeverity = null;
                if (binder != null) {
                    // read Binder.severity
                    binderSeverity = binder.getSeverity();
                }
                // Same as the title: slot 1 follows the binder's current severity LiveData, or
                // none.
                updateLiveDataRegistration(1, binderSeverity);


                if (binderSeverity != null) {
                    // read Binder.severity.getValue()
                    binderSeverityGetValue = binderSeverity.getValue();
                }
            }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Set only on full invalidation, because the listener object never changes; binder swaps
        // don't reattach it.
        this.mboundView1.setOnClickListener(mCallback47);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Uses the same mask as the severity read, so the value written is the one just read in
        // this pass.
        TextViewBindingAdapter.setText(this.tvSeverity, binderSeverityGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.tvTitle, binderTitleGetValue);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // Binder != null
    boolean BinderJavaLangObjectNull = false;
    // Binder
    com.jalmeren.jalmeren.views.phr.adapters.binders.PhrUserDrugInteractionBinder Binder = mBinder;



    // mBinder is copied to a local first, so the null check and the onClick call see the same
    // binder even if setBinder runs meanwhile. With no binder the click is ignored.
    BinderJavaLangObjectNull = (Binder) != (null);
    if (BinderJavaLangObjectNull) {


        Binder.onClick();
    }
  }
}
