/*
 * Builds the concrete binding for home_new. A single mapBindings pass over the root fills a
 * 25-slot array: slot 0 holds the root ConstraintLayout, slot 1 an untagged LinearLayout, and
 * slots 2 to 24 the identified views. The constructor casts those slots into the base class's
 * field order and keeps the two untagged containers privately. No expressions are bound, so
 * invalidateAll only sets flag 0x1 and requests a rebind, hasPendingBindings reports any nonzero
 * flag, and executeBindings clears the flags. All access to mDirtyFlags is synchronized on the
 * binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaBoldTextview;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeNewBindingImpl extends HomeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 2 because slots 0 and 1 hold the two untagged containers; the highest
        // slot, 24, is why mapBindings is asked for 25 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeINeedMedicalAssistance, 2);
        sViewsWithIds.put(R.id.includeCognifitAssessment, 3);
        sViewsWithIds.put(R.id.includeVideoVisit, 4);
        sViewsWithIds.put(R.id.includeEShop, 5);
        sViewsWithIds.put(R.id.includeLay4, 6);
        sViewsWithIds.put(R.id.view_top, 7);
        sViewsWithIds.put(R.id.imgTop, 8);
        sViewsWithIds.put(R.id.gl_top, 9);
        sViewsWithIds.put(R.id.tvTagLine, 10);
        sViewsWithIds.put(R.id.circle_profile_img, 11);
        sViewsWithIds.put(R.id.circle_profile_txt, 12);
        sViewsWithIds.put(R.id.welcometxt_txt, 13);
        sViewsWithIds.put(R.id.profile_edit_img, 14);
        sViewsWithIds.put(R.id.txtCallReJoin, 15);
        sViewsWithIds.put(R.id.nestedScrollView, 16);
        sViewsWithIds.put(R.id.rvHomeView, 17);
        sViewsWithIds.put(R.id.gl_vertical, 18);
        sViewsWithIds.put(R.id.btn_review_details, 19);
        sViewsWithIds.put(R.id.fl_support, 20);
        sViewsWithIds.put(R.id.iv_chat, 21);
        sViewsWithIds.put(R.id.notification_dot, 22);
        sViewsWithIds.put(R.id.imgVitals, 23);
        sViewsWithIds.put(R.id.imgChatGPT, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public HomeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.includeINeedMedicalAssistance maps to slot 2, and bindings[2] is
        // the twelfth view argument, includeINeedMedicalAssistance. Slot 19 (btn_review_details)
        // comes first because the base constructor is ordered by field name. The casts throw
        // ClassCastException if a layout view has another type.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[19]
            , (CircleImageView) bindings[11]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[20]
            , (Guideline) bindings[9]
            , (Guideline) bindings[18]
            , (ImageView) bindings[24]
            , (ImageView) bindings[8]
            , (ImageView) bindings[23]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[2]
            , (View) bindings[6]
            , (View) bindings[4]
            , (ImageView) bindings[21]
            , (NestedScrollView) bindings[16]
            , (View) bindings[22]
            , (AppCompatImageView) bindings[14]
            , (RecyclerView) bindings[17]
            , (HelveticaBoldTextview) bindings[10]
            , (TextView) bindings[15]
            , (View) bindings[7]
            , (HelveticaRegularTextview) bindings[13]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A second container with no id; it is kept here so its tag can be cleared like the
        // root's.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding as a tag on root so it can be fetched from the view later.
        setRootTag(root);
        // Leaves flag 0x1 dirty and a rebind requested, so one pass of executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Accepts any id and ignores the value; nothing in this binding stores it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields; the constructor passes a local field
        // count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
