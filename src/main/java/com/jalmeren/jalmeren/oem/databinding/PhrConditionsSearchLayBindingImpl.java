/*
 * Binds one search row. The binder's title LiveData fills searchMedicationTitle, and a click on
 * the ConstraintLayout root calls the binder's onClick. Setters and the LiveData observer OR bits
 * into mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits under the
 * lock, re-reads the title when the title, binder or full-refresh bit is set, and attaches the
 * click listener only on a full refresh.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class PhrConditionsSearchLayBindingImpl extends PhrConditionsSearchLayBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The chevron and view are found by id in slots 2 and 3. The root and title in slots 0 and
        // 1 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 2);
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback25;

    public PhrConditionsSearchLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, title, chevron and view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhrConditionsSearchLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, slot 0, which watches the binder's title.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on the title view once mapping has found it.
        this.searchMedicationTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x8. That bit is in every
                // mask in executeBindings, so the next pass refreshes the text and the listener.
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
        // BR id 9 sets the item and 2 sets the binder. Any other id returns false.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchBinder) variable);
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
            // Bit 0x2 is not in the 0xd or 0x8 masks, so a new item alone changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x4 is in 0xd, so a new binder re-reads and re-observes its title on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered LiveData, so any other localFieldId returns false.
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the title bit.
        if (fieldId == 0) {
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
        // Taking and clearing the flags under the lock keeps changes that arrive during this pass
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        java.lang.String binderTitleGetValue = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchBinder binder = mBinder;

        // 0xd is title (0x1), binder (0x4) and full refresh (0x8). For example, a title change
        // sets 0x1, and 0x1 & 0xd is nonzero, so the value is re-read.
        if ((dirtyFlags & 0xdL) != 0) {


                if (binder != null) {
                    // read binder.Title
                    binderTitle = binder.getTitle();
                }


                // Registering a null value drops the observer on any earlier title LiveData, so a
                // removed binder stops driving rebinds.
                updateLiveDataRegistration(0, binderTitle);


                if (binderTitle != null) {
                    // read binder.Title.getValue()
                    binderTitleGetValue = binderTitle.getValue();
                }
        }
        // The listener is attached only on the full-refresh pass, once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null binder or a null title LiveData, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchMedicationTitle, binderTitleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrConditionSearchBinder binder = mBinder;
        // binder != null
        binderJavaLangObjectNull = (binder) != (null);
        // With no binder set, the click is ignored.
        if (binderJavaLangObjectNull) {



            // Passes the static Type.Item value, not the mItem field read above.
            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.Title
        flag 1 (0x2L): item
        flag 2 (0x4L): binder
        flag 3 (0x8L): null
    flag mapping end*/
}
