/*
 * Concrete binding for the family history row: it watches three LiveData values on the binder
 * (description, title and selection) and mirrors them into the two text views and into the
 * selection state of the inner layout. Setters, invalidateAll and the per-LiveData change
 * callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the mask under the lock and re-reads a LiveData only when its own bit, the binder bit or the
 * invalidate bit is set. A click on the inner ConstraintLayout passes through mCallback2 to
 * _internalCallbackOnClick and on to the binder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class PhrFamilyHistoryItemBindingImpl extends PhrFamilyHistoryItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivMargin is looked up by id, into slot 4; the card (0), inner layout (1), title (2)
        // and description (3) come from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_margin, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PhrFamilyHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhrFamilyHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 for description, 1 for title and 2 for selection,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.card.setTag(null);
        // The inner layout, not the card root, is what receives the selection state and the click
        // listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.tvDes.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Sets the mask to 0x20, a bit that every update branch below includes, so the first pass
        // fills all three views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 9: item, 2: binder
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies outside 0x37 and every other mask tested in executeBindings, so an item change
     * alone refreshes no view.
     */
    public void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in all three LiveData masks, so with a new binder the next pass fetches and
     * re-registers all three values.
     */
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and it decides which handler
     * runs and so which bit a change sets; any other slot is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeBinderDescription((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderDescription(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other two handlers, only fieldId 0, a change of the value itself, marks the row
     * dirty and returns true so the base class schedules a rebind.
     */
    private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; any bits set while this pass runs stay for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderDescription = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        boolean binderIsSelectedInt2 = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsSelected = null;
        java.lang.String binderDescriptionInt1GetValue = null;
        java.lang.String binderTitleInt1GetValue = null;
        java.lang.Boolean binderIsSelectedInt1GetValue = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryBinder binder = mBinder;

        // 0x37 is the union of the three LiveData masks, so every read below is skipped when only
        // the item bit 0x8 is set.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 covers a description change, a replaced binder or a full invalidate. Example:
            // the title LiveData emits and sets only 0x2; 0x2 & 0x31 is zero, so the description
            // is neither re-read nor re-registered and tvDes keeps its text.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (binder != null) {
                        // read Binder.description
                        binderDescription = binder.getDescription();
                    }
                    // Registering a null LiveData drops observation of the previous one, so after
                    // the binder is set to null the old binder's updates no longer arrive.
                    updateLiveDataRegistration(0, binderDescription);


                    if (binderDescription != null) {
                        // read Binder.description.getValue()
                        binderDescriptionInt1GetValue = binderDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (binder != null) {
                        // read Binder.title
                        binderTitle = binder.getTitle();
                    }
                    updateLiveDataRegistration(1, binderTitle);


                    if (binderTitle != null) {
                        // read Binder.title.getValue()
                        binderTitleInt1GetValue = binderTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binder != null) {
                        // read Binder.isSelected
                        binderIsSelected = binder.isSelected();
                    }
                    // Slot 2 has to match case 2 in onFieldChange so that selection changes set
                    // bit 0x4.
                    updateLiveDataRegistration(2, binderIsSelected);


                    if (binderIsSelected != null) {
                        // read Binder.isSelected.getValue()
                        binderIsSelectedInt1GetValue = binderIsSelected.getValue();
                    }


                    // null counts as not selected
                    binderIsSelectedInt2 = androidx.databinding.ViewDataBinding.safeUnbox(binderIsSelectedInt1GetValue);
            }
        }
        // Uses the same 0x34 mask as the read above, so binderIsSelectedInt2 has always been
        // computed whenever it is applied here.
        if ((dirtyFlags & 0x34L) != 0) {

            // Also receives false when the binder or its selection LiveData is null, because the
            // value then stays null before unboxing.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionState(this.mboundView0, binderIsSelectedInt2);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        // Description and title have separate masks, so each text view is rewritten only when its
        // own LiveData, the binder or an invalidate requires it.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, binderDescriptionInt1GetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, binderTitleInt1GetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder != null
        boolean binderJavaLangObjectNull1 = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryBinder binder = mBinder;



        // Without a binder the click is dropped; otherwise the binder receives Type.Item.
        binderJavaLangObjectNull = (binder) != (null);
        binderJavaLangObjectNull1 = binderJavaLangObjectNull;
        if (binderJavaLangObjectNull1) {


            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }

}
