/*
 * Shows two string LiveData values from the view model as the texts of the left and right
 * drop-downs. Dirty bits are 0x1 for RCategories, 0x2 for subCategories, 0x4 for a new view model
 * and 0x10 for a full rebind. setViewModel sets 0x4 and schedules a rebind. LiveData updates
 * arrive through onFieldChange under local ids 0 and 1 and set 0x1 or 0x2. executeBindings reads,
 * observes again and writes only the sides whose mask matches. setConstants only stores its value.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel;
import com.github.mikephil.charting.charts.LineChart;

public class FragmentPhrVitalsBaseBindingImpl extends FragmentPhrVitalsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 are views with ids only; slots 1 to 3 are the tagged LinearLayoutCompat and
        // the two drop-down texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar_phr_vitals, 4);
        sViewsWithIds.put(R.id.shimmerLayout, 5);
        sViewsWithIds.put(R.id.txtOverAllScore, 6);
        sViewsWithIds.put(R.id.chart1, 7);
        sViewsWithIds.put(R.id.rv_vitals_data, 8);
        sViewsWithIds.put(R.id.no_data, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;

    public FragmentPhrVitalsBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, three tagged views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPhrVitalsBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the RCategories LiveData (id 0) and the subCategories LiveData
        // (id 1), registered in executeBindings.
        super(bindingComponent, root, 2
            , (LineChart) bindings[7]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[3]
            , (RecyclerView) bindings[8]
            , (ShimmerFrameLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            );
        // Clears the markers that mapBindings used to locate the tagged views.
        this.leftDropDown.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.rightDropDown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both the 0x15 and 0x16 masks, so a full rebind recomputes both
                // drop-downs.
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
        if (18 == variableId) {
            setViewModel((PhrVitalsViewModel) variable);
        }
        else if (3 == variableId) {
            setConstants((Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PhrVitalsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is part of both masks, so a new view model refreshes both texts and replaces
            // both LiveData observations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on property id 18, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setConstants(@Nullable Constants constants) {
        this.mConstants = constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts are unchecked; the objects arrive here only through the registrations
                // made in executeBindings with ids 0 and 1.
                return onChangeViewModelRCategories((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubCategories((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRCategories(LiveData<String> viewModelRCategories, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks RCategories dirty; any other id returns false and requests no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubCategories(LiveData<String> viewModelSubCategories, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a LiveData update during this pass sets a bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRCategoriesValue = null;
        LiveData<String> viewModelSubCategories = null;
        String viewModelSubCategoriesValue = null;
        // A local copy keeps the same view model for the whole pass even if the setter runs
        // concurrently.
        PhrVitalsViewModel viewModel = mViewModel;
        LiveData<String> viewModelRCategories = null;

        // 0x17 is 0x1|0x2|0x4|0x10, so any bit that affects either drop-down enters this block.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is 0x1|0x4|0x10. For example, a RCategories change sets 0x1, which matches here
            // but not 0x16 (0x1 & 0x16 is 0), so only the left text is read again.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.RCategories
                    viewModelRCategories = viewModel.getRCategories();
                }
                // Registering even when the LiveData is null replaces any observer left on an
                // earlier view model's LiveData, so that old source stops setting 0x1.
                updateLiveDataRegistration(0, viewModelRCategories);
                if (viewModelRCategories != null) {
                    // The value stays null when the view model, its LiveData or the LiveData's
                    // current value is null.
                    viewModelRCategoriesValue = viewModelRCategories.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subCategories
                    viewModelSubCategories = viewModel.getSubCategories();
                }
                updateLiveDataRegistration(1, viewModelSubCategories);
                if (viewModelSubCategories != null) {
                    viewModelSubCategoriesValue = viewModelSubCategories.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs under the same mask as the read above, so the value written is never a stale
            // null taken from a skipped branch.
            TextViewBindingAdapter.setText(this.leftDropDown, viewModelRCategoriesValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Mirrors the left side using mask 0x16 (0x2|0x4|0x10) and the subCategories value.
            TextViewBindingAdapter.setText(this.rightDropDown, viewModelSubCategoriesValue);
        }
    }
    // dirty flag: 0x1 viewModel.RCategories, 0x2 viewModel.subCategories, 0x4 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
