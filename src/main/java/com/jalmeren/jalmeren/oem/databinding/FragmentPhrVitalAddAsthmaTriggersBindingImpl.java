/*
 * Keeps the asthma-trigger entry form in step with a PhrVitalsViewModel. Seven LiveData<String>
 * fields (condition, surrounding, severity, where, RWhen, notes, remedy) each own one bit in
 * mDirtyFlags and one observer slot. The viewmodel setter owns bit 0x100, and a full invalidation
 * owns bit 0x200. Setters and LiveData callbacks only set bits under the object's lock and ask for
 * a rebind. executeBindings later takes and clears the bits, re-reads only the affected LiveData,
 * refreshes its observer registration and writes the values into the matching text views, while
 * the title texts are set by key only on a full invalidation.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Declares only the root layout as a view field of its own; every other view is a field of the
 * parent class, filled from the bindings array in the private constructor.
 */
public class FragmentPhrVitalAddAsthmaTriggersBindingImpl extends FragmentPhrVitalAddAsthmaTriggersBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to slots 20 to 33 of the
        // bindings array; slots 0 to 19 hold the tagged views, which is why mapBindings is told 34
        // slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_toolbar, 20);
        sViewsWithIds.put(R.id.cl_form, 21);
        sViewsWithIds.put(R.id.cl_where, 22);
        sViewsWithIds.put(R.id.gl_where_divide, 23);
        sViewsWithIds.put(R.id.cl_when, 24);
        sViewsWithIds.put(R.id.gl_when_divide, 25);
        sViewsWithIds.put(R.id.cl_surroundings, 26);
        sViewsWithIds.put(R.id.gl_surroundings_divide, 27);
        sViewsWithIds.put(R.id.cl_conditions, 28);
        sViewsWithIds.put(R.id.gl_conditions_divide, 29);
        sViewsWithIds.put(R.id.cl_severity, 30);
        sViewsWithIds.put(R.id.gl_severity_divide, 31);
        sViewsWithIds.put(R.id.cl_remedy, 32);
        sViewsWithIds.put(R.id.gl_remedy_divide, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 34-element array, one element per slot, which
     * the private constructor then hands out to the fields.
     */
    public FragmentPhrVitalAddAsthmaTriggersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalAddAsthmaTriggersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the number of observable slots, one for each LiveData handled in
        // onFieldChange. Each bindings[n] index picks the view that fills the parent's matching
        // constructor parameter, so the casts and their order must match that parameter list
        // exactly; a mismatch shows up as a ClassCastException or as a field pointing at the wrong
        // view.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate each bound view.
        this.etNotes.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConditionsTitle.setTag(null);
        this.tvConditionsValue.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvDateTimeTitle.setTag(null);
        this.tvNotesTitle.setTag(null);
        this.tvPageTitle.setTag(null);
        this.tvRemedyTitle.setTag(null);
        this.tvRemedyValue.setTag(null);
        this.tvSave.setTag(null);
        this.tvSeverityTitle.setTag(null);
        this.tvSeverityValue.setTag(null);
        this.tvSurroundingsTitle.setTag(null);
        this.tvSurroundingsValue.setTag(null);
        this.tvWhenTitle.setTag(null);
        this.tvWhenValue.setTag(null);
        this.tvWhereTitle.setTag(null);
        this.tvWhereValue.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x200 and schedules the first pass, so the title keys are applied and every
        // LiveData is read and observed once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, and this loses no pending work: every mask tested in
        // executeBindings includes 0x200, so this one bit drives every branch.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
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
     * Generic setter taking a variable id: 3 routes to setConstants and 19 to setViewmodel, and
     * any other id returns false so the caller knows this layout has no such variable. A value of
     * the wrong class for a known id fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else if (19 == variableId) {
            setViewmodel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }
    /**
     * Bit 0x100 is part of every per-field mask, so the next pass re-fetches all seven LiveData
     * objects from the new viewmodel and moves the observer registrations to them. With null, each
     * registration is dropped and each value view receives null.
     */
    public void setViewmodel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that variable 19 changed, before the rebind is
        // requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the slot number given to
     * updateLiveDataRegistration in executeBindings, so case n must stay matched to the slot used
     * for the same LiveData there. Returning true tells the base class a rebind is needed, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCondition((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSurrounding((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelSeverity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelWhere((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelRWhen((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelNotes((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelRemedy((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler in this group reacts only when fieldId is 0. It sets its own bit (condition
     * 0x1, surrounding 0x2, severity 0x4, where 0x8, RWhen 0x10, notes 0x20, remedy 0x40) and
     * returns true; any other fieldId leaves the flags untouched.
     */
    private boolean onChangeViewmodelCondition(androidx.lifecycle.LiveData<java.lang.String> ViewmodelCondition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSurrounding(androidx.lifecycle.LiveData<java.lang.String> ViewmodelSurrounding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSeverity(androidx.lifecycle.LiveData<java.lang.String> ViewmodelSeverity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWhere(androidx.lifecycle.LiveData<java.lang.String> ViewmodelWhere, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRWhen(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRWhen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNotes(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRemedy(androidx.lifecycle.LiveData<java.lang.String> ViewmodelRemedy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelConditionGetValue = null;
        java.lang.String viewmodelSurroundingGetValue = null;
        java.lang.String viewmodelNotesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelCondition = null;
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelWhereGetValue = null;
        java.lang.String viewmodelSeverityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSeverity = null;
        java.lang.String viewmodelRemedyValueGetValue = null;
        java.lang.String viewmodelRWhenGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRWhen = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelWhere = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNotes = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelRemedy = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSurrounding = null;

        // 0x37f is the union of the seven LiveData bits, 0x100 and 0x200; if none of them is set
        // there is nothing to read.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each block's mask is 0x200 | 0x100 | its own bit. For example, if only surrounding
            // emitted, dirtyFlags is 0x2: 0x2 & 0x301 is 0 and 0x2 & 0x302 is 0x2, so only the
            // surrounding LiveData is read and only tvSurroundingsValue is written later.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.condition
                        viewmodelCondition = viewmodel.getCondition();
                    }
                    // Points observer slot 0 at the current LiveData; when there is no viewmodel
                    // the argument is null and the previous observer is removed.
                    updateLiveDataRegistration(0, viewmodelCondition);


                    // A null LiveData or an unset value both leave the string null, and null is
                    // what the value view then receives.
                    if (viewmodelCondition != null) {
                        // read viewmodel.condition.getValue()
                        viewmodelConditionGetValue = viewmodelCondition.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.surrounding
                        viewmodelSurrounding = viewmodel.getSurrounding();
                    }
                    updateLiveDataRegistration(1, viewmodelSurrounding);


                    if (viewmodelSurrounding != null) {
                        // read viewmodel.surrounding.getValue()
                        viewmodelSurroundingGetValue = viewmodelSurrounding.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.severity
                        viewmodelSeverity = viewmodel.getSeverity();
                    }
                    updateLiveDataRegistration(2, viewmodelSeverity);


                    if (viewmodelSeverity != null) {
                        // read viewmodel.severity.getValue()
                        viewmodelSeverityGetValue = viewmodelSeverity.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.where
                        viewmodelWhere = viewmodel.getWhere();
                    }
                    updateLiveDataRegistration(3, viewmodelWhere);


                    if (viewmodelWhere != null) {
                        // read viewmodel.where.getValue()
                        viewmodelWhereGetValue = viewmodelWhere.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.RWhen
                        viewmodelRWhen = viewmodel.getRWhen();
                    }
                    updateLiveDataRegistration(4, viewmodelRWhen);


                    if (viewmodelRWhen != null) {
                        // read viewmodel.RWhen.getValue()
                        viewmodelRWhenGetValue = viewmodelRWhen.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.notes
                        viewmodelNotes = viewmodel.getNotes();
                    }
                    updateLiveDataRegistration(5, viewmodelNotes);


                    if (viewmodelNotes != null) {
                        // read viewmodel.notes.getValue()
                        viewmodelNotesGetValue = viewmodelNotes.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.remedy
                        viewmodelRemedy = viewmodel.getRemedy();
                    }
                    updateLiveDataRegistration(6, viewmodelRemedy);


                    if (viewmodelRemedy != null) {
                        // read viewmodel.remedy.getValue()
                        viewmodelRemedyValueGetValue = viewmodelRemedy.getValue();
                    }
            }
        }
        // The writes below test the same masks as the reads above, so a view is only written in a
        // pass that just read its value; otherwise its local would still be null and would blank
        // the view. Notes flows one way into etNotes, and nothing here sends typed text back to
        // the LiveData.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNotes, viewmodelNotesGetValue);
        }
        // Bit 0x200 is set only by invalidateAll, so the keyed titles and the date-time hint are
        // applied once per full invalidation and not when only the viewmodel or a LiveData
        // changes.
        if ((dirtyFlags & 0x200L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvCancel, "kCancel");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvConditionsTitle, "kActivityConditions");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicHint(this.tvDateTime, "kTapToBackdateEntry");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvDateTimeTitle, "kHours");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNotesTitle, "kTextNotes");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvPageTitle, "kAsthmaTriggers");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvRemedyTitle, "kRemedy2");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSave, "kSave");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSeverityTitle, "kSeverity2");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvSurroundingsTitle, "kSurroundings");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvWhenTitle, "kwhen1");
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvWhereTitle, "kWhere1");
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConditionsValue, viewmodelConditionGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemedyValue, viewmodelRemedyValueGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeverityValue, viewmodelSeverityGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSurroundingsValue, viewmodelSurroundingGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWhenValue, viewmodelRWhenGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWhereValue, viewmodelWhereGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
