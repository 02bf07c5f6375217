/*
 * Binds the conditions screen layout to a PhrConditionViewModel and keeps the visibility of the
 * no-data text view in step with the view model's noData LiveData. The constructor maps the
 * inflated view tree into an 11-slot array, passes the typed views to the base class and marks
 * everything dirty. setViewModel and LiveData change callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views the bits select. Bit 0x1 marks a noData change, 0x2 a new view model and 0x8 a
 * full refresh.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public class FragmentPhrConditionsBindingImpl extends FragmentPhrConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the IDs of views with no binding expression to their slots in the bindings array.
        // mapBindings fills slots 0 to 2 (root, the LinearLayoutCompat and tvNoData) from their
        // binding tags and slots 3 to 10 from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 3);
        sViewsWithIds.put(R.id.iv_first_starts, 4);
        sViewsWithIds.put(R.id.tv_first_start, 5);
        sViewsWithIds.put(R.id.iv_first_start, 6);
        sViewsWithIds.put(R.id.tv_first_end, 7);
        sViewsWithIds.put(R.id.iv_first_end, 8);
        sViewsWithIds.put(R.id.shimmerLayout, 9);
        sViewsWithIds.put(R.id.rv_conditions, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    /**
     * Starts with every bit set, so the binding counts as pending before anything has run; the
     * constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentPhrConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the highest index used, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPhrConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observed local fields exist; here that is only the
        // noData LiveData, registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[8]
                , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[6]
                , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
                , (com.jalmeren.jalmeren.controllers.HelveticaBoldTextview) bindings[7]
                , (com.jalmeren.jalmeren.controllers.HelveticaBoldTextview) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so tvNoData gets its text and visibility
        // before the view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of the 0xb mask and is also tested alone in executeBindings, so a full
            // refresh rewrites both the visibility and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes variable id 18 to setViewModel and 3 to setConstants. Any other id returns false
        // so the caller knows it was not accepted.
        if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel) variable);
        } else if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls inside the 0xb mask, so the next pass reads noData from the new view model
            // and moves the LiveData observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setConstants(@Nullable Constants constants) {
        // Only stores the value: no dirty bit and no rebind, and executeBindings never reads
        // mConstants.
        this.mConstants = constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the noData LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNoData((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNoData(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelNoData, int fieldId) {
        // Returning true tells the base class to schedule a rebind; 0x1 makes that pass recompute
        // visibility only.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step. A change that arrives during the
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelNoData = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelNoData1 = null;
        boolean noDataVisibleOrGone = false;
        com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8. For example, a noData emission sets only 0x1; 0x1 & 0xb is
        // nonzero, so visibility is recomputed, but 0x1 & 0x8 is zero, so the text is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.noData
                viewModelNoData1 = viewModel.getNoData();
            }
            // With a null view model this registers null, which drops any observer left on the
            // previous LiveData.
            updateLiveDataRegistration(0, viewModelNoData1);


            if (viewModelNoData1 != null) {
                // read viewModel.noData.getValue()
                viewModelNoData = viewModelNoData1.getValue();
            }
            // read safeUnbox(viewModel.noData.getValue())
            noDataVisibleOrGone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoData);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.tvNoData, noDataVisibleOrGone);
        }
        // The text comes from a fixed string, so only a full refresh needs to set it again.
        if ((dirtyFlags & 0x8L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNoData, "kNoConditionsSpecifiedNew");
        }
    }
}
