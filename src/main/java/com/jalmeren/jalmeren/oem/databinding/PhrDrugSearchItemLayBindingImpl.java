/*
 * Concrete binding for the drug search row: it locates the views, records which inputs changed in
 * a bitmask, and on each rebind copies the binder's title LiveData into the title text. setItem,
 * setBinder, invalidateAll and the LiveData change callback each OR a bit into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears that mask under the lock and updates
 * only the views whose bits are set. Clicks on the root layout pass through mCallback1 to
 * _internalCallbackOnClick, which forwards them to the binder when one is set.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class PhrDrugSearchItemLayBindingImpl extends PhrDrugSearchItemLayBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drugImage, 2);
        sViewsWithIds.put(R.id.chevron, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PhrDrugSearchItemLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, title and the two images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhrDrugSearchItemLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observer slot, id 0, which holds the binder's title LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views; setRootTag then attaches
        // this binding to the root so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        this.searchDrugPackageTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x8, so the first executeBindings both reads the
        // title and installs the click listener.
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
        // 9: item, 2: binder
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no branch of executeBindings tests, so an item change alone rebinds no
     * view.
     */
    public void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies inside the 0xd mask, so after a new binder the next pass fetches its title
     * LiveData, moves the observer to it and refreshes the text.
     */
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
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
    /**
     * A fieldId of 0 means the LiveData value itself changed; returning true lets the base class
     * schedule a rebind with bit 0x1 set.
     */
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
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
        // The mask is copied and cleared in one locked step, so a change that arrives mid-pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        java.lang.String binderTitleGetValue = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchBinder binder = mBinder;

        // 0xd is 0x1 | 0x4 | 0x8: title changed, binder replaced, or full invalidate. Example: a
        // title emission sets 0x1, and 0x1 & 0xd is nonzero, so the text is reset while the 0x8
        // listener branch is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (binder != null) {
                    // read Binder.title
                    binderTitle = binder.getTitle();
                }
                // Runs even when binder or its title is null, which drops observation of any
                // earlier LiveData; in that case binderTitleGetValue stays null and the text is
                // set from null.
                updateLiveDataRegistration(0, binderTitle);


                if (binderTitle != null) {
                    // read Binder.title.getValue()
                    binderTitleGetValue = binderTitle.getValue();
                }
        }
        // mCallback1 never changes, so it is attached only on a full invalidate and not on every
        // title update.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchDrugPackageTitle, binderTitleGetValue);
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
        com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchBinder binder = mBinder;



        // With no binder set the click is ignored; otherwise the binder receives the constant
        // Type.Item.
        binderJavaLangObjectNull = (binder) != (null);
        binderJavaLangObjectNull1 = binderJavaLangObjectNull;
        if (binderJavaLangObjectNull1) {


            binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
        }
    }

}
