/*
 * Binds one pulse-oximeter list item to a PhrPulseOxiMeterItemBinder by observing six
 * MediatorLiveData values on it: date, SpO2, pulse, user, notes and an edit-mode flag. Each
 * LiveData change, each setBinder or setType call and invalidateAll sets bits in a shared
 * dirty-flag mask under a lock and asks for a rebind. executeBindings then takes and clears that
 * mask in one step and refreshes only the views whose mask bits are set. Three click callbacks
 * route through _internalCallbackOnClick by source id to binder.onClick with Item, Edit or Delete.
 * The constructor must map the views and build the callbacks before invalidateAll, because the
 * first pass installs those callbacks.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Implements the click Listener so that each callback object built in the constructor can call
 * back into _internalCallbackOnClick with its own source id.
 */
public class PhrPulseOxiMeterItemBindingImpl extends PhrPulseOxiMeterItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, so mapBindings still puts
        // them in slots 9, 10 and 11 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.txt_spo2_unit, 10);
        sViewsWithIds.put(R.id.txt_pulse_unit, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * mboundView8 receives the notes text, and mboundView1 receives the whole-item click. Neither
     * has an id, so only this class holds them.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback8, mCallback9 and mCallback10 carry source ids 1, 2 and 3. Because they are final
     * and built once, executeBindings installs them only on a full invalidation.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public PhrPulseOxiMeterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of view slots in the layout, indices 0 to 11, which the private
        // constructor below casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhrPulseOxiMeterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed LiveData fields. It matches local field ids 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[5]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // for other use.
        this.card.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.txtDate.setTag(null);
        this.txtPulse.setTag(null);
        this.txtSpo2.setTag(null);
        this.txtUser.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on the same root can
        // find it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Source ids are what the switch in _internalCallbackOnClick branches on, so id 3 must
        // stay the delete action and id 2 the edit action.
        mCallback10 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Must run after the callbacks exist, since the first executeBindings sets them as
        // listeners under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x100 alone. Every mask tested in executeBindings
                // includes 0x100, so a full invalidation refreshes every view and listener. For
                // example, 0x100 & 0x141 is nonzero, so the date is re-read.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The layout has no included child bindings,
            // so nothing else needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell that the
        // variable was ignored. Id 2 goes to the binder and id 16 to the type.
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder Binder) {
        // The binder is stored before its bit is set. Bit 0x40 is in every LiveData mask (0x141 to
        // 0x160), so a new binder re-reads and re-registers all six values but leaves the click
        // listeners as they are.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // Bit 0x80 only appears in the union mask 0x17f, so setting the type by itself rebinds no
        // view. The click path reads mType at click time instead.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. The
        // cast for each case has to match the type registered in that slot, for example slot 2
        // holds the Boolean edit-mode LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderDate((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 1 :
                return onChangeBinderSpo2Value((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 2 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBinderPulse((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 4 :
                return onChangeBinderUser((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 5 :
                return onChangeBinderNotes((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderDate(androidx.lifecycle.MediatorLiveData<String> BinderDate, int fieldId) {
        // For a LiveData, fieldId 0 signals a value change. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSpo2Value(androidx.lifecycle.MediatorLiveData<String> BinderSpo2Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderPulse(androidx.lifecycle.MediatorLiveData<String> BinderPulse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUser(androidx.lifecycle.MediatorLiveData<String> BinderUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNotes(androidx.lifecycle.MediatorLiveData<String> BinderNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a change that arrives during this
            // pass sets fresh bits and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BinderNotesGetValue = null;
        java.lang.String BinderSpo2ValueGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff = null;
        java.lang.String BinderDateGetValue = null;
        java.lang.String BinderPulseGetValue = null;
        java.lang.String BinderUserGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUser = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSpo2Value = null;
        com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder Binder = mBinder;
        boolean androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOff = false;
        java.lang.Boolean BinderIsEditModeOffGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderPulse = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNotes = null;

        // 0x17f is the union of the six LiveData masks: 0x100, 0x40 and bits 0x1 to 0x20.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 is 0x100, 0x40 and 0x1, so the date is read on a full invalidation, on a new
            // binder, or when the date LiveData changes.
            if ((dirtyFlags & 0x141L) != 0) {
                    // read Binder.date
                    BinderDate = null;
                if (Binder != null) {
                    BinderDate = Binder.getDate();
                }
                // Passing the new LiveData, or null when there is no binder, moves slot 0's
                // observation to it. With a null binder every value stays null and each text is
                // set to null.
                updateLiveDataRegistration(0, BinderDate);


                if (BinderDate != null) {
                    // read Binder.date.getValue()
                    BinderDateGetValue = BinderDate.getValue();
                }
            }
            // 0x142 is the same as the date mask but with bit 0x2 for SpO2 changes. The pulse
            // (0x148), user (0x150) and notes (0x160) blocks follow the same pattern with their
            // own bits.
            if ((dirtyFlags & 0x142L) != 0) {
                    // read Binder.spo2Value
                    BinderSpo2Value = null;
                if (Binder != null) {
                    BinderSpo2Value = Binder.getSpo2Value();
                }
                updateLiveDataRegistration(1, BinderSpo2Value);


                if (BinderSpo2Value != null) {
                    // read Binder.spo2Value.getValue()
                    BinderSpo2ValueGetValue = BinderSpo2Value.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    // read Binder.isEditModeOff
                    BinderIsEditModeOff = null;
                if (Binder != null) {
                    BinderIsEditModeOff = Binder.isEditModeOff();
                }
                updateLiveDataRegistration(2, BinderIsEditModeOff);


                // A missing LiveData or a null value leaves the Boolean null, and safeUnbox then
                // gives false.
                if (BinderIsEditModeOff != null) {
                    // read Binder.isEditModeOff.getValue()
                    BinderIsEditModeOffGetValue = BinderIsEditModeOff.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Binder.isEditModeOff.getValue())
                androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOff = androidx.databinding.ViewDataBinding.safeUnbox(BinderIsEditModeOffGetValue);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                    // read Binder.pulse
                    BinderPulse = null;
                if (Binder != null) {
                    BinderPulse = Binder.getPulse();
                }
                updateLiveDataRegistration(3, BinderPulse);


                if (BinderPulse != null) {
                    // read Binder.pulse.getValue()
                    BinderPulseGetValue = BinderPulse.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                    // read Binder.user
                    BinderUser = null;
                if (Binder != null) {
                    BinderUser = Binder.getUser();
                }
                updateLiveDataRegistration(4, BinderUser);


                if (BinderUser != null) {
                    // read Binder.user.getValue()
                    BinderUserGetValue = BinderUser.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    // read Binder.notes
                    BinderNotes = null;
                if (Binder != null) {
                    BinderNotes = Binder.getNotes();
                }
                updateLiveDataRegistration(5, BinderNotes);


                if (BinderNotes != null) {
                    // read Binder.notes.getValue()
                    BinderNotesGetValue = BinderNotes.getValue();
                }
            }
        }
        // Both icons share the one edit-mode value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x144L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOff);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, androidxDatabindingViewDataBindingSafeUnboxBinderIsEditModeOff);
        }
        // Only bit 0x100 installs the listeners, which is why invalidateAll sets it and setBinder
        // does not.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback10);
            this.ivIconEdit.setOnClickListener(mCallback9);
            this.mboundView1.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The text views are refreshed independently, so a pulse change (0x8) touches only
            // txtPulse and leaves the other texts untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, BinderNotesGetValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, BinderDateGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPulse, BinderPulseGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSpo2, BinderSpo2ValueGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUser, BinderUserGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mType and mBinder into locals first, so a concurrent setBinder cannot
        // change the binder between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    // With a null binder the click is silently dropped. The action passed is a
                    // fixed Type constant chosen by the source id.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterItemBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {



                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.date
        flag 1 (0x2L): binder.spo2Value
        flag 2 (0x4L): binder.isEditModeOff
        flag 3 (0x8L): binder.pulse
        flag 4 (0x10L): binder.user
        flag 5 (0x20L): binder.notes
        flag 6 (0x40L): binder
        flag 7 (0x80L): type
        flag 8 (0x100L): null
    flag mapping end*/
}
