/*
 * Concrete binding for a single allergy row. It observes the binder's title and edit-mode
 * LiveData, shows the title in tvAllergyCategory, shows or hides the delete icon with edit mode,
 * and forwards delete-icon clicks to binder.onClick(). Changes are tracked as four bits in
 * mDirtyFlags, set by the LiveData handlers, setBinder and invalidateAll; executeBindings consumes
 * them under the object lock.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

public class LayoutSingleAllergyItemBindingImpl extends LayoutSingleAllergyItemBinding implements com.jalmeren.jalmeren.oem.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings fills the three slots from the layout's binding tags
        // alone.
        sViewsWithIds = null;
    }
    /**
     * There is a single click callback with source id 1, so _internalCallbackOnClick does not look
     * at the id.
     */
    private final android.view.View.OnClickListener mCallback40;

    public LayoutSingleAllergyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSingleAllergyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the title and edit-mode LiveData ids, 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cvMain.setTag(null);
        this.ivIconDelete.setTag(null);
        this.tvAllergyCategory.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.jalmeren.jalmeren.oem.generated.callback.OnClickListener(this, 1);
        // This call comes after mCallback40 exists, because the full-refresh bit 0x8 is what
        // attaches the listener.
        invalidateAll();
    }

    /**
     * Resets pending bits to 0x8 alone. Every mask below includes 0x8, so the next pass redoes all
     * the work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the binder, is accepted here.
        if (2 == variableId) {
            setBinder((com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both the title mask 0xd and the edit-mode mask 0xe, so a new binder re-reads
     * and re-registers both LiveData.
     */
    public void setBinder(com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinderTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBinderIsEditModeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the title bit only for a whole-value change (fieldId 0). Returning true lets the base
     * class schedule a rebind.
     */
    private boolean onChangeBinderTitle(androidx.lifecycle.LiveData<java.lang.String> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinderIsEditModeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> Binder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing together means changes made during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> binderTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> binderIsEditModeEnabled = null;
        java.lang.String binderTitleGetValue = null;
        boolean binderIsEditModeEnabledGetValueUnboxed = false;
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder binder = mBinder;
        java.lang.Boolean binderIsEditModeEnabledGetValue = null;

        // 0xf is all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, meaning a full refresh, a new binder or a title change. An
            // edit-mode change on its own (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (binder != null) {
                        // read binder.title
                        binderTitle = binder.getTitle();
                    }
                    updateLiveDataRegistration(0, binderTitle);


                    if (binderTitle != null) {
                        // read binder.title.getValue()
                        binderTitleGetValue = binderTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (binder != null) {
                        // read binder.isEditModeEnabled
                        binderIsEditModeEnabled = binder.isEditModeEnabled();
                    }
                    // A null binder registers null, which drops any observer left over from a
                    // previous binder.
                    updateLiveDataRegistration(1, binderIsEditModeEnabled);


                    // safeUnbox below maps a null value to false, so with no binder or no value
                    // the icon visibility gets false.
                    if (binderIsEditModeEnabled != null) {
                        // read binder.isEditModeEnabled.getValue()
                        binderIsEditModeEnabledGetValue = binderIsEditModeEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeEnabled.getValue())
                    binderIsEditModeEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(binderIsEditModeEnabledGetValue);
            }
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivIconDelete.setOnClickListener(mCallback40);
        }
        // 0xe is 0x8 | 0x4 | 0x2, so the icon visibility is recomputed on a full refresh, a new
        // binder or an edit-mode change.
        if ((dirtyFlags & 0xeL) != 0) {

            com.jalmeren.jalmeren.views.phr.binding.BindingAdapter.visibleOrGone(this.ivIconDelete, binderIsEditModeEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllergyCategory, binderTitleGetValue);
        }
    }
    /**
     * Whatever the source id is, the click reaches binder.onClick() only if a binder is set at
     * click time; otherwise nothing happens.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // binder
        com.jalmeren.jalmeren.views.phr.adapters.binders.PhrSingleAllergyBinder binder = mBinder;



        // binder != null
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {


            binder.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder.title
        flag 1 (0x2L): binder.isEditModeEnabled
        flag 2 (0x4L): binder
        flag 3 (0x8L): null
    flag mapping end*/
}
