/*
 * Binds one cholesterol entry card: a PhrVitalsCholesterolBinder supplies eight MediatorLiveData
 * values (triglyceride, HDL, LDL, ratio, total, user name, date and an edit-mode flag), and
 * executeBindings pushes them into the card's text views and icons. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits and refreshes only the views whose bits are set. Bit 0x800 marks a full pass, which
 * also attaches the edit and delete click listeners and applies fixed title keys. Clicks come back
 * through _internalCallbackOnClick, which forwards an Edit or Delete Type to the current binder.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class LayoutPhrVitalsCholesterolItemBindingImpl extends LayoutPhrVitalsCholesterolItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id are stored at these slots of the 18-entry bindings array, and the
        // constructor hands slots 15, 16 and 17 to the superclass as the header, note and margin
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_section, 15);
        sViewsWithIds.put(R.id.note, 16);
        sViewsWithIds.put(R.id.iv_margin, 17);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Click listener with source id 2, attached to ivIconDelete on a full pass, so it lands in
     * case 2 of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Click listener with source id 1, attached to ivIconEdit on a full pass, so it lands in case
     * 1 of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPhrVitalsCholesterolItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 18 bound views into one array in a single pass over the layout, then hands
        // that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutPhrVitalsCholesterolItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observation slots, matching the localFieldId values 0 to 7
        // used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[14]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.date.setTag(null);
        this.ivIconDelete.setTag(null);
        this.ivIconEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHDLTitle.setTag(null);
        this.tvHDLValue.setTag(null);
        this.tvLDLTitle.setTag(null);
        this.tvLDLValue.setTag(null);
        this.tvRatioTitle.setTag(null);
        this.tvRatioValue.setTag(null);
        this.tvTotalTitle.setTag(null);
        this.tvTotalValue.setTag(null);
        this.tvTriglycerideTitle.setTag(null);
        this.tvTriglycerideValue.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are the keys _internalCallbackOnClick switches on; both listeners are
        // built once here and only attached during the first full binding pass.
        mCallback53 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // Leaves only the full-pass bit set, so the first executeBindings reads every LiveData and
        // wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced; nothing is lost,
                // because 0x800 is part of every mask executeBindings tests.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the type bit 0x400, which
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 16 match the ids that setBinder and setType pass to notifyPropertyChanged; any
        // other unlisted id returns false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder) variable);
        }
        else if (16 == variableId) {
            setType((com.jalmeren.jalmeren.views.phr.adapters.binders.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Stores the value only: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mConstants.
        this.mConstants = Constants;
    }
    public void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x200 is in every per-field mask, so a new binder makes the next pass re-read
            // and re-register all eight LiveData; the 0x800 block is not repeated.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x400 appears in no mask inside executeBindings, so a type change on its own
            // updates no view.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and each case
        // maps that slot back to its dirty bit, from slot 0 (triglyceride, 0x1) to slot 7 (ratio,
        // 0x80).
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTriglyceride((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderHdl((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBinderUserName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBinderVitalDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBinderIsEditModeOn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBinderTotal((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBinderLdl((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeBinderRatio((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinderTriglyceride(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTriglyceride, int fieldId) {
        // fieldId 0 is the whole-object change that a LiveData update reports; only then is the
        // bit set and true returned, which tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderHdl(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderHdl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderUserName(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderVitalDate(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderVitalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeOn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> BinderIsEditModeOn, int fieldId) {
        // Bit 0x10 drives the visibility of both the edit and the delete icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderTotal(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderLdl(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderLdl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderRatio(androidx.lifecycle.MediatorLiveData<java.lang.String> BinderRatio, int fieldId) {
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
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderTriglycerideGetValue = null;
        java.lang.String binderHdlGetValue = null;
        java.lang.String binderRatioGetValue = null;
        java.lang.String binderLdlGetValue = null;
        // The binder is read once, so every field in this pass comes from the same binder even if
        // setBinder runs meanwhile.
        com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder binder = mBinder;
        java.lang.String binderUserNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTriglyceride = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderHdl = null;
        java.lang.String binderVitalDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderRatio = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> binderIsEditModeOn = null;
        java.lang.String binderTotalGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderUserName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderVitalDate = null;
        boolean binderIsEditModeOnGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderTotal = null;
        java.lang.Boolean binderIsEditModeOnGetValue1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> binderLdl = null;

        // 0xaff combines the full-pass bit 0x800, the binder bit 0x200 and the eight field bits
        // 0x1 to 0x80; each inner mask is 0xa00 plus one field bit.
        if ((dirtyFlags & 0xaffL) != 0) {


            // For example, a triglyceride update sets only 0x1, and 0x1 & 0xa01 is nonzero, so
            // only this block and the matching view update run; a new binder (0x200) makes every
            // field block run.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (binder != null) {
                        // read Binder.triglyceride
                        binderTriglyceride = binder.getTriglyceride();
                    }
                    // Re-registering observes whatever LiveData now sits in slot 0, switching
                    // observers if the binder returns a different instance.
                    updateLiveDataRegistration(0, binderTriglyceride);

                // With no binder or a null LiveData the value stays null, and that null is still
                // passed to the view adapter below.
                if (binderTriglyceride != null) {
                    // read Binder.triglyceride.getValue()
                    binderTriglycerideGetValue = binderTriglyceride.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (binder != null) {
                        // read Binder.hdl
                        binderHdl = binder.getHdl();
                    }
                    updateLiveDataRegistration(1, binderHdl);

                if (binderHdl != null) {
                    // read Binder.hdl.getValue()
                    binderHdlGetValue = binderHdl.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (binder != null) {
                        // read Binder.userName
                        binderUserName = binder.getUserName();
                    }
                    updateLiveDataRegistration(2, binderUserName);

                if (binderUserName != null) {
                    // read Binder.userName.getValue()
                    binderUserNameGetValue = binderUserName.getValue();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (binder != null) {
                        // read Binder.vitalDate
                        binderVitalDate = binder.getVitalDate();
                    }
                    updateLiveDataRegistration(3, binderVitalDate);

                if (binderVitalDate != null) {
                    // read Binder.vitalDate.getValue()
                    binderVitalDateGetValue = binderVitalDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (binder != null) {
                        // read Binder.isEditModeOn
                        binderIsEditModeOn = binder.isEditModeOn();
                    }
                    updateLiveDataRegistration(4, binderIsEditModeOn);


                // A null LiveData or null value unboxes to false through safeUnbox, so
                // visibleOrGone then receives false for both icons.
                if (binderIsEditModeOn != null) {
                    // read Binder.isEditModeOn.getValue()
                    binderIsEditModeOnGetValue1 = binderIsEditModeOn.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Binder.isEditModeOn.getValue())
                binderIsEditModeOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeOnGetValue1);
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (binder != null) {
                        // read Binder.total
                        binderTotal = binder.getTotal();
                    }
                    updateLiveDataRegistration(5, binderTotal);

                if (binderTotal != null) {
                    // read Binder.total.getValue()
                    binderTotalGetValue = binderTotal.getValue();
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (binder != null) {
                        // read Binder.ldl
                        binderLdl = binder.getLdl();
                    }
                    updateLiveDataRegistration(6, binderLdl);

                if (binderLdl != null) {
                    // read Binder.ldl.getValue()
                    binderLdlGetValue = binderLdl.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (binder != null) {
                        // read Binder.ratio
                        binderRatio = binder.getRatio();
                    }
                    updateLiveDataRegistration(7, binderRatio);

                if (binderRatio != null) {
                    // read Binder.ratio.getValue()
                    binderRatioGetValue = binderRatio.getValue();
                }
            }
        }
        // View updates use the same masks as the reads, so a view is touched only when its value
        // was read in this pass.
        if ((dirtyFlags & 0xa08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, binderVitalDateGetValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeOnGetValue);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconEdit, binderIsEditModeOnGetValue);
        }
        // Runs only on a full pass (from the constructor or invalidateAll): it attaches the click
        // listeners and applies fixed string keys through dynamicText, none of which depend on the
        // binder.
        if ((dirtyFlags & 0x800L) != 0) {
            this.ivIconDelete.setOnClickListener(mCallback54);
            this.ivIconEdit.setOnClickListener(mCallback53);
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHDLTitle, "kHdl");
            // tvHDLValue, tvRatioValue, tvTotalValue and tvTriglycerideValue receive the
            // kPainLevel key here, and on the same full pass the value adapters further down then
            // run on those same views with the current LiveData values.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvHDLValue, "kPainLevel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvLDLTitle, "kLdl");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvRatioTitle, "kRatios");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvRatioValue, "kPainLevel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTotalTitle, "kTotal");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTotalValue, "kPainLevel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTriglycerideTitle, "kTriglyceride2");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvTriglycerideValue, "kPainLevel");
        }
        // Each value adapter can receive null when there is no binder or no LiveData for its
        // field.
        if ((dirtyFlags & 0xa02L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.hdhTextAndColor(this.tvHDLValue, binderHdlGetValue);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.ldhTextAndColor(this.tvLDLValue, binderLdlGetValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.ratioTextAndColor(this.tvRatioValue, binderRatioGetValue);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.totalTextAndColor(this.tvTotalValue, binderTotalGetValue);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.triglycerideTextAndColor(this.tvTriglycerideValue, binderTriglycerideGetValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, binderUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener constructors: 1 for ivIconEdit and 2 for ivIconDelete.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder binder = mBinder;

                // mBinder is copied to a local so the null check and the call see the same
                // reference; a click with no binder does nothing.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Edit);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // type
                com.jalmeren.jalmeren.views.phr.adapters.binders.Type type = mType;
                com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolBinder binder = mBinder;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    // The delete icon always reports Type.Delete, just as case 1 always reports
                    // Type.Edit, whatever mType holds.
                    binder.onClick(com.jalmeren.jalmeren.views.phr.adapters.binders.Type.Delete);
                }
                break;
            }
        }
    }
}
