/*
 * Binds one list row in a ConstraintLayout: the binder's title and icon LiveData fill the item
 * text view and the icon image, and a click on the row calls back into the binder. Setters and
 * LiveData observers only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes just the views whose inputs
 * changed. The row's click listener is attached only on the invalidate-all pass.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LvviewBindingImpl extends LvviewBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an R.id are mapped to binding-array slots 3 and 4. Slots 1 and 2 (icon and
        // item) are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_arrow, 3);
        sViewsWithIds.put(R.id.view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback38;

    public LvviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy and fills a 5-slot array: 0 is the root, 1 the icon, 2
        // the item text, 3 the arrow and 4 the view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LvviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 watches the binder's title and slot
        // 1 its icon, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clearing the tags once mapping has located these views leaves them free for other uses.
        this.icon.setTag(null);
        this.item.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x10.
                // Every mask in executeBindings includes 0x10, so the next pass refreshes
                // everything.
                mDirtyFlags = 0x10L;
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
        // The ids 9 and 2 are the BR ids for item and binder. Any other id returns false so the
        // caller knows it was not handled.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrItemBinder) variable);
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
            // The item bit 0x4 is in none of the masks in executeBindings, so setting only the
            // item rebinds no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrItemBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x8 falls in both 0x19 and 0x1a, so a new binder re-reads its title and icon and
            // re-registers both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Only fieldId 0, a
        // whole-value change, marks the view dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderIcon((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIcon(androidx.lifecycle.MediatorLiveData<java.lang.Integer> BinderIcon, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderIcon = null;
        java.lang.String binderTitleGetValue = null;
        java.lang.Integer binderIconGetValue = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrItemBinder binder = mBinder;

        // 0x1b covers title, icon, binder and full refresh. A pass with only the item bit (0x4)
        // skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                        // read binder != null ? binder.Title : null
                        binderTitle = ((binder != null) ? binder.getTitle() : null);


                        // The registration happens even when the value is null. That drops the
                        // observer on the previous LiveData, so a replaced binder's title no
                        // longer triggers rebinds.
                        updateLiveDataRegistration(0, binderTitle);


                        if (binderTitle != null) {
                            // read binder.Title.getValue()
                            binderTitleGetValue = binderTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read binder != null ? binder.Icon : null
                        binderIcon = ((binder != null) ? binder.getIcon() : null);


                        updateLiveDataRegistration(1, binderIcon);


                        if (binderIcon != null) {
                            // read binder.Icon.getValue()
                            binderIconGetValue = binderIcon.getValue();
                        }
                }
        }
        // Example: after setBinder the flags are 0x8. Both 0x8 & 0x1a and 0x8 & 0x19 are nonzero,
        // so the icon and text are refreshed. 0x8 & 0x10 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.drawableImage(this.icon, binderIconGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.item, binderTitleGetValue);
        }
        // The listener is set only on the full-refresh bit, so it is attached once per
        // invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback38);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrItemBinder binder = mBinder;
        // binder != null
        binderJavaLangObjectNull = (binder) != (null);
        // With no binder set, a click does nothing.
        if (binderJavaLangObjectNull) {



            // This passes the static Type.Item value, not the mItem field read above.
            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.Title
        flag 1 (0x2L): binder.Icon
        flag 2 (0x4L): item
        flag 3 (0x8L): binder
        flag 4 (0x10L): null
    flag mapping end*/
}
