/*
 * Binds a PhrProceduresBinder to a procedure list item. Five LiveData fields of the binder are
 * observed: procedure, condition, isSelected, notes and date. Four are copied into text views, and
 * isSelected drives a selection-state adapter on the inner constraint layout, whose clicks go to
 * the binder's onClick. One dirty-bit mask, guarded by the instance lock, records which field,
 * variable or full invalidation needs work. executeBindings swaps the mask to zero and refreshes
 * only the matching views. The constructor's invalidateAll makes the first pass register every
 * observer and set the click listener.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalmeren.jalmeren.oem.R;

public class ListItemProceduresBindingImpl extends ListItemProceduresBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the margin image is found by id, into slot 6; slots 0 to 5 come from the layout's
    // binding tags.
    sViewsWithIds.put(R.id.iv_margin, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback52;
  /**
   * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark LiveData emissions for procedure, condition, isSelected,
   * notes and date. 0x20 marks a new item, 0x40 a new binder and 0x80 full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemProceduresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array; the private constructor reads indexes 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListItemProceduresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observable slots, numbered 0 to 4 in the same order as bits 0x1 to 0x10 and the cases
    // in onFieldChange.
    super(bindingComponent, root, 5
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Each bound view's locating tag is cleared after lookup; ivMargin is not touched because it
    // was found by id.
    this.card.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvCondition.setTag(null);
    this.tvDate.setTag(null);
    this.tvNotes.setTag(null);
    this.tvProcedure.setTag(null);
    // Stores this binding on the root so a later bind() on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback52 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x80 alone. Every mask in executeBindings (0xdf, 0xc1 to 0xd0, 0xc4, 0x80)
        // contains it, so all views refresh.
        mDirtyFlags = 0x80L;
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
    // Variable id 9 routes to setItem and id 2 to setBinder; other ids return false, so the caller
    // knows the value was not taken.
    if (9 == variableId) {
      setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
    }
    else if (2 == variableId) {
      setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresBinder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x20 is not in 0xdf or any other mask in executeBindings, so setting the item requests
      // a pass that updates no view.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      // 0x40 is in every per-field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so a new binder re-reads
      // and re-registers all five LiveData fields.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and a true result requests a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeBinderProcedure((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeBinderCondition((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeBinderNotes((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeBinderDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBinderProcedure(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderProcedure, int fieldId) {
    // Reacts only to field id 0, the whole-value change; any other id returns false and marks
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBinderCondition(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCondition, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // isSelected owns bit 0x4, so its emission re-runs only the selection-state adapter,
          // through mask 0xc4.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBinderNotes(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNotes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBinderDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared under one lock. Emissions during the pass then set bits for
      // the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderDate = null;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsSelected = null;
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderCondition = null;
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderNotes = null;
    com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresBinder binder = mBinder;
    java.lang.String binderDateGetValue = null;
    java.lang.String binderConditionGetValue = null;
    java.lang.String binderProcedureGetValue = null;
    boolean binderIsSelectedGetValue = false;
    androidx.lifecycle.MediatorLiveData<java.lang.String> binderProcedure = null;
    java.lang.String binderNotesGetValue = null;

    // 0xdf is every bit except the item's 0x20. For example, a date emission sets 0x10, passes
    // this test and matches only 0xd0, so just the date is re-read and tvDate rewritten.
    if ((dirtyFlags & 0xdfL) != 0) {



            if ((dirtyFlags & 0xc1L) != 0) {

                    // read Binder.procedure
                    binderProcedure = null;
                if (binder != null) {
                    // read Binder.procedure
                    binderProcedure = binder.getProcedure();
                }
                // Slot 0 follows the binder's current procedure LiveData; a null binder or
                // LiveData unregisters the slot and leaves the text null.
                updateLiveDataRegistration(0, binderProcedure);


                if (binderProcedure != null) {
                    // read Binder.procedure.getValue()
                    binderProcedureGetValue = binderProcedure.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read Binder.condition
                    binderCondition = null;
                if (binder != null) {
                    // read Binder.condition
                    binderCondition = binder.getCondition();
                }
                updateLiveDataRegistration(1, binderCondition);


                if (binderCondition != null) {
                    // read Binder.condition.getValue()
                    binderConditionGetValue = binderCondition.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read Binder.isSelected
                    binderIsSelected = null;
                if (binder != null) {
                    // read Binder.isSelected
                    binderIsSelected = binder.isSelected();
                }
                updateLiveDataRegistration(2, binderIsSelected);


                if (binderIsSelected != null) {
                    // read Binder.isSelected.getValue()
                    binderIsSelectedGetValue = ViewDataBinding.safeUnbox(binderIsSelected.getValue());
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read Binder.notes
                    binderNotes = null;
                if (binder != null) {
                    // read Binder.notes
                    binderNotes = binder.getNotes();
                }
                updateLiveDataRegistration(3, binderNotes);


                if (binderNotes != null) {
                    // read Binder.notes.getValue()
                    binderNotesGetValue = binderNotes.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read Binder.date
                    binderDate = null;
                if (binder != null) {
                    // read Binder.date
                    binderDate = binder.getDate();
                }
                updateLiveDataRegistration(4, binderDate);


                if (binderDate != null) {
                    // read Binder.date.getValue()
                    binderDateGetValue = binderDate.getValue();
                }
            }
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        // Runs when isSelected, the binder or a full invalidation is dirty; without a binder it
        // receives false.
        com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionState(this.mboundView1, binderIsSelectedGetValue);
    }
    if ((dirtyFlags & 0x80L) != 0) {

        // Attached only on full invalidation, because the listener instance is fixed for the life
        // of the binding.
        this.mboundView1.setOnClickListener(mCallback52);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // Each text write uses the same mask as its read, so the value written is the one just
        // read in this pass.
        TextViewBindingAdapter.setText(this.tvCondition, binderConditionGetValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBindingAdapter.setText(this.tvDate, binderDateGetValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        TextViewBindingAdapter.setText(this.tvNotes, binderNotesGetValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        TextViewBindingAdapter.setText(this.tvProcedure, binderProcedureGetValue);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
    // Binder != null
    boolean BinderJavaLangObjectNull = false;
    // Binder
    com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresBinder Binder = mBinder;



    // mBinder is copied into a local before the check, so a concurrent setBinder cannot change it
    // between the check and the call. With no binder the click does nothing.
    BinderJavaLangObjectNull = (Binder) != (null);
    if (BinderJavaLangObjectNull) {



        Binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
    }
  }
}
