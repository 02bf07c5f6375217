/*
 * Binds one score-item card by copying a PhrVitalsScoreBinder's user name, date, score, note and
 * edit-mode flag from its MediatorLiveData fields into text and icon views, and sends taps on the
 * edit and delete icons back to that binder. All state flows through the 64-bit mDirtyFlags mask.
 * Setters and LiveData change handlers OR bits into it and then request a rebind. executeBindings
 * reads and clears the mask under the object lock, then refreshes only the views whose bits are
 * set. The constructor ends with invalidateAll so that the first pass attaches the listeners and
 * the fixed titles.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

/**
 * Implementing the callback Listener lets both icon listeners send their taps to
 * _internalCallbackOnClick, each tagged with its own source id.
 */
public class LayoutPhrVitalsScoreItemBindingImpl extends LayoutPhrVitalsScoreItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 9 and 10, after slots 0 to 8 of
        // the bound views, which is why mapBindings is asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 9);
        sViewsWithIds.put(R.id.iv_margin_header, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * mCallback42 above carries source id 2 and goes on the delete icon; this one carries id 1 and
     * goes on the edit icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public LayoutPhrVitalsScoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 11 views into an array indexed by their slot numbers and passes it
        // to the private constructor, which casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsScoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange; bindings[0], the root card, is kept in this class instead of being passed
        // up.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[8]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags used to find views while mapping are cleared, so the views keep no leftover
        // tags.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvNotesValue.setTag(null);
        this.tvPainLevelTitle.setTag(null);
        this.tvPainLevelValue.setTag(null);
        this.userName.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback42 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x100, and every mask tested in executeBindings contains that bit, so the
        // first pass sets every view, listener and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x100 alone already satisfies every branch
                // in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3, 2 and 16 route to the constants, binder and type setters; any other id returns
        // false, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsScoreBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads mConstants.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsScoreBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x40 is in every binder mask (0x141, 0x142, 0x144, 0x148, 0x150), so a new
            // binder re-reads all five LiveData fields and moves the observers onto the new
            // objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x80 is in none of the masks tested by executeBindings, so a change of type
            // alone updates no view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets dirty bit
        // 1 << n; for example, slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderScore((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // fieldId 0 means the observed LiveData's value changed; returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderScore(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        // Bit 0x8 drives only the visibility block for the edit and delete icons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing the mask under the same lock means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsScoreBinder binder = mBinder;
        java.lang.String binderVitalDateGetValue = null;
        java.lang.String binderScoreGetValue = null;
        java.lang.String binderNoteGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        java.lang.String binderUserNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderScore = null;
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        boolean isEditModeOff = false;

        // 0x15f is the union of the five LiveData bits, the binder bit 0x40 and the full-refresh
        // bit 0x100; if none of these is set, no binder value is read.
        if ((dirtyFlags & 0x15fL) != 0) {


            // Example: a userName change sets 0x1, and 0x1 & 0x141 is nonzero, so only this read
            // and the userName setText run; a new binder (0x40) or a full pass (0x100) also enters
            // this branch.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    // This runs even when binderUserName is null, so the observer on the old
                    // binder's LiveData is released; slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, binderUserName);


                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (binder != null) {
                        // read binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(1, binderVitalDate);


                    if (binderVitalDate != null) {
                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (binder != null) {
                        // read binder.score
                        binderScore = binder.getScore();
                    }
                    updateLiveDataRegistration(2, binderScore);


                    if (binderScore != null) {
                        // read binder.score.getValue()
                        binderScoreGetValue = binderScore.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    updateLiveDataRegistration(3, binderIsEditModeOff);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false before visibleOrGone receives it.
                    if (binderIsEditModeOff != null) {
                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }


                    // read safeUnbox(binder.isEditModeOff.getValue())
                    isEditModeOff = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (binder != null) {
                        // read binder.note
                        binderNote = binder.getNote();
                    }
                    updateLiveDataRegistration(4, binderNote);


                    if (binderNote != null) {
                        // read binder.note.getValue()
                        binderNoteGetValue = binderNote.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue);
        }
        // Both icons receive the same isEditModeOff value, so they always get the same visibility
        // call.
        if ((dirtyFlags & 0x148L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, isEditModeOff);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, isEditModeOff);
        }
        // Listeners and the title keys do not depend on data, so they are applied only on a full
        // pass (0x100), which happens after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback42);
            this.ivIconEdit.setOnClickListener(mCallback41);
                    com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
                    com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPainLevelTitle, "kScore");
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotesValue, binderNoteGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPainLevelValue, binderScoreGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    /**
     * sourceId 1 is the edit icon and 2 is the delete icon; mBinder is copied to a local before
     * the null check so the check and the call use the same object, and a null binder makes the
     * tap do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = null;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsScoreBinder binder = null;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Type
                type = mType;
                // binder
                binder = mBinder;
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);


                if (binderJavaLangObjectNull) {

                    // Passes the fixed Type.Edit value rather than the bound mType.
                    binder.onClick(Type.Edit);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Type
                type = mType;
                // binder
                binder = mBinder;
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);


                if (binderJavaLangObjectNull) {

                    // Likewise passes the fixed Type.Delete value.
                    binder.onClick(Type.Delete);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.userName
        flag 1 (0x2L): binder.vitalDate
        flag 2 (0x4L): binder.score
        flag 3 (0x8L): binder.isEditModeOff
        flag 4 (0x10L): binder.note
        flag 6 (0x40L): binder
        flag 7 (0x80L): type
        flag 8 (0x100L): null
    flag mapping end*/
}
