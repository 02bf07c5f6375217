/*
 * Binds one vitals list row to a PhrVitalsBinder by observing the binder's subtitle, leading-icon
 * and title MediatorLiveData and copying them into two text views and an image. Taps on the row's
 * inner layout are forwarded to the binder. Setters and LiveData changes set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears those bits under the lock and updates
 * only the matching views. The tap listener calls _internalCallbackOnClick, which sends Type.Item
 * to whatever binder is set at that moment.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsListItemBindingImpl extends LayoutPhrVitalsListItemBinding implements  com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // chevron and iv_arrow_forward have ids but no bindings. They fill slots 5 and 6, after
        // the bound views at 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 5);
        sViewsWithIds.put(R.id.iv_arrow_forward, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutPhrVitalsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total number of view slots mapBindings fills, numbered 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the subtitle, leading-icon and title LiveData at slots 0, 1 and
        // 2. View slot 0 is the root card; slot 1, the inner ConstraintLayout, is kept privately
        // as the click target.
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
        mCallback36 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidation bit 0x20, so the first pass reads every LiveData and
        // installs the click listener.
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
        // Variable id 9 is the item and 2 is the binder. Any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8 and requests a rebind. No mask in executeBindings includes 0x8, so the views are
     * left as they are.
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
     * Marks 0x10, which is in all three LiveData masks, so a new binder re-reads and re-registers
     * the title, subtitle and icon.
     */
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slots match the updateLiveDataRegistration calls: 0 is the subtitle (bit 0x1), 1 the leading
     * icon (0x2) and 2 the title (0x4). Returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    private boolean onChangeBinderSubTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BindersubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderLeadingIcon(androidx.lifecycle.MediatorLiveData<java.lang.Integer> BinderleadingIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> Bindertitle, int fieldId) {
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
        // Copies and zeroes the flags together so that changes during the pass set new bits for
        // the next one. Bits: 0x1 subtitle, 0x2 icon, 0x4 title, 0x8 item, 0x10 binder, 0x20 full
        // invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderSubTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        java.lang.Integer binderLeadingIconGetValue = null;
        java.lang.String binderTitleGetValue = null;
        java.lang.String binderSubTitleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderLeadingIcon = null;

        // 0x37 joins the three LiveData masks. Example: the title LiveData emits, giving 0x4. 0x4
        // & 0x34 is nonzero while 0x4 & 0x31 and 0x4 & 0x32 are 0, so only the title is re-read
        // and only tvVitalTitle is set.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (binder != null) {
                        // read binder.subTitle
                        binderSubTitle = binder.getSubTitle();
                    }
                    // Runs even with a null binder, so slot 0's observer follows the current
                    // LiveData or is dropped when there is none.
                    updateLiveDataRegistration(0, binderSubTitle);


                    if (binderSubTitle != null) {
                        // read binder.subTitle.getValue()
                        binderSubTitleGetValue = binderSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (binder != null) {
                        // read binder.leadingIcon
                        binderLeadingIcon = binder.getLeadingIcon();
                    }
                    updateLiveDataRegistration(1, binderLeadingIcon);


                    // A null icon value is passed on as null to drawableImage.
                    if (binderLeadingIcon != null) {
                        // read binder.leadingIcon.getValue()
                        binderLeadingIconGetValue = binderLeadingIcon.getValue();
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
                        binderTitleGetValue = binderTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.drawableImage(this.ivVitalImage, binderLeadingIconGetValue);
        }
        // The row listener depends on no variable or LiveData, so it is set only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A missing binder or an empty LiveData leaves the value null, which setText shows as
            // no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVitalSubtitle, binderSubTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVitalTitle, binderTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBinder binder = mBinder;
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;



        // binder != null
        binderJavaLangObjectNull = (binder) != (null);
        // binder != null
        if (binderJavaLangObjectNull) {



            // Sends the fixed Type.Item for every tap. mBinder was copied to a local and
            // null-checked first, so with no binder set the tap does nothing.
            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }
}
