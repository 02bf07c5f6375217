/*
 * Binds the message list screen's views and, on each full invalidation, sets one text view's text
 * through BindingAdapter.dynamicText with the key "kChat". The constructor locates views with
 * mapBindings, passes them to the superclass and then calls invalidateAll, which sets dirty bit
 * 0x2 and requests a rebind. executeBindings later takes and clears the bits under the object lock
 * and applies the text only when bit 0x2 was set. Storing a Constants value sets no bit, and the
 * binding pass never reads it.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.binding.BindingAdapter;

public class ActivityMessagelistBindingImpl extends ActivityMessagelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout IDs to slots in the bindings array. Slots 0 to 2 are absent here, so
        // mapBindings finds those views by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_support, 3);
        sViewsWithIds.put(R.id.lay_chagpt, 4);
        sViewsWithIds.put(R.id.profile_view, 5);
        sViewsWithIds.put(R.id.Searchlist, 6);
        sViewsWithIds.put(R.id.swipeContainer, 7);
        sViewsWithIds.put(R.id.messaging_list, 8);
        sViewsWithIds.put(R.id.noconvers, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMessagelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one more than the highest slot, 9 (noconvers).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMessagelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HelveticaRegularEditText) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[3]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[8]
            , (HelveticaRegularTextview) bindings[9]
            , (LinearLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.item.setTag(null);
        this.llMessageAddOns.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 3 is accepted. Any other id leaves variableSet false, which tells the
        // caller the variable is not part of this layout.
        if (3 == variableId) {
            setConstants((Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConstants(@Nullable Constants constants) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mConstants = constants;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so an invalidateAll arriving during the
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdapter.dynamicText(this.item, "kChat");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
