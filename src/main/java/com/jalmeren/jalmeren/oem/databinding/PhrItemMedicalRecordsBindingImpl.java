/*
 * Binds one medical-record list item. A card's inner layout shows a title and a date taken from
 * two LiveData<String> on a PhrMedicalRecordsBinder, and the delete icon is shown only in edit
 * mode. Taps on the inner layout go to the binder's onClick. setBinder, invalidateAll and the
 * LiveData callbacks record changes as bits in mDirtyFlags, and executeBindings later reads and
 * clears those bits and refreshes only the views whose mask matches. Every read and write of the
 * bits happens under the instance lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.binding.BindingAdapter;

public class PhrItemMedicalRecordsBindingImpl extends PhrItemMedicalRecordsBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings has none to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_margin is found by id, into slot 5 of the six-slot bindings array; the other
        // slots are filled from the layout's own view tags.
        sViewsWithIds.put(R.id.iv_margin, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public PhrItemMedicalRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view held here; slot 0 is the card and slot 1 the inner
        // ConstraintLayout that receives clicks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhrItemMedicalRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the recordDate LiveData and slot
        // 1 for title, the same slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags used while mapping the views leaves each view's tag free for other
        // use.
        this.card.setTag(null);
        this.ivIconDelete.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // The first executeBindings then fills every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone forces a full refresh because every mask tested in
                // executeBindings (0xc, 0xd, 0xe, 0x8) contains it; assignment rather than OR
                // drops any other pending bits.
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
        // Id 2 is the binder variable, the same id notified in setBinder; any other id returns
        // false so the caller knows it was not taken here, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x4 matches masks 0xc, 0xd and 0xe, so a new binder re-reads edit mode, date and
            // title and re-registers both LiveData, but the click listener (0x8) is not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for the date and 1 for
        // the title; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderRecordDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderRecordDate(androidx.lifecycle.LiveData<java.lang.String> BinderRecordDate, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.LiveData<java.lang.String> BinderTitle, int fieldId) {
        // Same rule for the title, setting bit 0x2.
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
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> binderRecordDate = null;
        androidx.lifecycle.LiveData<java.lang.String> binderTitle = null;
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder binder = mBinder;
        java.lang.String binderRecordDateGetValue = null;
        boolean isInEditMode = false;
        java.lang.String binderTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Edit mode is read only when the binder changes or on a full refresh; it is not
                // observed, so a later change shows only after setBinder or invalidateAll.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (binder != null) {
                            // read isInEditMode
                            isInEditMode = binder.isInEditMode();
                        }
                }
                // Example: after the date LiveData alone fires, dirtyFlags is 0x1; 0x1 & 0xd is
                // nonzero so this block runs, while 0x1 & 0xe and 0x1 & 0xc are zero, so the title
                // and delete icon stay as they are.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (binder != null) {
                            // read Binder.recordDate
                            binderRecordDate = binder.getRecordDate();
                        }
                        // Called even when binderRecordDate is null, so an observer on a previous
                        // binder's LiveData is replaced or dropped; with no binder the date text
                        // becomes null.
                        updateLiveDataRegistration(0, binderRecordDate);

                    if (binderRecordDate != null) {
                        // read Binder.recordDate.getValue()
                        binderRecordDateGetValue = binderRecordDate.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (binder != null) {
                            // read Binder.title
                            binderTitle = binder.getTitle();
                        }
                        // Same pattern for the title in observer slot 1.
                        updateLiveDataRegistration(1, binderTitle);

                    if (binderTitle != null) {
                        // read Binder.title.getValue()
                        binderTitleGetValue = binderTitle.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapter.visibleOrGone(this.ivIconDelete, isInEditMode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, binderRecordDateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, binderTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicalRecordsBinder binder = mBinder;



        // Reading mBinder into a local once means the null check and onClick act on the same
        // object even if setBinder runs in between; with no binder the tap is ignored, and
        // sourceId is not checked because there is only one click source.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {




            binder.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.recordDate
        flag 1 (0x2L): binder.title
        flag 2 (0x4L): binder
        flag 3 (0x8L): null
    flag mapping end*/
}
