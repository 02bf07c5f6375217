/*
 * Binds one emotion list item: a clickable root layout, an image view whose picture and selected
 * look come from the binder, and a text view showing the binder's title. setItem and setBinder
 * store a variable and set a dirty bit, and changes to the binder's three LiveData values set bits
 * through onFieldChange. executeBindings later takes and clears the bits and refreshes only the
 * views whose bits are set. The LiveData values are observed as local fields 0, 1 and 2, and a
 * root click is forwarded to the binder through a numbered callback. All dirty-bit reads and
 * writes happen under the binding's own lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutEmotionItemBindingImpl extends LayoutEmotionItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public LayoutEmotionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: slot 0 is the root layout, slot 1 the image view handed to the
        // parent as ivEmotion, and slot 2 the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmotionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the count of observed local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[1]
            );
        this.ivEmotion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback37 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback37 (source id 1, routed back to
        // _internalCallbackOnClick), since the first pass sets that listener on the root when bit
        // 0x20 is dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet it is part of every view mask (0x31, 0x32, 0x34 and
                // 0x20), so the next pass refreshes all three views and the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with before
            // the constructor narrows it to 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 9 is the item and 2 the binder; any other id returns false. A value of the
        // wrong type for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder) variable);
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
            mDirtyFlags |= 0x8L;
        }
        // The dirty bit is set before notifyPropertyChanged and requestRebind, so the scheduled
        // pass sees it.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x10 is in every LiveData mask in executeBindings, so a new binder makes
            // isSelected, icon and title be read again from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isSelected, 1 for
        // icon, 2 for title; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBinderIcon((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other fieldId leaves the flags alone.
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
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets new bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean binderIsSelectedGetValue = null;
        java.lang.String binderTitleGetValue = null;
        // Read once, so every branch of this pass uses the same binder even if setBinder runs
        // meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder binder = mBinder;
        java.lang.Integer binderIconGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderIcon = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsSelected = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;

        // 0x37 is every bit except 0x8, so this block is skipped when only the item bit is set.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 joins isSelected (0x1), binder (0x10) and full refresh (0x20); for example, a
            // new binder gives 0x10 & 0x31 = 0x10, so the value is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (binder != null) {
                        // read binder.isSelected
                        binderIsSelected = binder.isSelected();
                    }
                    // Ties slot 0 to the current LiveData, or to null when there is no binder, so
                    // later changes to it reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, binderIsSelected);


                    if (binderIsSelected != null) {
                        // read binder.isSelected.getValue()
                        binderIsSelectedGetValue = binderIsSelected.getValue();
                    }
            }
            // 0x32 uses the icon bit (0x2) with the binder and full-refresh bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (binder != null) {
                        // read binder.getIcon
                        binderIcon = binder.getIcon();
                    }
                    updateLiveDataRegistration(1, binderIcon);


                    if (binderIcon != null) {
                        // read binder.getIcon.getValue()
                        binderIconGetValue = binderIcon.getValue();
                    }
            }
            // 0x34 uses the title bit (0x4) the same way.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binder != null) {
                        // read binder.getTitle
                        binderTitle = binder.getTitle();
                    }
                    updateLiveDataRegistration(2, binderTitle);


                    if (binderTitle != null) {
                        // read binder.getTitle.getValue()
                        binderTitleGetValue = binderTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // safeUnbox turns a null Boolean, from a missing binder or an unset value, into false.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionStateForEmotion(this.ivEmotion, androidx.databinding.ViewDataBinding.safeUnbox(binderIsSelectedGetValue));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The Integer may be null here when there is no binder or no value; it is passed on
            // unchanged.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.drawableImage(this.ivEmotion, binderIconGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on a full refresh, since the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null title is passed to setText as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, binderTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrAddEmotionItemBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        binderJavaLangObjectNull = (binder) != (null);
        // With no binder the click does nothing.
        if (binderJavaLangObjectNull) {




            // Passes the constant Type.Item rather than the stored item.
            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.isSelected
        flag 1 (0x2L): binder.icon
        flag 2 (0x4L): binder.title
        flag 3 (0x8L): item
        flag 4 (0x10L): binder
        flag 5 (0x20L): null
    flag mapping end*/
}
