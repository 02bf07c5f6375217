/*
 * Concrete binding for the allergies list layout. It fills six slots: the root in 0, a
 * LinearLayoutCompat and tvNoData in 1 and 2, and the three views listed in sViewsWithIds in 3 to
 * 5. It also stores the two bindable variables and sets the empty-state text on the first binding
 * pass. invalidateAll sets bit 0x4. executeBindings copies and clears the flags under the lock,
 * and only when 0x4 was set does it pass tvNoData and the key kLabelNoAllergiesDefined to
 * BindingAdapter.dynamicText. setVariable sends two variable ids to their setters and reports
 * every other id as not handled.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public class FragmentPhrAllergiesBindingImpl extends FragmentPhrAllergiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are not listed here; mapBindings fills them with the LinearLayoutCompat
        // and tvNoData.
        sViewsWithIds.put(R.id.include_toolbar_phr_vitals, 3);
        sViewsWithIds.put(R.id.shimmerLayout, 4);
        sViewsWithIds.put(R.id.rv_allergies, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public FragmentPhrAllergiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPhrAllergiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (toolbar, list, shimmer, empty text),
        // not slot order, so slot 5 comes before slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // These three views are the ones not listed in sViewsWithIds; their tags are cleared once
        // mapBindings has placed them.
        this.tvNoData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that executeBindings tests before it sets the empty-state text.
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
        // The view-model id is checked first, then the constants id. Any other id leaves
        // variableSet false, which tells the caller the variable was not taken.
        if (18 == variableId) {
            setViewModel((com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel) variable);
        }
        else if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying, then clearing, under the lock means that bits set while this pass runs are
            // left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after invalidateAll the flags are 0x4, so 0x4 & 0x4 is non-zero and the text is
        // set; a later pass with flags 0 skips the call.
        if ((dirtyFlags & 0x4L) != 0) {
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.tvNoData, "kLabelNoAllergiesDefined");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
