/*
 * Wires one blood pressure list row to a PhrBloodPressureBinder: every text and colour the row
 * shows comes from a LiveData the binder exposes, and two click listeners report back to the
 * binder. The only shared state is the mDirtyFlags bit set. Setters and LiveData changes just set
 * bits and request a rebind, and executeBindings later takes and clears the bits and updates only
 * the views whose mask matches. Observers are registered inside executeBindings, so a LiveData
 * starts reaching onFieldChange only after a rebind has read it from the binder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Shows the binder's blood pressure reading (values coloured by range), user, date and note; the edit text and delete icon show in edit mode and send Type.Edit / Type.Delete.
 */
public class LayoutPhrBloodPressureListItemBindingImpl extends LayoutPhrBloodPressureListItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 9 in this order, and the constructor casts each slot to the view
        // type of the matching field, so moving an id to another slot means changing the cast
        // order too.
        sViewsWithIds.put(R.id.app_compat_text_view, 1);
        sViewsWithIds.put(R.id.app_compat_text_view2, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.diastolic, 4);
        sViewsWithIds.put(R.id.irregular, 5);
        sViewsWithIds.put(R.id.rate, 6);
        sViewsWithIds.put(R.id.systolic, 7);
        sViewsWithIds.put(R.id.tv_notes, 8);
        sViewsWithIds.put(R.id.userName, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Both listeners are created once in the constructor and are set on the views only in the
     * full-rebind block.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutPhrBloodPressureListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: the root LinearLayout in slot 0 plus the nine
        // views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutPhrBloodPressureListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one for each binder LiveData, which matches
        // localFieldId 0 to 10 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the edit text and 2 for the delete icon.
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Field initialisers have already set every bit; this narrows the flags to 0x2000 alone,
        // but every block mask in executeBindings includes 0x2000, so the first pass still fills
        // every view and sets the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any single-field bits, which makes no
                // difference because every block also tests the full-rebind bit.
                mDirtyFlags = 0x2000L;
        }
        // The work is deferred: the bits set here are applied on the next executeBindings, not at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 16 stand for the binder and type variables; any other id returns false so the
        // caller can tell the variable was not taken.
        if (2 == variableId) {
            // A value of any other class makes this cast throw ClassCastException.
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x800 is in every block mask except the listener block, so a new binder makes the
            // next pass reread all eleven LiveData and move the observers from the old binder's
            // LiveData to the new ones.
            mDirtyFlags |= 0x800L;
        }
        // 2 is the same id that setVariable maps to the binder, so property-change listeners on
        // this binding learn that the binder changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId from 0 to 10 is the slot a LiveData was registered under in
        // executeBindings, and it maps to bit 1 << id. For example, a change to the note LiveData
        // in slot 9 sets 0x200, which only the 0x2a00 block tests, so only tvNotes is rewritten.
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 counts as a change; returning true is what makes the base class
                // schedule a rebind, and false means nothing is redrawn.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
        }
        // An id outside 0 to 10 falls through the switch and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views are updating sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2801 combines full rebind, binder change and the user-name bit 0x1; each later block
        // follows the same pattern with its own LiveData bit.
        if ((dirtyFlags & 0x2801L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal0 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderUserName = null;
            java.lang.String binderUserNameValue = null;
            if (binderLocal0 != null) {
                // With a null binder, binderUserName stays null, so slot 0 ends up with no
                // observer and setText receives null.
                binderUserName = binderLocal0.getUserName();
            }
            // Registering here ties slot 0 to this LiveData, so its later changes come back
            // through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, binderUserName);
            if (binderUserName != null) {
                binderUserNameValue = binderUserName.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameValue);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal1 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderVitalDate = null;
            java.lang.String binderVitalDateValue = null;
            if (binderLocal1 != null) {
                binderVitalDate = binderLocal1.getVitalDate();
            }
            updateLiveDataRegistration(1, binderVitalDate);
            if (binderVitalDate != null) {
                binderVitalDateValue = binderVitalDate.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateValue);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal2 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderSystolic = null;
            java.lang.String binderSystolicValue = null;
            if (binderLocal2 != null) {
                binderSystolic = binderLocal2.getSystolic();
            }
            updateLiveDataRegistration(2, binderSystolic);
            if (binderSystolic != null) {
                binderSystolicValue = binderSystolic.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systolic, binderSystolicValue);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal3 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Integer> binderSystolicColor = null;
            java.lang.Integer binderSystolicColorValue = null;
            if (binderLocal3 != null) {
                binderSystolicColor = binderLocal3.getSystolicColor();
            }
            updateLiveDataRegistration(3, binderSystolicColor);
            if (binderSystolicColor != null) {
                binderSystolicColorValue = binderSystolicColor.getValue();
            }
            // A null colour skips setTextColor, so the text keeps the colour it had before instead
            // of being reset.
            if (binderSystolicColorValue != null) this.systolic.setTextColor(binderSystolicColorValue);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal4 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderDiastolic = null;
            java.lang.String binderDiastolicValue = null;
            if (binderLocal4 != null) {
                binderDiastolic = binderLocal4.getDiastolic();
            }
            updateLiveDataRegistration(4, binderDiastolic);
            if (binderDiastolic != null) {
                binderDiastolicValue = binderDiastolic.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diastolic, binderDiastolicValue);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal5 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Integer> binderDiastolicColor = null;
            java.lang.Integer binderDiastolicColorValue = null;
            if (binderLocal5 != null) {
                binderDiastolicColor = binderLocal5.getDiastolicColor();
            }
            updateLiveDataRegistration(5, binderDiastolicColor);
            if (binderDiastolicColor != null) {
                binderDiastolicColorValue = binderDiastolicColor.getValue();
            }
            if (binderDiastolicColorValue != null) this.diastolic.setTextColor(binderDiastolicColorValue);
        }
        if ((dirtyFlags & 0x2840L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal6 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderRate = null;
            java.lang.String binderRateValue = null;
            if (binderLocal6 != null) {
                binderRate = binderLocal6.getRate();
            }
            updateLiveDataRegistration(6, binderRate);
            if (binderRate != null) {
                binderRateValue = binderRate.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate, binderRateValue);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal7 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderRateLabel = null;
            java.lang.String binderRateLabelValue = null;
            if (binderLocal7 != null) {
                binderRateLabel = binderLocal7.getRateLabel();
            }
            updateLiveDataRegistration(7, binderRateLabel);
            if (binderRateLabel != null) {
                binderRateLabelValue = binderRateLabel.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.irregular, binderRateLabelValue);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal8 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Integer> binderRateLabelColor = null;
            java.lang.Integer binderRateLabelColorValue = null;
            if (binderLocal8 != null) {
                binderRateLabelColor = binderLocal8.getRateLabelColor();
            }
            updateLiveDataRegistration(8, binderRateLabelColor);
            if (binderRateLabelColor != null) {
                binderRateLabelColorValue = binderRateLabelColor.getValue();
            }
            if (binderRateLabelColorValue != null) this.irregular.setTextColor(binderRateLabelColorValue);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal9 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderNote = null;
            java.lang.String binderNoteValue = null;
            if (binderLocal9 != null) {
                binderNote = binderLocal9.getNote();
            }
            updateLiveDataRegistration(9, binderNote);
            if (binderNote != null) {
                binderNoteValue = binderNote.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNoteValue);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binderLocal10 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Boolean> binderIsEditModeOff = null;
            java.lang.Boolean binderIsEditModeOffValue = null;
            if (binderLocal10 != null) {
                binderIsEditModeOff = binderLocal10.isEditModeOff();
            }
            updateLiveDataRegistration(10, binderIsEditModeOff);
            if (binderIsEditModeOff != null) {
                binderIsEditModeOffValue = binderIsEditModeOff.getValue();
            }
            // safeUnbox turns a missing LiveData or a null value into false, so both views get
            // visibleOrGone(false) until isEditModeOff holds a value.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.appCompatTextView, androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffValue));
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.appCompatTextView2, androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffValue));
        }
        // Only a full rebind reaches this block, because neither the setters nor onFieldChange set
        // 0x2000; the listeners and the text key are therefore applied after construction and
        // after each invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.appCompatTextView.setOnClickListener(mCallback1);
            this.appCompatTextView2.setOnClickListener(mCallback2);
            // The literal key is passed unchanged to dynamicText, which decides what text it
            // produces.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.appCompatTextView, "kTextEdit");
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The binder is read when the click happens, so the click goes to whichever binder
                // is set at that moment and is dropped if none is set.
                com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binder = mBinder;
                if (binder != null) {
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // Does the same lookup as case 1 but sends Type.Delete; a sourceId other than 1 or
                // 2 does nothing.
                com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder binder = mBinder;
                if (binder != null) {
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 binderUserName, 0x2 binderVitalDate, 0x4 binderSystolic, 0x8 binderSystolicColor, 0x10 binderDiastolic, 0x20 binderDiastolicColor, 0x40 binderRate, 0x80 binderRateLabel, 0x100 binderRateLabelColor, 0x200 binderNote, 0x400 binderIsEditModeOff, 0x800 var:binder, 0x1000 var:type, 0x2000 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
