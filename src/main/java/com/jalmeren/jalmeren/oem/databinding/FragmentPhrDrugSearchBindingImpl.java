/*
 * Binds the drug search layout: it sets a fixed no-data text and drives the included toolbar
 * binding along with its own views. The constructor maps views into a nine-slot array using an
 * include table and an ID table, hands the typed views to the base class and registers the toolbar
 * binding as a contained child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to that child, so parent and toolbar refresh together. Bit 0x4
 * marks a full refresh and bit 0x1 a change reported by the child.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;

public class FragmentPhrDrugSearchBindingImpl extends FragmentPhrDrugSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized for nine slots. The root in slot 0 holds one include named phr_toolbar, whose
        // binding goes into slot 2 and is inflated from R.layout.phr_toolbar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[]{"phr_toolbar"}
                , new int[]{2}
                , new int[]{com.jalmeren.jalmeren.oem.R.layout.phr_toolbar});
        // Covers slots 3 to 8; slot 1, tvNoData, is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.all_tb, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.imgBack, 5);
        sViewsWithIds.put(R.id.et_searchs, 6);
        sViewsWithIds.put(R.id.Searchlist, 7);
        sViewsWithIds.put(R.id.rv_phr_drugs, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentPhrDrugSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPhrDrugSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the contained toolbar binding, observed as field 0.
        super(bindingComponent, root, 1
                , (HelveticaRegularEditText) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[8]
                , (PhrToolbarBinding) bindings[2]
                , (Toolbar) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding as a child, so its changes reach onFieldChange here and it
        // follows this binding's rebind cycle.
        setContainedBinding(this.tbMedicationsList);
        this.tvNoData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so a full refresh also reruns the toolbar's bindings.
        tbMedicationsList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending when only the toolbar binding has work left.
        if (tbMedicationsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConstants(@Nullable Constants constants) {
        // Only stores the value: no dirty bit is set and executeBindings never reads it.
        this.mConstants = constants;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar binding, so any LiveData it observes follows the
        // same lifecycle.
        tbMedicationsList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the contained toolbar binding.
                return onChangeTbMedicationsList((PhrToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTbMedicationsList(PhrToolbarBinding TbMedicationsList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets 0x1, which executeBindings never tests, so such a change leads to a pass
                // that only runs the child's bindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh (0x4) sets the fixed text.
        if ((dirtyFlags & 0x4L) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNoData, "kNoRecordFound");
        }
        // Runs on every pass, whatever the flags, after this binding's own views are updated.
        executeBindingsOn(tbMedicationsList);
    }
}
