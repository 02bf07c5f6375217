/*
 * Binds one cognitive-vitals card to a PhrVitalsCognifitBinder: user name, date, pain-level score
 * and note text, plus edit and delete icons. setBinder, setType and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * and re-observes only the LiveData whose bits are set, and pushes the values into the views.
 * Changes to an observed LiveData come back through onFieldChange, which sets that field's bit so
 * the next pass refreshes it. Taps on the two icons go through their own listener objects into
 * _internalCallbackOnClick, which forwards Type.Edit or Type.Delete to the current binder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsCognifitItemBindingImpl extends LayoutPhrVitalsCognifitItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are listed here so mapBindings puts
        // header_section in slot 9 and iv_margin_header in slot 10 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 9);
        sViewsWithIds.put(R.id.iv_margin_header, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public LayoutPhrVitalsCognifitItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 11 views (indices 0 to 10),
        // which the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsCognifitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching the five LiveData slots 0 to 4
        // handled in onFieldChange.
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
        // Each bound view's tag is reset to null once the views are mapped; setRootTag then links
        // the root view to this binding.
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
        setRootTag(root);
        // listeners
        mCallback43 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // The first pass needs flag 0x100 so that the click listeners and fixed title texts get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x100 is part of every mask executeBindings tests,
                // so the next pass redoes every section.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3, 2 and 16 select constants, binder and type; an unknown id returns false so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCognifitBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Only stored: no dirty bit is set and no rebind is requested, because executeBindings
        // never reads mConstants.
        this.mConstants = Constants;
    }
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCognifitBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x40 is part of all five LiveData masks (0x141, 0x142, 0x144, 0x148, 0x150), so a
            // new binder makes the next pass re-read and re-observe every field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            // 0x80 is not in any mask tested by executeBindings, so a change of type alone updates
            // no view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true
        // reports that a bit was set, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderPainLevel((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the user name dirty; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderPainLevel(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        // Same pattern as the user name, using bit 0x2 for the pain level.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        // Same pattern, using bit 0x4 for the vital date.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Binder, int fieldId) {
        // Same pattern, using bit 0x8 for the edit-mode flag that drives icon visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        // Same pattern, using bit 0x10 for the note.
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
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderUserName = null;
        java.lang.String binderPainLevel = null;
        boolean binderIsEditModeOffGetValueBoolean = false;
        java.lang.String binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName1 = null;
        // mBinder is read once into a local, so every read in this pass uses the same binder even
        // if setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCognifitBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderPainLevel1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate1 = null;
        java.lang.String binderNoteStrNote = null;
        java.lang.String binderNote = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote1 = null;

        // 0x15f covers the five LiveData bits, the binder bit and invalidate-all. When only the
        // type changed (0x80), all reads are skipped.
        if ((dirtyFlags & 0x15fL) != 0) {


            // Example: after setBinder, 0x40 & 0x141 is nonzero, so the user name is re-read. A
            // note change alone gives 0x10 & 0x141 = 0, so it is skipped.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read binder != null ? binder.getUserName() : null
                    binderUserName1 = ((binder) != null) ? binder.getUserName() : null;

                    // Re-registers slot 0 on the current LiveData, replacing the earlier
                    // observation; when binder is null the slot is registered with null.
                    updateLiveDataRegistration(0, binderUserName1);


                    // read binder?.getUserName()?.value
                    binderUserName = (binderUserName1 != null) ? binderUserName1.getValue() : null;
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    // read binder != null ? binder.getPainLevel() : null
                    binderPainLevel1 = ((binder) != null) ? binder.getPainLevel() : null;

                    updateLiveDataRegistration(1, binderPainLevel1);


                    // read binder?.getPainLevel()?.value
                    binderPainLevel = (binderPainLevel1 != null) ? binderPainLevel1.getValue() : null;
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    // read binder != null ? binder.getVitalDate() : null
                    binderVitalDate1 = ((binder) != null) ? binder.getVitalDate() : null;

                    updateLiveDataRegistration(2, binderVitalDate1);


                    // read binder?.getVitalDate()?.value
                    binderVitalDate = (binderVitalDate1 != null) ? binderVitalDate1.getValue() : null;
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    // read binder != null ? binder.isEditModeOff() : null
                    binderIsEditModeOff = ((binder) != null) ? binder.isEditModeOff() : null;

                    updateLiveDataRegistration(3, binderIsEditModeOff);


                    // read binder?.isEditModeOff()?.value
                    binderIsEditModeOffGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox((binderIsEditModeOff != null) ? binderIsEditModeOff.getValue() : null);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    // read binder != null ? binder.getNote() : null
                    binderNote1 = ((binder) != null) ? binder.getNote() : null;

                    updateLiveDataRegistration(4, binderNote1);


                    // read binder?.getNote()?.value
                    binderNoteStrNote = (binderNote1 != null) ? binderNote1.getValue() : null;

                    binderNote = binderNoteStrNote;
            }
        }
        // Each view update checks the same mask as its read above, so a setter runs only in the
        // pass that just read its value.
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDate);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOffGetValueBoolean);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOffGetValueBoolean);
        }
        // Runs only on invalidate-all: the listeners and the title texts, which have fixed keys,
        // do not depend on the binder.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback44);
            this.ivIconEdit.setOnClickListener(mCallback43);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPainLevelTitle, "kScore");
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotesValue, binderNote);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPainLevelValue, binderPainLevel);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCognifitBinder binder = mBinder;
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;



        // A null binder makes a tap do nothing. sourceId values other than 1 and 2 fall through
        // with no action.
        switch(sourceId) {
            case 2: {
                // binder.onClick(Type.Delete)

                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
            case 1: {
                // binder.onClick(Type.Edit)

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
    /* flag mapping
        flag 0 (0x1L): binder.userName
        flag 1 (0x2L): binder.painLevel
        flag 2 (0x4L): binder.vitalDate
        flag 3 (0x8L): binder.isEditModeOff
        flag 4 (0x10L): binder.note
        flag 6 (0x40L): binder
        flag 7 (0x80L): type
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
