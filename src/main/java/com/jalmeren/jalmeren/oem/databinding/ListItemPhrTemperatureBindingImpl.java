/*
 * Binds one temperature list-item card to a PhrTemperatureBinder. executeBindings reads six
 * MediatorLiveData values (temperature, userName, vitalDate, isEditModeOff, note, tempUnit) into
 * five text views and into the visibility of the edit and delete icons, and clicks on those icons
 * call binder.onClick with Edit or Delete. mDirtyFlags, guarded by synchronized(this), links the
 * parts: setters, LiveData change callbacks and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the mask and updates only the views whose bits are set. The
 * slot numbers given to updateLiveDataRegistration are the localFieldIds that onFieldChange
 * receives.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Dirty bits: 0x1 temperature, 0x2 userName, 0x4 vitalDate, 0x8 isEditModeOff, 0x10 note, 0x20
 * tempUnit, 0x40 binder, 0x80 type, 0x100 full rebind.
 */
public class ListItemPhrTemperatureBindingImpl extends ListItemPhrTemperatureBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_margin, 8);
        sViewsWithIds.put(R.id.iv_thermometer, 9);
        sViewsWithIds.put(R.id.tv_symbol_degree, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Edit-icon listener; it reports source id 1 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Delete-icon listener; it reports source id 2 to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public ListItemPhrTemperatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10, from the layout's binding tags and
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemPhrTemperatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, 0 to 5. Each cast must match the superclass
        // parameter at the same position, or the constructor throws ClassCastException.
        super(bindingComponent, root, 6
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The binding tags were needed only to find these views; they are cleared once the views
        // are stored.
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvNotes.setTag(null);
        this.tvTempUnit.setTag(null);
        this.tvTempValue.setTag(null);
        this.tvUserName.setTag(null);
        // Associates this binding with the root view so that a later lookup for that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback45 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x100 is part of every check in
                // executeBindings, so it alone refreshes everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 16 are accepted; any other id returns false. A value of the wrong class
        // throws ClassCastException in the cast.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder Binder) {
        // Bit 0x40 is part of every LiveData check, so a new binder re-reads all six values and
        // moves every observer slot to the new binder's LiveData.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged reports property 2 to observers of this binding; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // Bit 0x80 is masked out of every check, so a type change alone updates nothing. For
        // example, 0x80 & 0x17f = 0, and no value is read.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slot: 0 temperature, 1 userName, 2 vitalDate, 3
        // isEditModeOff, 4 note, 5 tempUnit. true makes the library request a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTemperature((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderIsEditModeOff((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBinderNote((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderTempUnit((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTemperature(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTemperature, int fieldId) {
        // Only fieldId 0, reported by the LiveData observer on a value change, marks the
        // temperature bit. Other ids return false and trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // Works the same way, setting bit 0x2 for userName.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        // Works the same way, setting bit 0x4 for vitalDate.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOff(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOff, int fieldId) {
        // Works the same way, setting bit 0x8 for icon visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderNote(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNote, int fieldId) {
        // Works the same way, setting bit 0x10 for note.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBinderTempUnit(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTempUnit, int fieldId) {
        // Works the same way, setting bit 0x20 for tempUnit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared atomically. Bits set by changes during the view writes
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderTemperatureValue = null;
        java.lang.String binderNoteValue = null;
        // One snapshot of mBinder serves the whole pass. A null binder makes each LiveData null,
        // which unregisters its slot and passes null to setText.
        com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTemperature = null;
        java.lang.String binderUserNameGet = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        java.lang.String binderVitalDateValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNote = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOff = null;
        java.lang.String binderTempUnitValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTempUnit = null;
        java.lang.Boolean binderIsEditModeOffValue = null;
        boolean isEditModeOffValue = false;

        // 0x17f is every bit except 0x80 (type), so a type-only change skips all reads.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 = 0x100 | 0x40 | 0x1, so temperature is re-read on a full rebind, on a new
            // binder or on its own change. The other blocks use the same pattern with their own
            // bits.
            if ((dirtyFlags & 0x141L) != 0) {

                        if (binder != null) {
                            // read Binder.temperature
                            binderTemperature = binder.getTemperature();
                        }
                        // This runs even when binderTemperature is null, so the slot drops its
                        // observer of a previous LiveData.
                        updateLiveDataRegistration(0, binderTemperature);


                        if (binderTemperature != null) {
                            // read Binder.temperature LiveData<T>.getValue()
                            binderTemperatureValue = binderTemperature.getValue();
                        }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                        if (binder != null) {
                            // read Binder.userName
                            binderUserName = binder.getUserName();
                        }
                        updateLiveDataRegistration(1, binderUserName);


                        if (binderUserName != null) {
                            // read Binder.userName LiveData<T>.getValue()
                            binderUserNameGet = binderUserName.getValue();
                        }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                        if (binder != null) {
                            // read Binder.vitalDate
                            binderVitalDate = binder.getVitalDate();
                        }
                        updateLiveDataRegistration(2, binderVitalDate);


                        if (binderVitalDate != null) {
                            // read Binder.vitalDate LiveData<T>.getValue()
                            binderVitalDateValue = binderVitalDate.getValue();
                        }
            }
            // safeUnbox maps a null Boolean, whether from a null binder, a null LiveData or an
            // unset value, to false, and that false goes to both icons.
            if ((dirtyFlags & 0x148L) != 0) {

                        if (binder != null) {
                            // read Binder.isEditModeOff
                            binderIsEditModeOff = binder.isEditModeOff();
                        }
                        updateLiveDataRegistration(3, binderIsEditModeOff);


                        if (binderIsEditModeOff != null) {
                            // read Binder.isEditModeOff LiveData<T>.getValue()
                            binderIsEditModeOffValue = binderIsEditModeOff.getValue();
                        }


                        // read safeUnbox(Binder.isEditModeOff LiveData<T>.getValue())
                        isEditModeOffValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffValue);
            }
            if ((dirtyFlags & 0x150L) != 0) {

                        if (binder != null) {
                            // read Binder.note
                            binderNote = binder.getNote();
                        }
                        updateLiveDataRegistration(4, binderNote);


                        if (binderNote != null) {
                            // read Binder.note LiveData<T>.getValue()
                            binderNoteValue = binderNote.getValue();
                        }
            }
            // 0x160 = 0x100 | 0x40 | 0x20; the unit has its own bit, separate from temperature.
            if ((dirtyFlags & 0x160L) != 0) {

                        if (binder != null) {
                            // read Binder.tempUnit
                            binderTempUnit = binder.getTempUnit();
                        }
                        updateLiveDataRegistration(5, binderTempUnit);


                        if (binderTempUnit != null) {
                            // read Binder.tempUnit LiveData<T>.getValue()
                            binderTempUnitValue = binderTempUnit.getValue();
                        }
            }
        }
        // Both icons take the same value, re-applied when bit 0x8, 0x40 or 0x100 is set.
        if ((dirtyFlags & 0x148L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, isEditModeOffValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, isEditModeOffValue);
        }
        // Listeners are attached only on a full rebind. They read mBinder when clicked, so
        // replacing the binder needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback46);
            this.ivIconEdit.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, binderVitalDateValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNoteValue);
        }
        // Unit and value are written in separate checks. A tempUnit change (0x20) rewrites only
        // tvTempUnit, and tvTempValue keeps its text.
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTempUnit, binderTempUnitValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTempValue, binderTemperatureValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener at construction: 1 for the edit icon, 2
        // for the delete icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder binder = mBinder;
                // binder.onClick(type.Edit)
                boolean binderJavaLangObjectNull = false;



                // A click with no binder set is ignored. The local copy keeps a concurrent
                // setBinder from nulling binder between the check and the call.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder
                com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder binder = mBinder;
                // binder.onClick(type.Delete)
                boolean binderJavaLangObjectNull = false;



                // The delete path uses the same null check and reports Type.Delete.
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
}
