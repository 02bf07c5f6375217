/*
 * Builds the exercise form binding from an inflated view tree. The constructor has mapBindings
 * place each view whose id is listed in sViewsWithIds into an array slot, passes slots 1 to 23 to
 * the superclass fields, tags the root with this binding and schedules a first rebind. The binding
 * accepts one variable, a Constants object kept in mConstants. executeBindings only consumes the
 * dirty flags and writes nothing to the views.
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
 * Looks every view up by id; the fragment fills the form.
 */
public class FragmentPhrAddExerciseBindingImpl extends FragmentPhrAddExerciseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_form, 1);
        sViewsWithIds.put(R.id.et_calories_value, 2);
        sViewsWithIds.put(R.id.et_met_value, 3);
        sViewsWithIds.put(R.id.et_notes_value, 4);
        sViewsWithIds.put(R.id.gl_1, 5);
        sViewsWithIds.put(R.id.gl_2, 6);
        sViewsWithIds.put(R.id.iv_cancel, 7);
        sViewsWithIds.put(R.id.iv_info, 8);
        sViewsWithIds.put(R.id.lay_toolbar, 9);
        sViewsWithIds.put(R.id.np_hours, 10);
        sViewsWithIds.put(R.id.np_mins, 11);
        sViewsWithIds.put(R.id.np_sports, 12);
        sViewsWithIds.put(R.id.tv_calories_title, 13);
        sViewsWithIds.put(R.id.tvCancel, 14);
        sViewsWithIds.put(R.id.tv_date_time, 15);
        sViewsWithIds.put(R.id.tv_date_time_title, 16);
        sViewsWithIds.put(R.id.tv_exercise_title, 17);
        sViewsWithIds.put(R.id.tv_hours_title, 18);
        sViewsWithIds.put(R.id.tv_met_title, 19);
        sViewsWithIds.put(R.id.tv_mins_title, 20);
        sViewsWithIds.put(R.id.tv_notes_title, 21);
        sViewsWithIds.put(R.id.tv_page_title, 22);
        sViewsWithIds.put(R.id.tv_save, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhrAddExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 holds the root and slots 1 to 23 hold the ids above, and
        // mapBindings fills each slot when it finds a view with that id under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAddExerciseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots 1 to 23 strictly in order, so the superclass parameter order must
        // match the slot order above. A slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.NumberPicker) bindings[10]
            , (android.widget.NumberPicker) bindings[11]
            , (android.widget.NumberPicker) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the root carried, then setRootTag stores this binding on the root
        // so a later lookup of the view returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones after super returned;
        // invalidateAll replaces that with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind posts the pending work instead of running executeBindings on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After construction the value is 0x2 until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and routed to setConstants. Any other id makes the method
        // return false, telling the caller this layout does not declare that variable.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Only stores the reference; mDirtyFlags and requestRebind are not touched here.
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock that invalidateAll uses means bits
        // set by a later invalidateAll survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 var:constants, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
