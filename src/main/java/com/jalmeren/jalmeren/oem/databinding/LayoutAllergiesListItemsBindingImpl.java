/*
 * Pushes a PhrAllergiesBinder's topic, notes and hide-notes LiveData values into the row's views,
 * and re-pushes only the part whose source changed. setBinder and the LiveData callbacks routed
 * through onFieldChange each set a bit in mDirtyFlags and request a pass. executeBindings then
 * takes and zeroes the word under the lock, and runs each of its three sections only when that
 * section's mask meets a set bit. Each section also re-registers its LiveData under a local field
 * id, which is how a later value change comes back to onFieldChange.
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
 * Shows the binder's topic and notes; the notes line is gone when the binder says to hide it.
 */
public class LayoutAllergiesListItemsBindingImpl extends LayoutAllergiesListItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_single_allergy, 1);
        sViewsWithIds.put(R.id.tv_notes, 2);
        sViewsWithIds.put(R.id.tv_topic, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAllergiesListItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutAllergiesListItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives three local fields: ids 0, 1 and 2 for the topic, notes and hide-notes
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in all three section masks (0x19, 0x1a and 0x1c), so a full
                // invalidate reruns every section.
                mDirtyFlags = 0x10L;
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
        // Variable id 2 is the binder; any other id returns false, and a value of another type
        // throws ClassCastException.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // 0x8 is in every section mask, so a new binder, or a null one, refreshes all three
            // views and re-registers all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0, a whole-value change, marks the word dirty; returning true makes
                // the base class schedule a pass.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This section runs on a topic change, a binder change or a full rebind. Example: if only
        // the notes LiveData emits, the word is 0x2, and 0x2 & 0x19 is 0, so the topic text is
        // left alone while 0x2 & 0x1a runs the notes section.
        if ((dirtyFlags & 0x19L) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder binderLocal0 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderTopic = null;
            java.lang.String binderTopicValue = null;
            if (binderLocal0 != null) {
                binderTopic = binderLocal0.getTopic();
            }
            // Registering under id 0 links the topic LiveData to the 0x1 case in onFieldChange;
            // passing null, as happens with no binder, drops the earlier registration.
            updateLiveDataRegistration(0, binderTopic);
            if (binderTopic != null) {
                binderTopicValue = binderTopic.getValue();
            }
            // A null value, from a missing binder or an unset LiveData, is passed through as null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopic, binderTopicValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder binderLocal1 = mBinder;
            androidx.lifecycle.LiveData<java.lang.String> binderNotes = null;
            java.lang.String binderNotesValue = null;
            if (binderLocal1 != null) {
                binderNotes = binderLocal1.getNotes();
            }
            updateLiveDataRegistration(1, binderNotes);
            if (binderNotes != null) {
                binderNotesValue = binderNotes.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNotesValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.jalmeren.jalmeren.views.phr.adapters.binders.PhrAllergiesBinder binderLocal2 = mBinder;
            androidx.lifecycle.LiveData<java.lang.Boolean> binderShouldHideNotes = null;
            java.lang.Boolean binderShouldHideNotesValue = null;
            if (binderLocal2 != null) {
                binderShouldHideNotes = binderLocal2.getShouldHideNotes();
            }
            updateLiveDataRegistration(2, binderShouldHideNotes);
            if (binderShouldHideNotes != null) {
                binderShouldHideNotesValue = binderShouldHideNotes.getValue();
            }
            // safeUnbox turns a null Boolean into false, so with no binder or no value yet the
            // argument is true; only an explicit true passes false.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvNotes, !androidx.databinding.ViewDataBinding.safeUnbox(binderShouldHideNotesValue));
        }
    }
    // dirty flag: 0x1 binderTopic, 0x2 binderNotes, 0x4 binderShouldHideNotes, 0x8 var:binder, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
