/*
 * Concrete binding for message_fragment. It maps the layout's views into a 12-slot array and
 * passes them to the base constructor in field order. It has no observed fields. Its one bound
 * value is a fixed text key applied to the item view on each full refresh, so the data it shows
 * does not depend on any variable set at run time.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

public class MessageFragmentBindingImpl extends MessageFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 11 are found by id. Slots 0, 1 and 2 (root, add-ons layout and item) come
        // from binding tags.
        sViewsWithIds.put(R.id.lay_support, 3);
        sViewsWithIds.put(R.id.lay_chagpt, 4);
        sViewsWithIds.put(R.id.layTitleBar, 5);
        sViewsWithIds.put(R.id.header_txt, 6);
        sViewsWithIds.put(R.id.layHeaderRight, 7);
        sViewsWithIds.put(R.id.doneLabel, 8);
        sViewsWithIds.put(R.id.chaticon_img, 9);
        sViewsWithIds.put(R.id.Searchlist, 10);
        sViewsWithIds.put(R.id.messaging_list, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count, 0 through 11, used by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData or observable fields are watched, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularEditText) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[8]
            , (com.jalmeren.jalmeren.controllers.HelveticaRegularTextview) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clears the binding tags on the tagged views once they are mapped.
        this.item.setTag(null);
        this.llMessageAddOns.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. Bit 0x1 (constants) is never set by
                // setConstants.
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
        // Only BR id 3 is handled. Every other id returns false.
        if (3 == variableId) {
            setConstants((com.jalmeren.jalmeren.utils.Constants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants) {
        // Stores the value only. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads mConstants.
        this.mConstants = Constants;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock so bits set during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The fixed key "kChat" goes to BindingAdapter.dynamicText. This runs only on the 0x2
            // pass, once per invalidateAll.
            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.dynamicText(this.item, "kChat");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): constants
    flag mapping end*/
}
