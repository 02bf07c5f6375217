/*
 * Mirrors a PhrMedicationsBinder's eight LiveData properties onto the medication card's views and
 * forwards card clicks to the binder. Each property owns one bit in mDirtyFlags, from 0x1 for dose
 * up to 0x80 for notes; 0x100 marks a new binder and 0x200 a full invalidation. setBinder,
 * invalidateAll and the onChangeBinder handlers only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock and rereads and re-registers only
 * the properties whose masks match. It then writes those values into the views, and clicks reach
 * the binder through mCallback39 and _internalCallbackOnClick.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class ListItemMedicationsBindingImpl extends ListItemMedicationsBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_margin and chevron are never written by executeBindings, so they are found by id and
        // placed at indexes 9 and 10 of the bindings array that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_margin, 9);
        sViewsWithIds.put(R.id.chevron, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 11 is the size of the bindings array, indexes 0 through 10, which mapBindings fills from the
     * root view and from sViewsWithIds.
     */
    public ListItemMedicationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemMedicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 matches the eight LiveData local ids 0 through 7 used by onFieldChange and
        // updateLiveDataRegistration. The view arguments follow the base constructor's order, not
        // index order: bindings[10] (chevron) comes before bindings[9], and tvDate is bindings[7].
        super(bindingComponent, root, 8
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views; setRootTag then marks root
        // so later lookups on it find this binding.
        this.card.setTag(null);
        this.ivMedicationImage.setTag(null);
        // bindings[1] is the inner ConstraintLayout that receives the selection state; no public
        // field exposes it.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvDosage.setTag(null);
        this.tvMedicationName.setTag(null);
        this.tvMedicationNotes.setTag(null);
        this.tvRx.setTag(null);
        this.tvSource.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Runs after every view field and mCallback39 are assigned, because the first
        // executeBindings it schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x200 is part of every mask tested in executeBindings,
                // so this one bit rereads every property and is also the only bit that attaches
                // the card click listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setBinder, property change or invalidateAll until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; any other id changes nothing and returns false, so the
        // caller learns the variable is not part of this layout.
        boolean variableSet = true;
        // 2 is the id of the "binder" variable
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x100 appears in all eight property masks, so every property is reread; the
            // click-listener step tests 0x200 alone and is skipped.
            mDirtyFlags |= 0x100L;
        }
        // Observers of this binding's own binder property are notified before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 dose, 1 image, 2 date, 3
        // name, 4 rx, 5 source, 6 isSelected, 7 notes. Unknown ids mark nothing and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderDose((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderRx((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderSource((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBinderNotes((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderDose(androidx.lifecycle.LiveData<java.lang.String> BinderDose, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the base class request a
        // rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderImage(androidx.lifecycle.LiveData<java.lang.String> BinderImage, int fieldId) {
        // Same rule as onChangeBinderDose, with bit 0x2 feeding the image load.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDate(androidx.lifecycle.LiveData<java.lang.String> BinderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderName(androidx.lifecycle.LiveData<java.lang.String> BinderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderRx(androidx.lifecycle.LiveData<java.lang.String> BinderRx, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSource(androidx.lifecycle.LiveData<java.lang.String> BinderSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        // Same rule, with bit 0x40 feeding the selection state instead of a text view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNotes(androidx.lifecycle.LiveData<java.lang.String> BinderNotes, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mBinder is read once into a local so every branch works with the same binder even if
        // setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder binder = mBinder;
        java.lang.String binderDoseGetValue = null;
        boolean safeUnboxBinderIsSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> binderDate = null;
        androidx.lifecycle.LiveData<java.lang.String> binderName = null;
        java.lang.String binderNameGetValue = null;
        java.lang.String binderDateGetValue = null;
        java.lang.String binderRxGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> binderDose = null;
        androidx.lifecycle.LiveData<java.lang.String> binderNotes = null;
        java.lang.String binderNotesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> binderSource = null;
        androidx.lifecycle.LiveData<java.lang.String> binderRx = null;
        java.lang.String binderImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> binderImage = null;
        java.lang.String binderSourceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> binderIsSelected = null;
        java.lang.Boolean binderIsSelectedGetValue = null;

        // 0x3ff covers all ten bits; if none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is full invalidate 0x200, new binder 0x100 and dose 0x1. Example: a dose
            // change alone gives dirtyFlags 0x1, which passes this test but fails 0x302 through
            // 0x380, so only dose is reread and only tvDosage is written.
            if ((dirtyFlags & 0x301L) != 0) {
                    // read binder.dose
                    binderDose = null;
                if (binder != null) {
                    // read binder.dose
                    binderDose = binder.getDose();
                }
                // Observes the current dose LiveData in slot 0 and replaces whatever was
                // registered there. With no binder, null is passed, so the old binder's LiveData
                // stops marking this view dirty.
                updateLiveDataRegistration(0, binderDose);


                // A null LiveData leaves the text null, and so does a LiveData with no value yet.
                if (binderDose != null) {
                    // read binder.dose.getValue()
                    binderDoseGetValue = binderDose.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // read binder.image
                    binderImage = null;
                if (binder != null) {
                    // read binder.image
                    binderImage = binder.getImage();
                }
                // Slot 1 must match the case 1 in onFieldChange, or image updates would set the
                // wrong bit.
                updateLiveDataRegistration(1, binderImage);


                if (binderImage != null) {
                    // read binder.image.getValue()
                    binderImageGetValue = binderImage.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    // read binder.date
                    binderDate = null;
                if (binder != null) {
                    // read binder.date
                    binderDate = binder.getDate();
                }
                updateLiveDataRegistration(2, binderDate);


                if (binderDate != null) {
                    // read binder.date.getValue()
                    binderDateGetValue = binderDate.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    // read binder.name
                    binderName = null;
                if (binder != null) {
                    // read binder.name
                    binderName = binder.getName();
                }
                updateLiveDataRegistration(3, binderName);


                if (binderName != null) {
                    // read binder.name.getValue()
                    binderNameGetValue = binderName.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    // read binder.rx
                    binderRx = null;
                if (binder != null) {
                    // read binder.rx
                    binderRx = binder.getRx();
                }
                updateLiveDataRegistration(4, binderRx);


                if (binderRx != null) {
                    // read binder.rx.getValue()
                    binderRxGetValue = binderRx.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    // read binder.source
                    binderSource = null;
                if (binder != null) {
                    // read binder.source
                    binderSource = binder.getSource();
                }
                updateLiveDataRegistration(5, binderSource);


                if (binderSource != null) {
                    // read binder.source.getValue()
                    binderSourceGetValue = binderSource.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    // read binder.isSelected
                    binderIsSelected = null;
                if (binder != null) {
                    // read binder.isSelected
                    binderIsSelected = binder.isSelected();
                }
                updateLiveDataRegistration(6, binderIsSelected);


                // If the isSelected LiveData or its value is null, safeUnbox yields false and the
                // row is shown unselected.
                if (binderIsSelected != null) {
                    // read binder.isSelected.getValue()
                    binderIsSelectedGetValue = binderIsSelected.getValue();
                }


                // read safeUnbox(binder.isSelected.getValue())
                safeUnboxBinderIsSelectedGetValue = ViewDataBinding.safeUnbox(binderIsSelectedGetValue);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    // read binder.notes
                    binderNotes = null;
                if (binder != null) {
                    // read binder.notes
                    binderNotes = binder.getNotes();
                }
                updateLiveDataRegistration(7, binderNotes);


                if (binderNotes != null) {
                    // read binder.notes.getValue()
                    binderNotesGetValue = binderNotes.getValue();
                }
            }
        }
        // Only a full invalidation attaches the listener, which in practice comes from the
        // constructor. A later setBinder does not reattach it, because the click handler reads
        // mBinder when the click happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.card.setOnClickListener(mCallback39);
        }
        // The image is loaded only when the image, binder or full-invalidate bit is set, so
        // text-only changes do not reload it.
        if ((dirtyFlags & 0x302L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.loadImageWithURL(this.ivMedicationImage, binderImageGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The selection state goes to the inner ConstraintLayout at bindings[1], not to the
            // card.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionState(this.mboundView1, safeUnboxBinderIsSelectedGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Each text view uses the same mask as its property's read branch, so a view is
            // written only when its value was just reread in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, binderDateGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDosage, binderDoseGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicationName, binderNameGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedicationNotes, binderNotesGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRx, binderRxGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, binderSourceGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrMedicationsBinder binder = mBinder;
        // With no binder set, a click does nothing. sourceId is not examined, since mCallback39,
        // created with id 1, is the only callback.
        boolean binderNotNull = false;



        binderNotNull = binder != null;
        if (binderNotNull) {



            binder.onClick();
        }
    }
}
