/*
 * Binds one asthma-trigger card to a PhrAsthmaTriggersBinder: ten MediatorLiveData values fill the
 * text views and set whether the edit and delete icons show, and clicks on those icons call
 * binder.onClick with Edit or Delete. setBinder, setType and every observed LiveData change only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears that mask
 * under the lock, re-reads just the LiveData whose bit is set, re-registers observers on them, and
 * then writes the matching views. The constructor ends with invalidateAll, so the first pass fills
 * every view and attaches the click listeners.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.generated.callback.OnClickListener;

public class ListItemPhrAsthmaTriggersBindingImpl extends ListItemPhrAsthmaTriggersBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression go into slots 12 to 19 of the bindings array, after
        // the tagged views in slots 0 to 11; 12 is the guideline gl and 19 is iv_margin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl, 12);
        sViewsWithIds.put(R.id.tv_title_where, 13);
        sViewsWithIds.put(R.id.tv_title_when, 14);
        sViewsWithIds.put(R.id.tv_title_severity, 15);
        sViewsWithIds.put(R.id.tv_title_condition, 16);
        sViewsWithIds.put(R.id.tv_title_surroundings, 17);
        sViewsWithIds.put(R.id.tv_title_remedy, 18);
        sViewsWithIds.put(R.id.iv_margin, 19);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * mapBindings walks the view tree under root into an array of 20 slots, one more than the
     * largest index used (19). Adding a view to the layout means this count and sViewsWithIds must
     * grow together.
     */
    public ListItemPhrAsthmaTriggersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ListItemPhrAsthmaTriggersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable slots (0 to 9), one per LiveData that
        // updateLiveDataRegistration and onFieldChange handle. The views that follow must stay in
        // the superclass constructor's parameter order, since each is cast from a fixed array
        // slot.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Each view that carries a binding expression has its tag cleared once it has been located
        // in the bindings array.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActivityCondition.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvNotes.setTag(null);
        this.tvRemedy.setTag(null);
        this.tvSeverity.setTag(null);
        this.tvSurroundings.setTag(null);
        this.tvUserName.setTag(null);
        this.tvWhen.setTag(null);
        this.tvWhere.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        // Schedules the first full pass, which fills every view and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone is enough: every view mask in
                // executeBindings contains 0x1000, so this one bit makes all ten values re-read
                // and all views rewritten.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed; there are no included layouts to ask
            // as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 2 and 16 are the binding ids for binder and type. Any other id returns false, which tells
     * the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder Binder) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // binder. 0x400 is in every per-field mask, so a new binder makes all ten LiveData be
        // re-read and observed on the new instance, and observers on the old binder's LiveData are
        // replaced.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // 0x800 is not in any mask tested by executeBindings, including 0x17ff, so a change to the
        // type alone rewrites no view on the next pass.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // surrounding, 1 when, 2 user name, 3 condition, 4 vital date, 5 edit mode, 6 remedy, 7
        // where, 8 note, 9 severity). The method returns true only when it set a dirty bit, which
        // asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderSurrounding((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderWhen((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderCondition((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBinderRemedy((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderWhere((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeBinderSeverity((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderSurrounding(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSurrounding, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks slot 0 dirty with bit 0x1; that bit
        // is later matched by the 0x1401 checks. Any other fieldId changes nothing and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderWhen(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderWhen, int fieldId) {
        // Bit 0x2 is later matched by the 0x1402 checks that refresh tvWhen.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderCondition(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCondition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        // Bit 0x20 is later matched by the 0x1420 checks, which set the visibility of both icons
        // together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderRemedy(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderRemedy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderWhere(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderWhere, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSeverity(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSeverity, int fieldId) {
        // Bit 0x200 is the last field bit; slots 0 to 9 use bits 0x1 to 0x200 in order.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderSurroundingGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderWhen = null;
        java.lang.String binderWhenGetValue = null;
        java.lang.String binderUserNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        java.lang.String binderConditionGetValue = null;
        java.lang.Boolean binderIsEditModeOffGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderCondition = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderRemedy = null;
        java.lang.String binderRemedyGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderWhere = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        java.lang.String binderWhereGetValue = null;
        java.lang.String binderNoteGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderSeverity = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.String binderSeverityGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderSurrounding = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = false;

        // The binder is read once into a local, so every block in this pass uses the same instance
        // even if setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder binder = mBinder;

        // 0x17ff is the initial bit 0x1000, the binder bit 0x400 and the ten field bits 0x1 to
        // 0x200; the type bit 0x800 is left out.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each block's mask is its field bit OR 0x400 OR 0x1000. For example, if only the
            // surrounding LiveData emits, dirtyFlags is 0x1; 0x1 & 0x1401 is non-zero, but 0x1 &
            // 0x1402 and the other masks are zero, so only tvSurroundings is read and written.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (binder != null) {
                        // read binder.surrounding
                        binderSurrounding = binder.getSurrounding();
                    }
                    // This call runs even when binderSurrounding is null, so a binder with no
                    // LiveData, or no binder at all, also changes what slot 0 observes.
                    updateLiveDataRegistration(0, binderSurrounding);


                    // If the binder or its LiveData is null, the value stays null and null is
                    // written to the view.
                    if (binderSurrounding != null) {
                        // read binder.surrounding.getValue()
                        binderSurroundingGetValue = binderSurrounding.getValue();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (binder != null) {
                        // read binder._when
                        binderWhen = binder.get_when();
                    }
                    updateLiveDataRegistration(1, binderWhen);


                    if (binderWhen != null) {
                        // read binder._when.getValue()
                        binderWhenGetValue = binderWhen.getValue();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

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
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (binder != null) {
                        // read binder.condition
                        binderCondition = binder.getCondition();
                    }
                    updateLiveDataRegistration(3, binderCondition);


                    if (binderCondition != null) {
                        // read binder.condition.getValue()
                        binderConditionGetValue = binderCondition.getValue();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (binder != null) {
                        // read binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(4, binderVitalDate);


                    if (binderVitalDate != null) {
                        // read binder.vitalDate.getValue()
                        binderVitalDateGetValue = binderVitalDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeOff
                        binderIsEditModeOff = binder.isEditModeOff();
                    }
                    updateLiveDataRegistration(5, binderIsEditModeOff);


                    if (binderIsEditModeOff != null) {
                        // read binder.isEditModeOff.getValue()
                        binderIsEditModeOffGetValue = binderIsEditModeOff.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binder.isEditModeOff.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (binder != null) {
                        // read binder.remedy
                        binderRemedy = binder.getRemedy();
                    }
                    updateLiveDataRegistration(6, binderRemedy);


                    if (binderRemedy != null) {
                        // read binder.remedy.getValue()
                        binderRemedyGetValue = binderRemedy.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (binder != null) {
                        // read binder.where
                        binderWhere = binder.getWhere();
                    }
                    updateLiveDataRegistration(7, binderWhere);


                    if (binderWhere != null) {
                        // read binder.where.getValue()
                        binderWhereGetValue = binderWhere.getValue();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (binder != null) {
                        // read binder.note
                        binderNote = binder.getNote();
                    }
                    updateLiveDataRegistration(8, binderNote);


                    if (binderNote != null) {
                        // read binder.note.getValue()
                        binderNoteGetValue = binderNote.getValue();
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {

                    if (binder != null) {
                        // read binder.severity
                        binderSeverity = binder.getSeverity();
                    }
                    updateLiveDataRegistration(9, binderSeverity);


                    if (binderSeverity != null) {
                        // read binder.severity.getValue()
                        binderSeverityGetValue = binderSeverity.getValue();
                    }
            }
        }
        // All reads finish before any view is written. Each write uses the same mask as its read,
        // so a view is touched only when its own LiveData, the binder, or the initial bit changed.
        if ((dirtyFlags & 0x1408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivityCondition, binderConditionGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNoteGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemedy, binderRemedyGetValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeverity, binderSeverityGetValue);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSurroundings, binderSurroundingGetValue);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // The same unboxed flag drives both icons, so edit and delete always share a
            // visibility state.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOffGetValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWhen, binderWhenGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWhere, binderWhereGetValue);
        }
        // Listeners are attached only on a pass where 0x1000 is set, which only invalidateAll
        // does. setBinder does not need them attached again, because the click handler reads
        // mBinder when the click happens.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.ivIconDelete.setOnClickListener(mCallback32);
            this.ivIconEdit.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback32;
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                boolean javaLangObjectNull = false;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder binder = mBinder;

                // binder.onClick is called only when a binder is set; on null nothing happens.
                javaLangObjectNull = (binder) != (null);
                if (javaLangObjectNull) {
                    // Delete is passed as a fixed value; the type read above does not take part in
                    // the call.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                boolean javaLangObjectNull = false;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersBinder binder = mBinder;

                javaLangObjectNull = (binder) != (null);
                if (javaLangObjectNull) {
                    // Edit is passed as a fixed value, in the same way as Delete in the branch
                    // above.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
        }
    }
    /**
     * Listener for the edit icon, created with source id 1.
     */
    private final android.view.View.OnClickListener mCallback31;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.surrounding
        flag 1 (0x2L): binder._when
        flag 2 (0x4L): binder.userName
        flag 3 (0x8L): binder.condition
        flag 4 (0x10L): binder.vitalDate
        flag 5 (0x20L): binder.isEditModeOff
        flag 6 (0x40L): binder.remedy
        flag 7 (0x80L): binder.where
        flag 8 (0x100L): binder.note
        flag 9 (0x200L): binder.severity
        flag 10 (0x400L): binder
        flag 11 (0x800L): type
        flag 12 (0x1000L): null
    flag mapping end*/
}
