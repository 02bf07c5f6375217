/*
 * Implements the search row binding, showing the binder's title LiveData in searchMedicationTitle
 * and sending root clicks to binder.onClick(Type.Item). Changes to the title and calls to
 * setBinder, setItem or invalidateAll set bits in a locked dirty mask and request a rebind.
 * executeBindings takes and clears the mask in one step and updates only what the mask selects.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class PhrSearchLayBindingImpl extends PhrSearchLayBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Chevron and view have ids but no expressions, so they go in slots 2 and 3. The title
        // sits in slot 1 and the root in slot 0.
        sViewsWithIds.put(R.id.chevron, 2);
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;

    public PhrSearchLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhrSearchLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the title LiveData in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchMedicationTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8, which is needed so the first pass installs mCallback12 on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 9 goes to setItem and id 2 goes to setBinder. Any other id returns false.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrSearchItemBinder) variable);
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
            // 0x2 lies outside the mask 0xd, so an item change on its own leaves the title and the
            // listener untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrSearchItemBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x4 is inside 0xd, so a new binder re-reads its title and moves the slot 0
            // observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        // Only fieldId 0, a value change on the LiveData, dirties the title.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets title updates that arrive during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String BinderTitleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrSearchItemBinder Binder = mBinder;

        // 0xd is 0x8, 0x4 and 0x1, so a full invalidation, a new binder or a title change all
        // re-read the title.
        if ((dirtyFlags & 0xdL) != 0) {


                // read Binder.title
                BinderTitle = null;
            if (Binder != null) {
                BinderTitle = Binder.getTitle();
            }
            // A null binder passes null here, which drops the old observation and leaves the title
            // text null.
            updateLiveDataRegistration(0, BinderTitle);


            if (BinderTitle != null) {
                // read Binder.title.getValue()
                BinderTitleGetValue = BinderTitle.getValue();
            }
        }
        // Set only on a full invalidation, because the callback is final and never needs
        // replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchMedicationTitle, BinderTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrSearchItemBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // sourceId is not checked, since this layout builds a single callback with source 1. A
        // null binder drops the click.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {



            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.title
        flag 1 (0x2L): item
        flag 2 (0x4L): binder
        flag 3 (0x8L): null
    flag mapping end*/
}
