/*
 * Binds one sleeping-pattern list item. It reads six MediatorLiveData values from a
 * PhrVitalsSleepingPatternsBinder into a card's text views and edit/delete icons, and sends icon
 * clicks back to that binder. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock,
 * re-registers the LiveData it reads, and refreshes only the views whose bits are set. Clicks
 * arrive in _internalCallbackOnClick carrying the id given to each listener at construction.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsSleepingPatternsBindingImpl extends LayoutPhrVitalsSleepingPatternsBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 11 to 15 in the bindings
        // array; slots 0 to 10 hold the root and the views that take bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 11);
        sViewsWithIds.put(R.id.iv_margin_header, 12);
        sViewsWithIds.put(R.id.iv_sleeping, 13);
        sViewsWithIds.put(R.id.jalmeRenImageView, 14);
        sViewsWithIds.put(R.id.iv_margin, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Both listeners are built once in the constructor; each carries the id (1 for edit, 2 for
     * delete) that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutPhrVitalsSleepingPatternsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the number of slots to fill, one past the highest slot 15, and the resulting
        // array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsSleepingPatternsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the count of observed fields, one per LiveData slot 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange; each cast must match the view type at its
        // slot index.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[10]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each bound view's lookup tag is cleared now that a field holds the reference.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHoursUnit.setTag(null);
        this.tvHoursValue.setTag(null);
        this.tvMinUnit.setTag(null);
        this.tvMinValue.setTag(null);
        this.tvTotalTitle.setTag(null);
        this.tvWakeupCount.setTag(null);
        this.userName.setTag(null);
        // Tagging the root lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x200 and schedules the first executeBindings,
        // which installs the listeners and fixed text keys.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only the full-refresh bit 0x200 stays.
                // Every update mask in executeBindings includes 0x200 (for example 0x281 and
                // 0x2a0), so the next pass refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including bits that no executeBindings mask
            // tests, such as 0x40 and 0x100.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 3, 2 and 16 match the ids passed to notifyPropertyChanged by the setters below;
        // any other id returns false to show that the variable was not applied.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mConstants.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder Binder) {
        // Sets bit 0x80, which every LiveData mask in executeBindings includes. The next pass
        // therefore re-reads and re-registers all six LiveData values from the new binder, or
        // drops them when it is null.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        // Marks bit 0x100 and requests a rebind; no view update in executeBindings tests that bit.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1<<n, so slot 5 (hours) sets 0x20. Returning true tells ViewDataBinding to schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderMinutes((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderTimesOfAwaken((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderIsEditModeOn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBinderHours((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        // Change reports for unknown slots are ignored and trigger no rebind.
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        // fieldId 0 stands for the whole observed value; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderMinutes(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTimesOfAwaken(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTimesOfAwaken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderHours(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderHours, int fieldId) {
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
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderHoursGetValue = null;
        java.lang.String binderMinutesGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTimesOfAwaken = null;
        java.lang.String binderUserNameGetValue = null;
        boolean binderIsEditModeOnGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOn = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderHours = null;
        java.lang.String binderTimesOfAwakenGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderMinutes = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        // The binder is read once, so every block in this pass works with the same instance.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder binder = mBinder;

        // 0x281 combines full refresh 0x200, binder 0x80 and userName 0x1. Example: after
        // setBinder only 0x80 is set, 0x80 & 0x281 is nonzero, so this read and the five that
        // follow all run.
        if ((dirtyFlags & 0x281L) != 0) {


                // read binder.getUserName()
                binderUserName = (((binder) != null) ? binder.getUserName() : null);
                // Re-registering slot 0 moves observation to the current binder's LiveData, or
                // stops it when that is null, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, binderUserName);


                // read binder.userName.getValue()
                binderUserNameGetValue = (binderUserName != null) ? binderUserName.getValue() : null;
        }
        if ((dirtyFlags & 0x282L) != 0) {


                // read binder.getVitalDate()
                binderVitalDate = (((binder) != null) ? binder.getVitalDate() : null);
                updateLiveDataRegistration(1, binderVitalDate);


                // read binder.vitalDate.getValue()
                binderVitalDateGetValue = (binderVitalDate != null) ? binderVitalDate.getValue() : null;
        }
        if ((dirtyFlags & 0x284L) != 0) {


                // read binder.getMinutes()
                binderMinutes = (((binder) != null) ? binder.getMinutes() : null);
                updateLiveDataRegistration(2, binderMinutes);


                // read binder.minutes.getValue()
                binderMinutesGetValue = (binderMinutes != null) ? binderMinutes.getValue() : null;
        }
        if ((dirtyFlags & 0x288L) != 0) {


                // read binder.getTimesOfAwaken()
                binderTimesOfAwaken = (((binder) != null) ? binder.getTimesOfAwaken() : null);
                updateLiveDataRegistration(3, binderTimesOfAwaken);


                // read binder.timesOfAwaken.getValue()
                binderTimesOfAwakenGetValue = (binderTimesOfAwaken != null) ? binderTimesOfAwaken.getValue() : null;
        }
        if ((dirtyFlags & 0x290L) != 0) {


                // read binder.isEditModeOn()
                binderIsEditModeOn = (((binder) != null) ? binder.isEditModeOn() : null);
                updateLiveDataRegistration(4, binderIsEditModeOn);


                // read binder.isEditModeOn().getValue()
                binderIsEditModeOnGetValue = safeUnbox((binderIsEditModeOn != null) ? binderIsEditModeOn.getValue() : null);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {


                // read binder.getHours()
                binderHours = (((binder) != null) ? binder.getHours() : null);
                updateLiveDataRegistration(5, binderHours);


                // read binder.hours.getValue()
                binderHoursGetValue = (binderHours != null) ? binderHours.getValue() : null;
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Each view update reuses the mask of the matching read above, so a view is written
            // only in a pass where its value was just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOnGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOnGetValue);
        }
        // Only invalidateAll sets bit 0x200, so the listeners and fixed text keys are applied on
        // the first pass and on full refreshes, not on every value change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback2);
            this.ivIconEdit.setOnClickListener(mCallback1);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHoursUnit, "kHr");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvMinUnit, "kMin");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvMinValue, "kPainLevel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTotalTitle, "kTotal");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvWakeupCount, "kPainLevel");
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.ldhTextAndColor(this.tvHoursValue, binderHoursGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.hdhTextAndColor(this.tvMinValue, binderMinutesGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.totalTextAndColor(this.tvWakeupCount, binderTimesOfAwakenGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // type
        com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder binder = mBinder;
        // With a null binder, either click is ignored.
        binderJavaLangObjectNull = (binder) != (null);



        // sourceId is the id given to each listener in the constructor: 2 belongs to ivIconDelete
        // and sends Type.Delete, and 1 belongs to ivIconEdit and sends Type.Edit.
        switch(sourceId) {
            case 2: {
                if (binderJavaLangObjectNull) {


                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
            case 1: {
                if (binderJavaLangObjectNull) {


                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.userName
        flag 1 (0x2L): binder.vitalDate
        flag 2 (0x4L): binder.minutes
        flag 3 (0x8L): binder.timesOfAwaken
        flag 4 (0x10L): binder.isEditModeOn()
        flag 5 (0x20L): binder.hours
        flag 6 (0x40L): constants
        flag 7 (0x80L): binder
        flag 8 (0x100L): type
        flag 9 (0x200L): null
    flag mapping end*/
}
