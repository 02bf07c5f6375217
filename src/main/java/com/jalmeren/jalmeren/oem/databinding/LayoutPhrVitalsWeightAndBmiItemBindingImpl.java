/*
 * Binds one weight-and-BMI vitals row to a PhrVitalsWeightAndBmiBinder. Each of the binder's eight
 * MediatorLiveData values is observed under its own local field id, and a change to any of them
 * sets one bit in mDirtyFlags. Calling setBinder, setType or invalidateAll also sets a bit and
 * schedules a rebind. executeBindings then copies and clears the flags under the lock, re-reads
 * only the LiveData whose own bit, the binder bit or the full-refresh bit is set, and pushes the
 * values into the text views, icons and colours. Clicks on the edit and delete icons return
 * through _internalCallbackOnClick and reach the binder as Type.Edit or Type.Delete.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsWeightAndBmiItemBindingImpl extends LayoutPhrVitalsWeightAndBmiItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so sIncludes stays null.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry an id but no binding expression, so mapBindings places them at
        // slots 10, 11 and 12 of the bindings array by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 10);
        sViewsWithIds.put(R.id.iv_margin_header, 11);
        sViewsWithIds.put(R.id.iv_margin, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both listeners are built once in the constructor with source ids 1 and 2, and
     * _internalCallbackOnClick uses that id to tell the edit icon from the delete icon.
     */
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the inflated tree into a 13-slot array (indices 0 to 12), which the
     * private constructor then unpacks by index.
     */
    public LayoutPhrVitalsWeightAndBmiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsWeightAndBmiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count, matching the eight LiveData ids 0 to 7 used by
        // onFieldChange and updateLiveDataRegistration. Each bindings index here must line up with
        // the layout's tag numbers and the sViewsWithIds entries.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[9]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags were only needed so mapBindings could find these views; they are cleared once
        // the fields hold the references.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.ivSleeping.setTag(null);
        // The root ConstraintLayout is held privately here instead of being passed to the base
        // class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRatioTitle.setTag(null);
        this.tvRatioValue.setTag(null);
        this.tvTotalTitle.setTag(null);
        this.tvTotalValue.setTag(null);
        this.userName.setTag(null);
        // Marks the root view with this binding so a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback50 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // This call must come after the callbacks are built, because the full-refresh pass (bit
        // 0x1000) is the one that attaches them to the icons.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x1000, the full-refresh bit. Every mask in executeBindings
     * includes that bit, so the next pass re-reads all LiveData and reattaches the listeners and
     * the fixed title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings resets the field to zero, so this
     * turns false after a pass until another change arrives.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 is constants, 2 is binder, 20 is weightAndBmi and 16 is type.
     * Any other id returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder) variable);
        }
        else if (20 == variableId) {
            setWeightAndBmi((com.jalmeren.jalmeren.utils.Constants.WeightAndBmi) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConstants(com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    /**
     * Bit 0x200 is in every LiveData mask, so a new binder makes all eight blocks in
     * executeBindings run again and moves the observers onto the new binder's LiveData.
     * notifyPropertyChanged(2) tells property listeners that the binder variable changed.
     */
    public void setBinder(com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setWeightAndBmi(com.jalmeren.jalmeren.utils.Constants.WeightAndBmi WeightAndBmi) {
        this.mWeightAndBmi = WeightAndBmi;
    }
    /**
     * Bit 0x800 is outside the 0x12ff mask and every per-view mask, so a type change on its own
     * re-runs executeBindings without touching any view.
     */
    public void setType(com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the id that was given to
     * updateLiveDataRegistration, so each case must stay paired with its registration slot in
     * executeBindings. An unknown id returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderBmi((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderUnit((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderSetImageDrawable((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeBinderWeight((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderIsEditModeOn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBinderUserNameColor((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler acts only when fieldId is 0, which is how a whole-value LiveData
     * change is reported. It ORs in its bit from the flag mapping and returns true so the base
     * class schedules a rebind; any other fieldId returns false.
     */
    private boolean onChangeBinderBmi(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUnit(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSetImageDrawable(androidx.lifecycle.MediatorLiveData<java.lang.Integer> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderWeight(androidx.lifecycle.MediatorLiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserNameColor(androidx.lifecycle.MediatorLiveData<java.lang.Integer> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderBmi = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        java.lang.String binderWeightGetValue = null;
        java.lang.String binderUnitGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderUserNameColor = null;
        java.lang.Integer binderSetImageDrawableGetValue = null;
        boolean binderIsEditModeOnGetValueUnboxed = false;
        java.lang.Integer binderUserNameColorGetValue = null;
        java.lang.String binderBmiGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOn = null;
        java.lang.String binderUserNameGetValue = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderWeight = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> binderSetImageDrawable = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUnit = null;
        // The binder is read once into a local, so the whole pass works from one instance.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder binder = mBinder;

        // 0x12ff covers the eight LiveData bits, the binder bit 0x200 and the full-refresh bit
        // 0x1000. If none of these is set, no LiveData is re-read.
        if ((dirtyFlags & 0x12ffL) != 0) {


            // Example: a new bmi value sets 0x1, and 0x1 & 0x1201 is nonzero, so bmi is re-read
            // and tvRatioValue is updated. A weight change (0x20) skips this block because 0x20 &
            // 0x1201 is 0.
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (binder != null) {
                        // read binder.bmi
                        binderBmi = binder.getBmi();
                    }
                    // Registration runs even when binderBmi is null, so with no binder the old
                    // observer is dropped instead of being left watching an earlier binder's data.
                    updateLiveDataRegistration(0, binderBmi);


                    // A null LiveData leaves the value null, and that null is what
                    // setBMITextAndColor receives.
                    if (binderBmi != null) {
                        // read binder.bmi.getValue()
                        binderBmiGetValue = binderBmi.getValue();
                    }
            }
            if ((dirtyFlags & 0x1202L) != 0) {

                    if (binder != null) {
                        // read binder.userName
                        binderUserName = binder.getUserName();
                    }
                    updateLiveDataRegistration(1, binderUserName);


                    if (binderUserName != null) {
                        // read binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1204L) != 0) {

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
            if ((dirtyFlags & 0x1208L) != 0) {

                    if (binder != null) {
                        // read binder.unit
                        binderUnit = binder.getUnit();
                    }
                    updateLiveDataRegistration(3, binderUnit);


                    if (binderUnit != null) {
                        // read binder.unit.getValue()
                        binderUnitGetValue = binderUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0x1210L) != 0) {

                    if (binder != null) {
                        // read binder.setImageDrawable
                        binderSetImageDrawable = binder.getSetImageDrawable();
                    }
                    updateLiveDataRegistration(4, binderSetImageDrawable);


                    if (binderSetImageDrawable != null) {
                        // read binder.setImageDrawable.getValue()
                        binderSetImageDrawableGetValue = binderSetImageDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x1220L) != 0) {

                    if (binder != null) {
                        // read binder.weight
                        binderWeight = binder.getWeight();
                    }
                    updateLiveDataRegistration(5, binderWeight);


                    if (binderWeight != null) {
                        // read binder.weight.getValue()
                        binderWeightGetValue = binderWeight.getValue();
                    }
            }
            if ((dirtyFlags & 0x1240L) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeOn
                        binderIsEditModeOn = binder.isEditModeOn();
                    }
                    updateLiveDataRegistration(6, binderIsEditModeOn);


                    // safeUnbox turns a null Boolean into false, so an unset edit-mode value
                    // reaches visibleOrGone as false.
                    if (binderIsEditModeOn != null) {
                        // read binder.isEditModeOn.getValue()
                        binderIsEditModeOnGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOn.getValue());
                    }
            }
            if ((dirtyFlags & 0x1280L) != 0) {

                    if (binder != null) {
                        // read binder.userNameColor
                        binderUserNameColor = binder.getUserNameColor();
                    }
                    updateLiveDataRegistration(7, binderUserNameColor);


                    if (binderUserNameColor != null) {
                        // read binder.userNameColor.getValue()
                        binderUserNameColorGetValue = binderUserNameColor.getValue();
                    }
            }
        }
        // Each view update uses the same mask as its read block, so a view is touched only when
        // its own value, the binder or the full-refresh bit changed.
        if ((dirtyFlags & 0x1204L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            // Both icons share one visibility flag, so they always change together.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOnGetValueUnboxed);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOnGetValueUnboxed);
        }
        // The listeners and the fixed title key are set only on a full refresh, which the
        // constructor's invalidateAll guarantees once; setBinder alone does not reattach them.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback51);
            this.ivIconEdit.setOnClickListener(mCallback50);
            // The key string is passed unchanged to dynamicText.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvRatioTitle, "kBmi");
        }
        if ((dirtyFlags & 0x1210L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.setImageDrawable(this.ivSleeping, binderSetImageDrawableGetValue);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // setBMITextAndColor receives the raw bmi string, which may be null.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.setBMITextAndColor(this.tvRatioValue, binderBmiGetValue);
        }
        if ((dirtyFlags & 0x1208L) != 0) {

            // Unlike date and userName, which go through TextViewBindingAdapter.setText, the unit
            // and weight are set with setText directly.
            this.tvTotalTitle.setText(binderUnitGetValue);
        }
        if ((dirtyFlags & 0x1220L) != 0) {

            this.tvTotalValue.setText(binderWeightGetValue);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
        if ((dirtyFlags & 0x1280L) != 0) {

            // userName takes its text and its colour from two separate LiveData, so a colour
            // change (0x80) recolours the name without resetting its text.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.rgbColor(this.userName, binderUserNameColorGetValue);
        }
    }
    /**
     * Receives clicks from both listeners: sourceId 1 is the edit icon (mCallback50) and 2 is the
     * delete icon (mCallback51). The binder is read at click time, and a null binder makes the
     * click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder binder = mBinder;



        switch(sourceId) {
            case 2: {
                // binder
                binder = mBinder;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    // The fixed value Type.Delete is sent, not the stored mType.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
            case 1: {
                // binder
                binder = mBinder;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                // binder != null
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    // In the same way, the fixed value Type.Edit is sent for the edit icon.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.bmi
        flag 1 (0x2L): binder.userName
        flag 2 (0x4L): binder.vitalDate
        flag 3 (0x8L): binder.unit
        flag 4 (0x10L): binder.setImageDrawable
        flag 5 (0x20L): binder.weight
        flag 6 (0x40L): binder.isEditModeOn
        flag 7 (0x80L): binder.userNameColor
        flag 9 (0x200L): binder
        flag 11 (0x800L): type
        flag 12 (0x1000L): null
    flag mapping end*/
}
