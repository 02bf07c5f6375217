/*
 * Shows the name and date of the last assessment from a ReviewViewModel in two text views, and
 * passes the rate and result buttons to the superclass. setViewModel stores the model and requests
 * a rebind. executeBindings then reads viewModel.getAssessmentDetails(), observes that LiveData as
 * local field 0, and copies its current value into the texts. A later emission reaches
 * onFieldChange, which marks the data dirty so the same read runs again. mDirtyFlags is shared by
 * these paths and is read and changed under the object's lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binds the review of the last visit: slot 1 shows viewModel.assessmentDetails' assessment name,
 * slot 2 its date. Dirty bits: 0x1 for assessmentDetails (local id 0), 0x2 for the view model,
 * 0x4 for a full invalidate.
 */
public class FragmentReviewBindingImpl extends FragmentReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 and 2 the tagged texts; the two buttons take slots 3 and
        // 4, hence the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.btn_result, 3);
        sViewsWithIds.put(R.id.btn_rate, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observer slot, used for the assessmentDetails LiveData at
        // local id 0; the buttons follow base parameter order, slot 4 before slot 3.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two texts are absent from sViewsWithIds; mapBindings places them in slots 1 and 2 by
        // their binding tags, which are cleared here.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which lies inside the 0x7 mask, so the next
                // pass rebinds both texts.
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
        // Id 18 is BR.viewModel; any other id returns false.
        if (18 == variableId) {
            // A null model is accepted and clears both texts on the next pass; an object of
            // another type makes the cast throw ClassCastException.
            setViewModel((com.jalmeren.presentation.home_review.activities.ReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalmeren.presentation.home_review.activities.ReviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR rather than assignment, so a bit already pending from a LiveData change survives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 exists; the cast holds because updateLiveDataRegistration
                // registers the assessmentDetails LiveData under that id.
                return onChangeViewModelAssessmentDetails((androidx.lifecycle.MutableLiveData<com.jalmeren.jalmeren.model.LastAssessmentResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentDetails(androidx.lifecycle.MutableLiveData<com.jalmeren.jalmeren.model.LastAssessmentResponse> ViewModelAssessmentDetails, int fieldId) {
        // A LiveData emission arrives with fieldId 0; any other id is ignored and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving mid-pass sets
            // them again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAssessmentDetailsAssessmentName = null;
        java.lang.String viewModelAssessmentDetailsCreatedDate = null;
        androidx.lifecycle.MutableLiveData<com.jalmeren.jalmeren.model.LastAssessmentResponse> viewModelAssessmentDetails = null;
        com.jalmeren.jalmeren.model.LastAssessmentResponse viewModelAssessmentDetailsGetValue = null;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.jalmeren.presentation.home_review.activities.ReviewViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.assessmentDetails
                    viewModelAssessmentDetails = viewModel.getAssessmentDetails();
                }
                // Also runs when the LiveData is null, which drops the observer of a previous
                // LiveData, so a replaced model stops updating these texts.
                updateLiveDataRegistration(0, viewModelAssessmentDetails);


                if (viewModelAssessmentDetails != null) {
                    // read viewModel.assessmentDetails.getValue()
                    viewModelAssessmentDetailsGetValue = viewModelAssessmentDetails.getValue();
                }


                // Example: a LiveData holding null leaves both strings null, so both texts are
                // cleared rather than keeping old values.
                if (viewModelAssessmentDetailsGetValue != null) {
                    // read viewModel.assessmentDetails.getValue().assessmentName
                    viewModelAssessmentDetailsAssessmentName = viewModelAssessmentDetailsGetValue.getAssessmentName();
                    // read viewModel.assessmentDetails.getValue().createdDate
                    viewModelAssessmentDetailsCreatedDate = viewModelAssessmentDetailsGetValue.getCreatedDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAssessmentDetailsAssessmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAssessmentDetailsCreatedDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.assessmentDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
