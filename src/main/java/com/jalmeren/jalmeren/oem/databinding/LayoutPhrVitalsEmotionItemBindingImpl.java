/*
 * Binds one emotion entry card in a vitals list to a PhrVitalsEmotionBinder by observing seven of
 * the binder's MediatorLiveData fields and copying their values into the card's text, icon, text
 * color and icon visibility. Each setter or LiveData change sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the object lock and refreshes
 * only the views whose mask matches. Taps on the edit and delete icons go through two
 * OnClickListener objects back into _internalCallbackOnClick, which forwards Type.Edit or
 * Type.Delete to the current binder. Until setBinder is called, every view is bound to null
 * values, because each read starts from mBinder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsEmotionItemBindingImpl extends LayoutPhrVitalsEmotionItemBinding implements  com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. The numbers are their slots in the
        // bindings array, after the bound views at slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 9);
        sViewsWithIds.put(R.id.iv_margin_header, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Click listeners for the edit icon (source id 1) and the delete icon (source id 2). Both call
     * _internalCallbackOnClick on this object, which tells the taps apart by that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 11 is the number of view slots mapBindings fills: the bound views at 0 to 8 and the two
     * id-only views at 9 and 10.
     */
    public LayoutPhrVitalsEmotionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsEmotionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed fields, matching LiveData slots 0 to 6 in onFieldChange.
        // The casts assume the layout puts each view type at its slot; a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[4]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[8]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // mapBindings used these tags to find the bound views; they are cleared once each view is
        // held in a field.
        this.date.setTag(null);
        this.ivEmotion.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmotion.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvNotesValue.setTag(null);
        this.userName.setTag(null);
        // Links the root view to this binding so the root can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones flags with the full-invalidation bit alone, so the first
        // pass reads every LiveData and also installs the click listeners and the notes title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any finer bits. Nothing is skipped, because
                // 0x400 is in every mask that executeBindings tests.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which clears them all in one step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 3 is constants, 2 is binder and 16 is type. An unknown id
        // changes nothing and returns false, so the caller can tell that this layout lacks that
        // variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionBinder) variable);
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
     * Only stores the value. Unlike the other setters, it sets no dirty bit and requests no
     * rebind.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    /**
     * Marks 0x100, which is in every LiveData mask in executeBindings, so a new binder re-reads
     * and re-registers all seven LiveData fields. The listeners and notes title (0x400 only) are
     * left as they are.
     */
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Marks 0x200 and schedules a rebind. No view update in executeBindings tests 0x200.
     */
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed LiveData emits. localFieldId is the slot passed
     * to updateLiveDataRegistration. Returning true makes the base class schedule a rebind; any
     * slot outside 0 to 6 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderEmotion((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderEmotionIcon((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderEmotionTextColor((androidx.lifecycle.MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. This sets bit 0x1, so only the views that read
     * emotion refresh on the next pass.
     */
    private boolean onChangeBinderEmotion(androidx.lifecycle.MediatorLiveData<java.lang.String> Binderemotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2. The following handlers use 0x4, 0x8, 0x10, 0x20 and 0x40 for
     * slots 2 to 6.
     */
    private boolean onChangeBinderEmotionIcon(androidx.lifecycle.MediatorLiveData<java.lang.Integer> BinderemotionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderuserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BindervitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderisEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BindernoteData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderEmotionTextColor(androidx.lifecycle.MediatorLiveData<Integer> BinderemotionTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 emotion, 0x2 emotionIcon, 0x4 userName, 0x8 vitalDate, 0x10 isEditModeOff,
     * 0x20 note, 0x40 emotionTextColor, 0x100 binder, 0x200 type, 0x400 full invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together under the lock. A change that arrives while views
        // are being updated then sets a fresh bit for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every LiveData below comes from the same binder, even if
        // setBinder runs in the meantime.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderEmotion = null;
        boolean safeUnboxIsEditModeOff = false;
        java.lang.Integer binderEmotionIconGetValue = null;
        java.lang.String bindervitalDateGetValue = null;
        java.lang.String binderEmotionGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        int safeUnboxBinderEmotionTextColorGetValue = 0;
        java.lang.Integer binderEmotionTextColorGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> bindervitalDate = null;
        androidx.lifecycle.MediatorLiveData<Integer> binderEmotionTextColor = null;
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        java.lang.String binderUserNameGetValue = null;
        java.lang.String bindernoteDataGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderEmotionIcon = null;

        // 0x57f is the union of the seven per-field masks. If only 0x200 (type) is set, no
        // LiveData is read.
        if ((dirtyFlags & 0x57fL) != 0) {


            // 0x501 is full invalidation 0x400 plus binder 0x100 plus emotion 0x1. Example: only
            // the note LiveData fires, giving 0x20; 0x20 & 0x501 is 0, so this block is skipped
            // while the 0x520 block runs.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (binder != null) {
                        // read binder.emotion
                        binderEmotion = binder.getEmotion();
                    }
                    // This runs even when binderEmotion is null. It points slot 0's observer at
                    // the current LiveData, or drops it when there is no binder, so a replaced
                    // binder stops triggering rebinds.
                    updateLiveDataRegistration(0, binderEmotion);


                    if (binderEmotion != null) {
                        // read binder.emotion.getValue()
                        binderEmotionGetValue = binderEmotion.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {


                    if (binder != null) {
                        // read binder.emotionIcon
                        binderEmotionIcon = binder.getEmotionIcon();
                    }
                    updateLiveDataRegistration(1, binderEmotionIcon);


                    if (binderEmotionIcon != null) {
                        // read binder.emotionIcon.getValue()
                        binderEmotionIconGetValue = binderEmotionIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {


                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    updateLiveDataRegistration(2, binderUserName);


                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {


                    if (binder != null) {
                        // read binder.vitalDate
                        bindervitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(3, bindervitalDate);


                    if (bindervitalDate != null) {
                        // read binder.vitalDate.getValue()
                        bindervitalDateGetValue = bindervitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x510L) != 0) {


                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    updateLiveDataRegistration(4, binderIsEditModeOff);


                    // With no binder or no value yet, this stays null, and safeUnbox turns it into
                    // false for both icons.
                    if (binderIsEditModeOff != null) {
                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }


                    // read safeUnbox(binder.isEditModeOff.getValue())
                    safeUnboxIsEditModeOff = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x520L) != 0) {


                    if (binder != null) {
                        // read binder.note
                        binderNote = binder.getNote();
                    }
                    updateLiveDataRegistration(5, binderNote);


                    if (binderNote != null) {
                        // read binder.note.getValue()
                        bindernoteDataGetValue = binderNote.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {


                    if (binder != null) {
                        // read binder.emotionTextColor
                        binderEmotionTextColor = binder.getEmotionTextColor();
                    }
                    updateLiveDataRegistration(6, binderEmotionTextColor);


                    // A null color unboxes to 0, which setTextColor treats as fully transparent.
                    // The emotion text stays invisible until this LiveData holds a value.
                    if (binderEmotionTextColor != null) {
                        // read binder.emotionTextColor.getValue()
                        binderEmotionTextColorGetValue = binderEmotionTextColor.getValue();
                    }


                    // read safeUnbox(binder.emotionTextColor.getValue())
                    safeUnboxBinderEmotionTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderEmotionTextColorGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x508L) != 0) {

            // Each view update below reuses the mask of the LiveData it shows, so it runs exactly
            // when that value was re-read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, bindervitalDateGetValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.drawableImage(this.ivEmotion, binderEmotionIconGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // One value drives both icons, so edit and delete always share the same visibility
            // argument.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, safeUnboxIsEditModeOff);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, safeUnboxIsEditModeOff);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The listeners and the fixed notes-title key are set only on full invalidation, since
            // neither depends on the binder or any LiveData.
            this.ivIconDelete.setOnClickListener(mCallback5);
            this.ivIconEdit.setOnClickListener(mCallback4);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmotion, binderEmotionGetValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // tvEmotion's text and color come from different LiveData and update independently. A
            // color change (0x40) leaves the text untouched.
            this.tvEmotion.setTextColor(safeUnboxBinderEmotionTextColorGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotesValue, bindernoteDataGetValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionBinder binder = mBinder;



        // sourceId is the id given to each OnClickListener in the constructor: 1 is the edit icon
        // and 2 the delete icon. mBinder was copied to a local, so the null check and the call see
        // the same object. With no binder the tap does nothing, and any other id falls through.
        switch(sourceId) {
            case 1: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                // binder != null
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                // binder != null
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
}
