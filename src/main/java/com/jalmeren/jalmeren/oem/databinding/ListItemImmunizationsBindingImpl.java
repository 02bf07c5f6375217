/*
 * Binds one immunization list row to a PhrImmunizationsBinder. Three MediatorLiveData values from
 * the binder (title, selection and date) are observed and written into two text views and the
 * selection state of the inner layout, and clicks on that layout are passed to the binder. Setters
 * and change handlers only set bits in mDirtyFlags; executeBindings takes and clears them and
 * refreshes only the matching views, with bit 4 (binder) and bit 5 (invalidateAll) forcing all
 * three to be read.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrImmunizationsBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

/**
 * Also serves as the Listener behind mCallback1, so row clicks arrive in _internalCallbackOnClick.
 */
public class ListItemImmunizationsBindingImpl extends ListItemImmunizationsBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The margin and icon views have ids but no binding expressions; they take slots 4 and 5,
        // after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.iv_margin, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ListItemImmunizationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemImmunizationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 registration slots match title, isSelected and date in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.card.setTag(null);
        // The inner layout in slot 1 has no public field; it receives the click listener and the
        // selection state.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is part of every mask in executeBindings, so it refreshes everything.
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
        // Only ids 9 and 2 are known; any other id returns false.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((PhrImmunizationsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 3, but no mask in executeBindings contains 0x8, so a new item changes no view by
     * itself.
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
     * Bit 4 is in all three LiveData masks, so a new binder re-reads and re-registers title,
     * isSelected and date.
     */
    public void setBinder(@Nullable PhrImmunizationsBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n: title 0x1, isSelected 0x2, date 0x4; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBinderDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        // Only fieldId 0, the whole-value LiveData change, sets the bit, as in the two handlers
        // below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a date change leaves 0x4; 0x37 matches, but only the 0x34 blocks do, so only tvDate
     * is written and the title and selection stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change during the pass set a new bit for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsSelected = false;
        java.lang.String binderDateGetValue = null;
        java.lang.String binderTitleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderDate = null;
        PhrImmunizationsBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsSelected = null;
        java.lang.Boolean binderIsSelectedGetValue = null;

        // 0x37 is the union of the three masks; it excludes 0x8, so setItem alone reads nothing.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (binder != null) {
                        // read Binder.title
                        binderTitle = binder.getTitle();
                    }
                    // Called even with a null binder, so slot 0 stops observing the old binder's
                    // LiveData.
                    updateLiveDataRegistration(0, binderTitle);


                    if (binderTitle != null) {
                        // read Binder.title.getValue()
                        binderTitleGetValue = binderTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (binder != null) {
                        // read Binder.isSelected
                        binderIsSelected = binder.isSelected();
                    }
                    updateLiveDataRegistration(1, binderIsSelected);


                    // A null value or a missing binder is turned into false by safeUnbox below.
                    if (binderIsSelected != null) {
                        // read Binder.isSelected.getValue()
                        binderIsSelectedGetValue = binderIsSelected.getValue();
                    }


                    // read safeUnbox(Binder.isSelected.getValue())
                    itemIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(binderIsSelectedGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binder != null) {
                        // read Binder.date
                        binderDate = binder.getDate();
                    }
                    updateLiveDataRegistration(2, binderDate);


                    if (binderDate != null) {
                        // read Binder.date.getValue()
                        binderDateGetValue = binderDate.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x20, so the unchanging listener is attached once per
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Same mask as the isSelected read block, so itemIsSelected is always current here.
        if ((dirtyFlags & 0x32L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionState(this.mboundView1, itemIsSelected);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, binderDateGetValue);
        }
        // Each write shares its read block's mask, so it uses only values read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, binderTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        PhrImmunizationsBinder binder = mBinder;



        // The local copy makes the null check and the call use the same binder; with none, the
        // click does nothing.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            // sourceId is not checked, since there is only one callback; the binder always
            // receives Type.Item.
            binder.onClick(Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.title
        flag 1 (0x2L): binder.isSelected
        flag 2 (0x4L): binder.date
        flag 3 (0x8L): item
        flag 4 (0x10L): binder
    flag mapping end*/
}
