/*
 * Binds one A1c list item view to a PhrA1cBinder by observing five MediatorLiveData values: user
 * name, A1c value, date, edit-mode flag and notes. Each value is watched through a local field
 * slot from 0 to 4, and each change sets its own bit in mDirtyFlags. setBinder, setType and
 * invalidateAll set the bits 0x20, 0x40 and 0x80. executeBindings then takes and clears the flags,
 * rereads only the LiveData whose bits are set, and pushes the values into the text views and icon
 * visibility. Clicks on the edit and delete icons go through callbacks with ids 1 and 2 to
 * _internalCallbackOnClick, which passes Type.Edit or Type.Delete to the binder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class ListItemPhrA1cBindingImpl extends ListItemPhrA1cBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression take array slots 7 to 10, while slots 0
        // to 6 hold the bound views, so mapBindings needs 11 slots in all.
        sViewsWithIds.put(R.id.gl, 7);
        sViewsWithIds.put(R.id.iv_margin, 8);
        sViewsWithIds.put(R.id.tv_percentage, 9);
        sViewsWithIds.put(R.id.tv_insulin_consumed, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ListItemPhrA1cBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an 11-slot array, which the private
        // constructor then casts into typed view fields by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemPhrA1cBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, and it must match the LiveData slots 0 to
        // 4 handled in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views, so the
        // tags are free for other use.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvA1cValue.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvNotes.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings does a full bind and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every view-update mask in executeBindings contains
                // 0x80, so this one bit refreshes every view and rewires the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, which includes the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 16 are the same ids that setBinder and setType pass to notifyPropertyChanged.
        // Any other id returns false, meaning the variable does not belong to this layout.
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrA1cBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrA1cBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Every LiveData mask in executeBindings includes 0x20, so a new binder rereads all
            // five values and moves each slot's registration to the new binder's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            // No mask in executeBindings includes 0x40, so setting the type alone changes no view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // tells the base class to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderA1cValue((androidx.lifecycle.MediatorLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNotes((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // Only fieldId 0, meaning the whole LiveData value changed, marks the user name dirty.
        // Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderA1cValue(androidx.lifecycle.MediatorLiveData<java.lang.Float> BinderA1cValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNotes(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalmeren.jalmeren.views.phr.adapters.PhrA1cBinder binder = mBinder;
        java.lang.String notesBinderGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Float> binderA1cValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNotes = null;
        boolean binderIsEditModeOffGetValue = false;
        java.lang.String binderUserNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        java.lang.Float binderA1cValueGetValue = null;

        // 0xbf is every bit except 0x40, the type bit, so a pass triggered only by setType reads
        // no LiveData.
        if ((dirtyFlags & 0xbfL) != 0) {

            // 0xa1 is the userName bit 0x1 plus the binder bit 0x20 and the invalidate bit 0x80.
            // For example, a user name change sets only 0x1, so just this block runs and only
            // tvUserName is updated further down.
            if ((dirtyFlags & 0xa1L) != 0) {

                if (binder != null) {
                    // read binder.userName
                    binderUserName = binder.getUserName();
                }
                // With a null binder this passes null, which drops the observer on slot 0 so that
                // the old LiveData stops dirtying this binding.
                updateLiveDataRegistration(0, binderUserName);


                if (binderUserName != null) {
                    // read binder.userName.getValue()
                    binderUserNameGetValue = binderUserName.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (binder != null) {
                    // read binder.a1cValue
                    binderA1cValue = binder.getA1cValue();
                }
                updateLiveDataRegistration(1, binderA1cValue);


                if (binderA1cValue != null) {
                    // read binder.a1cValue.getValue()
                    binderA1cValueGetValue = binderA1cValue.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (binder != null) {
                    // read binder.vitalDate
                    binderVitalDate = binder.getVitalDate();
                }
                updateLiveDataRegistration(2, binderVitalDate);


                if (binderVitalDate != null) {
                    // read binder.vitalDate.getValue()
                    binderVitalDateGetValue = binderVitalDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (binder != null) {
                    // read binder.isEditModeOff
                    binderIsEditModeOff = binder.isEditModeOff();
                }
                updateLiveDataRegistration(3, binderIsEditModeOff);


                if (binderIsEditModeOff != null) {
                    // read binder.isEditModeOff.getValue(), a null value counts as false
                    binderIsEditModeOffGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOff.getValue());
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (binder != null) {
                    // read binder.notes
                    binderNotes = binder.getNotes();
                }
                updateLiveDataRegistration(4, binderNotes);


                if (binderNotes != null) {
                    // read binder.notes.getValue()
                    notesBinderGetValue = binderNotes.getValue();
                }
            }
        }
        // Both icons follow the same edit-mode flag. A null LiveData or a null value gives false
        // here.
        if ((dirtyFlags & 0xa8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOffGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOffGetValue);
        }
        // The two callbacks are final and never change, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback18);
            this.ivIconEdit.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The Float may be null when the binder or its value is missing, and the adapter
            // receives that null as it is.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.a1cTextAndColor(this.tvA1cValue, binderA1cValueGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, notesBinderGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrA1cBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;


        // sourceId comes from the ids given to the callbacks in the constructor: 2 for the delete
        // icon and 1 for the edit icon. A null binder makes either click do nothing.
        switch(sourceId) {
            case 2: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
            case 1: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
