/*
 * Keeps an item_custom_fields row in step with a CustomFieldBinder. setBinder stores the binder
 * and sets bit 0x4. executeBindings then reads binder.key and binder.value, registers each
 * MediatorLiveData in its own observation slot, and writes their current values into tvKey and
 * tvValue. When either LiveData later emits, onFieldChange sets only that field's bit, so the next
 * pass rereads and rewrites just that one text view. The flag word is read and reset under the
 * binding's lock before any view is touched.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.activities.newview.CustomFieldBinder;
import com.jalmeren.jalmeren.oem.BR;
import com.jalmeren.jalmeren.oem.R;

/**
 * Binds a CustomFieldBinder to an item_custom_fields row: binder.key shows in tvKey and
 * binder.value in tvValue. Both are LiveData, observed while the row has a lifecycle owner.
 */
public class ItemCustomFieldsBindingImpl extends ItemCustomFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout carries no binding tags, so every view is found by its id; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        // These slots match the cast indexes in the private constructor: 1 is the card, 2 the key
        // text, 3 the value text and 4 the plain View.
        sViewsWithIds.put(R.id.cv_item_custom_field, 1);
        sViewsWithIds.put(R.id.tv_key, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCustomFieldsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCustomFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 is binder.key, 1 is binder.value.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 key changed, 0x2 value changed, 0x4 new binder; 0x4 alone redoes both.
                mDirtyFlags = 0x4L;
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
        // Any other variable id is refused, and false tells the caller the variable was not set.
        if (BR.binder == variableId) {
            setBinder((CustomFieldBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable CustomFieldBinder Binder) {
        // The field is written before the flag, so the next executeBindings sees the new binder;
        // notifyPropertyChanged then tells observers of this binding that binder changed.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binder);
        // Only schedules the pass; the views are updated later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the key LiveData and slot 1 the value LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderLiveData(fieldId, 0x1L);
            case 1 :
                return onChangeBinderLiveData(fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeBinderLiveData(int fieldId, long flag) {
        // Only a whole-object change (BR._all), which is how a LiveData emission arrives, sets the
        // bit. Any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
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
        CustomFieldBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderKey = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderValue = null;
        java.lang.String binderKeyGetValue = null;
        java.lang.String binderValueGetValue = null;

        // 0x5 means key changed or new binder. For example, after only the key emits, dirtyFlags
        // is 0x1: 0x1 & 0x5 is nonzero so this block runs, while 0x1 & 0x6 is zero so the value
        // block is skipped and tvValue is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (binder != null) {
                    // read binder.key
                    binderKey = binder.getKey();
                }
                // Called even when binderKey is null, so that the previous binder's LiveData is
                // dropped from slot 0; registering the new one routes key emissions back through
                // onFieldChange.
                updateLiveDataRegistration(0, binderKey);
                if (binderKey != null) {
                    binderKeyGetValue = binderKey.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (binder != null) {
                    // read binder.value
                    binderValue = binder.getValue();
                }
                // Works the same way for the value in slot 1. With a null binder, both slots end
                // up empty and both texts are set to null.
                updateLiveDataRegistration(1, binderValue);
                if (binderValue != null) {
                    binderValueGetValue = binderValue.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This write uses the same mask as the read above, so a value left null by a skipped
            // read is never written to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, binderKeyGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, binderValueGetValue);
        }
    }

    /**
     * Starts with every bit set, so a pending pass is reported even before the constructor's
     * invalidateAll resets the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
