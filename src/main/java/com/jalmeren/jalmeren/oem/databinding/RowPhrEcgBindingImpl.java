/*
 * Each of the five view updates reads one LiveData from the binder, re-registers it in its own
 * observed slot (0 user, 1 date, 2 ECG, 3 notes, 4 edit-mode flag) and writes its value to one
 * view. Slot changes, setBinder and invalidateAll only set bits in mDirtyFlags and request a
 * rebind; executeBindings then runs just the blocks whose mask meets those bits. The two click
 * listeners are built once in the constructor, attached only on a full rebind, and look up mBinder
 * at the moment of the click.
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
 * Shows the binder's user, date, ECG and note texts; the delete icon shows in edit mode. A tap on the row sends Type.Item, a tap on the icon Type.Delete.
 */
public class RowPhrEcgBindingImpl extends RowPhrEcgBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 5 in alphabetical order of the views, the order in which the super
        // call casts them; slot 0 stays the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.iv_icon_delete, 2);
        sViewsWithIds.put(R.id.tv_ecg, 3);
        sViewsWithIds.put(R.id.tv_notes, 4);
        sViewsWithIds.put(R.id.user_name, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row click listener with source id 1; it is created once and kept, so it is unaffected by
     * binder changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Delete icon listener with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RowPhrEcgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowPhrEcgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, one per updateLiveDataRegistration index
        // used in executeBindings.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Both listeners are built before invalidateAll, so the pass it schedules has them to
        // attach.
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit; every block's mask contains it, so the next pass
                // rewrites all five views and reattaches both listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id setBinder reports through notifyPropertyChanged; 16 reaches setType. Any
        // other id returns false.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x20 is in the masks of all five view blocks but not in 0x80, so a new binder
            // rereads every LiveData without reattaching listeners. Example: flags 0x20 give 0x20
            // & 0xa1 = 0x20, nonzero, for each view block, while 0x20 & 0x80 = 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the registration slots in executeBindings; each case sets the
            // bit of its slot, 0x1 shifted left by the slot number, and only field id 0 counts as
            // a change.
            case 0 :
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change landing during this pass sets fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa1 combines full rebind (0x80), new binder (0x20) and user changed (0x1). If only the
        // date LiveData fires, flags are 0x2: 0x2 & 0xa1 is 0, so this block is skipped and only
        // the 0xa2 block runs.
        if ((dirtyFlags & 0xa1L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binderLocal0 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderUser = null;
            java.lang.String binderUserValue = null;
            if (binderLocal0 != null) {
                binderUser = binderLocal0.getUser();
            }
            // Registration comes before getValue and replaces the observer left on a previous
            // binder's LiveData; a null binder unregisters the slot and the text is set to null.
            updateLiveDataRegistration(0, binderUser);
            if (binderUser != null) {
                binderUserValue = binderUser.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binderLocal1 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderDate = null;
            java.lang.String binderDateValue = null;
            if (binderLocal1 != null) {
                binderDate = binderLocal1.getDate();
            }
            updateLiveDataRegistration(1, binderDate);
            if (binderDate != null) {
                binderDateValue = binderDate.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderDateValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binderLocal2 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderEcg = null;
            java.lang.String binderEcgValue = null;
            if (binderLocal2 != null) {
                binderEcg = binderLocal2.getEcg();
            }
            updateLiveDataRegistration(2, binderEcg);
            if (binderEcg != null) {
                binderEcgValue = binderEcg.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEcg, binderEcgValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binderLocal3 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderNotes = null;
            java.lang.String binderNotesValue = null;
            if (binderLocal3 != null) {
                binderNotes = binderLocal3.getNotes();
            }
            updateLiveDataRegistration(3, binderNotes);
            if (binderNotes != null) {
                binderNotesValue = binderNotes.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNotesValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binderLocal4 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Boolean> binderIsEditModeOff = null;
            java.lang.Boolean binderIsEditModeOffValue = null;
            if (binderLocal4 != null) {
                binderIsEditModeOff = binderLocal4.isEditModeOff();
            }
            updateLiveDataRegistration(4, binderIsEditModeOff);
            if (binderIsEditModeOff != null) {
                binderIsEditModeOffValue = binderIsEditModeOff.getValue();
            }
            // safeUnbox turns a missing binder or a null value into false before visibleOrGone
            // decides the icon's visibility.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOffValue));
        }
        // The listeners are fixed objects, so they are attached only on a full rebind, not on
        // every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.ivIconDelete.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mBinder is read at click time; with no binder set, the click is ignored.
                com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binder = mBinder;
                if (binder != null) {
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Item);
                }
                break;
            }
            case 2: {
                // Same lookup as the row click, but it reports Type.Delete for the icon.
                com.jalmeren.jalmeren.views.phr.adapters.PhrEcgItemBinder binder = mBinder;
                if (binder != null) {
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 binderUser, 0x2 binderDate, 0x4 binderEcg, 0x8 binderNotes, 0x10 binderIsEditModeOff, 0x20 var:binder, 0x40 var:type, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
