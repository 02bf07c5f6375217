/*
 * Pushes the three LiveData of a PhrAllergyCategoryBinder into the item's views. title and
 * subTitle go to the two text views and leadingIcon to the JalmeRenImageView, while clicks on the
 * inner ConstraintLayout go to binder.onClick. Setters and LiveData changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers and reads just the LiveData whose own bit or the binder bit is set, and updates the
 * matching views.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Implementing Listener lets the OnClickListener wrapper built with id 1 call back into
 * _internalCallbackOnClick.
 */
public class LayoutPhrAllergyCategoryItemBindingImpl extends LayoutPhrAllergyCategoryItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views need id entries; slots 0 to 4 hold the card root, the inner layout,
        // the image and the two text views, which mapBindings places without an id entry, giving 7
        // slots in all.
        sViewsWithIds.put(R.id.chevron, 5);
        sViewsWithIds.put(R.id.iv_arrow_forward, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public LayoutPhrAllergyCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPhrAllergyCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for subTitle, 1 for leadingIcon, 2 for title, matching the indexes
        // given to updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.card.setTag(null);
        this.ivVitalImage.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVitalSubtitle.setTag(null);
        this.tvVitalTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20), yet 0x20 lies in every mask executeBindings tests
                // (0x31, 0x32, 0x34 and 0x20), so a full pass reads all three LiveData and
                // attaches the click listener.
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
        // 9 and 2 are the variable ids for item and binder, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // consumed.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder) variable);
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
            // 0x8 is in none of the masks executeBindings checks, so a new item requests a rebind
            // that changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x10 is part of 0x31, 0x32 and 0x34, so a new binder makes the next pass re-read and
            // re-register all three LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderSubTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderLeadingIcon((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderSubTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSubTitle, int fieldId) {
        // Only fieldId 0 marks subTitle dirty; true tells the caller a rebind is needed, while
        // false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderLeadingIcon(androidx.lifecycle.MediatorLiveData<java.lang.Integer> BinderLeadingIcon, int fieldId) {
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
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderSubTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderLeadingIcon = null;
        java.lang.String binderSubTitleGet = null;
        java.lang.Integer binderLeadingIconGet = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        // Read once so all three branches use the same binder even if setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder binder = mBinder;
        java.lang.String binderTitleGet = null;

        // 0x37 is bits 0, 1, 2, 4 and 5 combined: any LiveData, the binder or a full invalidate;
        // item's 0x8 is left out.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 means subTitle, binder or full invalidate. Example: a subTitle change gives
            // 0x1, which passes 0x31 but fails 0x32 and 0x34, so only the subtitle text is
            // rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (binder != null) {
                        // read binder.subTitle
                        binderSubTitle = binder.getSubTitle();
                    }
                    // Called even when binder is null, so passing null drops the registration on
                    // an old binder's subTitle and its later changes stop reaching this row.
                    updateLiveDataRegistration(0, binderSubTitle);


                    // A null LiveData or value leaves binderSubTitleGet null, which setText shows
                    // as empty text.
                    if (binderSubTitle != null) {
                        // read binder.subTitle.getValue()
                        binderSubTitleGet = binderSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (binder != null) {
                        // read binder.leadingIcon
                        binderLeadingIcon = binder.getLeadingIcon();
                    }
                    updateLiveDataRegistration(1, binderLeadingIcon);


                    if (binderLeadingIcon != null) {
                        // read binder.leadingIcon.getValue()
                        binderLeadingIconGet = binderLeadingIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binder != null) {
                        // read binder.title
                        binderTitle = binder.getTitle();
                    }
                    updateLiveDataRegistration(2, binderTitle);


                    if (binderTitle != null) {
                        // read binder.title.getValue()
                        binderTitleGet = binderTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.drawableImage(this.ivVitalImage, binderLeadingIconGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-invalidate bit attaches the listener, so it is set on the first pass
            // and kept across later partial passes.
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVitalSubtitle, binderSubTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVitalTitle, binderTitleGet);
        }
    }
    /**
     * sourceId is not checked because mCallback3, with id 1, is the only callback routed here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // With no binder the click is dropped; checking the local copy keeps a concurrent
        // setBinder(null) from nulling the reference between check and call.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {

            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.subTitle
        flag 1 (0x2L): binder.leadingIcon
        flag 2 (0x4L): binder.title
        flag 3 (0x8L): item
        flag 4 (0x10L): binder
        flag 5 (0x20L): null
    flag mapping end*/
}
