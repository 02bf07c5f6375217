/*
 * Binds one exercise list row to a PhrExercisesBinder. Nine MediatorLiveData values from the
 * binder (user name, steps, date, duration, distance, calories, title, selection and notes) are
 * observed and written into the row's text views and selection state, and clicks on the inner
 * layout are passed to the binder. setItem, setBinder and the LiveData change handlers only set
 * bits in mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Bit 10 (binder) and bit 12 (invalidateAll) make it
 * re-read every LiveData, while a single LiveData bit refreshes only its own view.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrExercisesBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

/**
 * Also serves as the Listener behind mCallback1, so row clicks arrive in _internalCallbackOnClick.
 */
public class ListItemExercisesBindingImpl extends ListItemExercisesBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots in the 12-entry
        // bindings array, after slots 0 to 9 used by the bound views: the guideline goes to slot
        // 10 and the margin image to slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_divide, 10);
        sViewsWithIds.put(R.id.iv_margin, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ListItemExercisesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size; it must be above the highest slot used, 11, or the casts
        // in the private constructor would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemExercisesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData registration slots, matching slots 0 to 8 used by
        // updateLiveDataRegistration and onFieldChange. The arguments follow the base
        // constructor's parameter order, which is why the slot indices are not in sequence.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The bound views were found through their tags, so those tags are cleared once the views
        // are mapped.
        this.card.setTag(null);
        // The inner layout in slot 1 has no public field; it receives both the click listener and
        // the selection state.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCalories.setTag(null);
        this.tvDate.setTag(null);
        this.tvDuration.setTag(null);
        this.tvExerciseTitle.setTag(null);
        this.tvKm.setTag(null);
        this.tvNotes.setTag(null);
        this.tvSteps.setTag(null);
        this.tvUserName.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the first binding pass it schedules attaches that
        // listener; it also replaces the all-ones initial flags with 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 12 is part of every mask in executeBindings, so on
                // its own it means refresh everything, and it is the only bit that attaches the
                // click listener.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 9 from setItem, even though that bit
            // refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id it does not know, so the caller can tell the variable does not
        // belong to this layout; ids 9 and 2 are the same ones setItem and setBinder pass to
        // notifyPropertyChanged.
        if (9 == variableId) {
            setItem((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else if (2 == variableId) {
            setBinder((PhrExercisesBinder) variable);
        }
        else if (16 == variableId) {
            // Id 16 goes to setType, which only stores the value.
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 9, notifies property 9 and requests a rebind; no mask in executeBindings contains
     * 0x200, so a new item does not change any view by itself.
     */
    public void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 10 is in all nine LiveData masks, so a new binder, or null, makes executeBindings fetch
     * every LiveData again and move each registration slot to it.
     */
    public void setBinder(@Nullable PhrExercisesBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Unlike the other setters, it sets no dirty bit, sends no notification and requests no
     * rebind, so a type change does not redraw the row by itself.
     */
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item) {
        this.mType = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and slot n sets
        // bit 1<<n; for example, slot 4 (distance) sets 0x10. A true result tells the base class
        // that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderSteps((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderDuration((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderDistance((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBinderCalories((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderIsSelected((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeBinderNotes((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets the bit; every handler
        // below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderSteps(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderSteps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDuration(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderDistance(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderCalories(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderCalories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsSelected(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderNotes(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderNotes, int fieldId) {
        // Slot 8 maps to 0x100, the highest LiveData bit; bit 9 belongs to the item variable
        // instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the LiveData selected by the pending bits into locals, then writes only the matching
     * views. Example: a steps change leaves 0x2, so only the 0x1402 blocks match, steps is read
     * and only tvSteps is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets a
        // new bit and is handled by the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderCaloriesGetValue = null;
        java.lang.String binderDateGetValue = null;
        java.lang.String binderUserNameGetValue = null;
        java.lang.String binderStepsGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderDistance = null;
        java.lang.String binderDistanceGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderCalories = null;
        boolean itemIsSelected = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsSelected = null;
        java.lang.Boolean binderIsSelectedGetValue = null;
        java.lang.String binderDurationGetValue = null;
        java.lang.String binderNotesGetValue = null;
        java.lang.String binderTitleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderSteps = null;
        // The binder is read once into a local, so all nine blocks see the same binder during this
        // pass.
        PhrExercisesBinder binder = mBinder;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderDuration = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderNotes = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;

        // 0x15ff is the union of the nine LiveData masks (bits 0 to 8, 10 and 12); when only bit 9
        // is set, nothing is read.
        if ((dirtyFlags & 0x15ffL) != 0) {


            // Each mask is the field's own bit plus 0x400 and 0x1000; for userName that gives 0x1
            // | 0x400 | 0x1000 = 0x1401.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (binder != null) {
                        // read Binder.userName
                        binderUserName = binder.getUserName();
                    }
                    // Called even when binderUserName is null, so with no binder slot 0 stops
                    // observing the old binder's LiveData.
                    updateLiveDataRegistration(0, binderUserName);


                    if (binderUserName != null) {
                        // read Binder.userName.getValue()
                        binderUserNameGetValue = binderUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    if (binder != null) {
                        // read Binder.steps
                        binderSteps = binder.getSteps();
                    }
                    updateLiveDataRegistration(1, binderSteps);


                    if (binderSteps != null) {
                        // read Binder.steps.getValue()
                        binderStepsGetValue = binderSteps.getValue();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (binder != null) {
                        // read Binder.date
                        binderDate = binder.getDate();
                    }
                    updateLiveDataRegistration(2, binderDate);


                    if (binderDate != null) {
                        // read Binder.date.getValue()
                        binderDateGetValue = binderDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    if (binder != null) {
                        // read Binder.duration
                        binderDuration = binder.getDuration();
                    }
                    updateLiveDataRegistration(3, binderDuration);


                    if (binderDuration != null) {
                        // read Binder.duration.getValue()
                        binderDurationGetValue = binderDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    if (binder != null) {
                        // read Binder.distance
                        binderDistance = binder.getDistance();
                    }
                    updateLiveDataRegistration(4, binderDistance);


                    if (binderDistance != null) {
                        // read Binder.distance.getValue()
                        binderDistanceGetValue = binderDistance.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (binder != null) {
                        // read Binder.calories
                        binderCalories = binder.getCalories();
                    }
                    updateLiveDataRegistration(5, binderCalories);


                    if (binderCalories != null) {
                        // read Binder.calories.getValue()
                        binderCaloriesGetValue = binderCalories.getValue();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    if (binder != null) {
                        // read Binder.title
                        binderTitle = binder.getTitle();
                    }
                    updateLiveDataRegistration(6, binderTitle);


                    if (binderTitle != null) {
                        // read Binder.title.getValue()
                        binderTitleGetValue = binderTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    if (binder != null) {
                        // read Binder.isSelected
                        binderIsSelected = binder.isSelected();
                    }
                    updateLiveDataRegistration(7, binderIsSelected);


                    // The safeUnbox call below turns a null value, or a missing binder, into false
                    // before it reaches customSelectionState.
                    if (binderIsSelected != null) {
                        // read Binder.isSelected.getValue()
                        binderIsSelectedGetValue = binderIsSelected.getValue();
                    }


                    // read safeUnbox(Binder.isSelected.getValue())
                    itemIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(binderIsSelectedGetValue);
            }
            // 0x1500 is 0x1000 | 0x400 | 0x100, the notes mask.
            if ((dirtyFlags & 0x1500L) != 0) {

                    if (binder != null) {
                        // read Binder.notes
                        binderNotes = binder.getNotes();
                    }
                    updateLiveDataRegistration(8, binderNotes);


                    if (binderNotes != null) {
                        // read Binder.notes.getValue()
                        binderNotesGetValue = binderNotes.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x1000, so the listener, which never changes, is attached after
        // construction and again after any later invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Uses the same mask, 0x1480, as the isSelected read block, so itemIsSelected always holds
        // a value read in this pass when this runs.
        if ((dirtyFlags & 0x1480L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.customSelectionState(this.mboundView1, itemIsSelected);
        }
        // Each text write uses the same mask as its read block, so a view is written only with a
        // value read in this pass; setText also skips the write when the text is unchanged.
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalories, binderCaloriesGetValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, binderDateGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, binderDurationGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExerciseTitle, binderTitleGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKm, binderDistanceGetValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotes, binderNotesGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSteps, binderStepsGetValue);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, binderUserNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // item
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type item = mItem;
        // binder
        PhrExercisesBinder binder = mBinder;



        // mBinder is copied to a local before the null check, so the check and the call use the
        // same reference; with no binder the click does nothing.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            // sourceId is not checked, since mCallback1 is the only callback; the binder always
            // receives Type.Item.
            binder.onClick(Type.Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.userName
        flag 1 (0x2L): binder.steps
        flag 2 (0x4L): binder.date
        flag 3 (0x8L): binder.duration
        flag 4 (0x10L): binder.distance
        flag 5 (0x20L): binder.calories
        flag 6 (0x40L): binder.title
        flag 7 (0x80L): binder.isSelected
        flag 8 (0x100L): binder.notes
        flag 9 (0x200L): item
        flag 10 (0x400L): binder
    flag mapping end*/
}
