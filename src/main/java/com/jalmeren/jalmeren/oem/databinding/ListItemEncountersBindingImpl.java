/*
 * Binds the encounters list item to a binder object: the title and subtitle text views follow the
 * binder's title and date-time LiveData, and clicks on the inner layout are forwarded to the
 * binder. Setters and LiveData callbacks record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and refreshes only the affected views. The
 * bits set in this code are 0x1 for date-time changes, 0x2 for title changes, 0x8 for a new binder
 * and 0x20 for a full invalidation.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.generated.callback.OnClickListener;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrEncountersBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public class ListItemEncountersBindingImpl extends ListItemEncountersBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_margin gets an id mapping, as slot 4; the other slots are filled by mapBindings
        // without ids, giving slots 0 to 3 to the card, inner layout, title and subtitle.
        sViewsWithIds.put(R.id.iv_margin, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    private long mDirtyFlags = -1L;

    public ListItemEncountersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemEncountersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.card.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvItemSubTitle.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // The listener is created once with source id 1 and routes clicks to
        // _internalCallbackOnClick.
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask tested in executeBindings, so a full invalidation
                // refreshes both texts and attaches the click listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 9, 2 and 16 select item, binder and type; any other id returns false so the
        // caller knows it was not accepted.
        if (9 == variableId) {
            setItem((Type) variable);
        }
        else if (2 == variableId) {
            setBinder((PhrEncountersBinder) variable);
        }
        else if (16 == variableId) {
            setType((Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Type Item) {
        this.mItem = Item;
    }

    @Override
    public void setBinder(@Nullable PhrEncountersBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read both LiveData from the new binder;
            // notifyPropertyChanged(2) uses the same id that setVariable maps to the binder.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Type Type) {
        this.mType = Type;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the date-time LiveData and 1 is the title LiveData, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderDateTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderDateTime(androidx.lifecycle.LiveData<java.lang.String> BinderDateTime, int fieldId) {
        // Only fieldId 0 counts as a change; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.LiveData<java.lang.String> BinderTitle, int fieldId) {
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> binderDateTime = null;
        androidx.lifecycle.LiveData<java.lang.String> binderTitle = null;
        java.lang.String binderTitleGetValue = null;
        java.lang.String binderDateTimeGetValue = null;
        // mBinder is read once so the whole pass uses one binder even if setBinder runs
        // concurrently.
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrEncountersBinder binder = mBinder;

        // 0x2b is 0x20|0x8|0x2|0x1; 0x29 drops the title bit and 0x2a drops the date-time bit.
        // Example: a title emission sets only 0x2, so 0x2 & 0x29 is 0 and the subtitle is left as
        // is, while 0x2 & 0x2a is non-zero and the title is re-read and set.
        if ((dirtyFlags & 0x2bL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {
                if (binder != null) {
                    // read binder.dateTime
                    binderDateTime = binder.getDateTime();
                }
                // Registration runs even when the binder is null, so after a binder change
                // observation moves to the current LiveData, or to none.
                updateLiveDataRegistration(0, binderDateTime);

                if (binderDateTime != null) {
                    // read ((binder.dateTime).getValue)
                    binderDateTimeGetValue = binderDateTime.getValue();
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (binder != null) {
                    // read binder.title
                    binderTitle = binder.getTitle();
                }
                updateLiveDataRegistration(1, binderTitle);

                if (binderTitle != null) {
                    // read ((binder.title).getValue)
                    binderTitleGetValue = binderTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidation.
            this.mboundView1.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSubTitle, binderDateTimeGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, binderTitleGetValue);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrEncountersBinder binder = mBinder;



        binderJavaLangObjectNull = (binder) != (null);
        // With no binder set, the click is ignored.
        if (binderJavaLangObjectNull) {


            binder.onClick();
        }
    }
}
