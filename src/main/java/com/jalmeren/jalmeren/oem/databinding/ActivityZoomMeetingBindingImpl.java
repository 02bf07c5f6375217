/*
 * Binds a meeting screen whose root ConstraintLayout includes five alternative participant layouts
 * (single, two, three, four, five-and-above users) and two rows of image views. The static tables
 * tell mapBindings where each include and each view with an id lands in a 19-slot array. The
 * constructor hands those slots to the superclass, registers the includes as contained bindings
 * and marks everything pending. The layout declares no variables, so its only state is
 * mDirtyFlags. onFieldChange sets one bit per include when that include reports a whole-object
 * change, and executeBindings clears the bits and rebinds each include; invalidateAll,
 * hasPendingBindings and setLifecycleOwner fan out to all five includes.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.BR;
import com.jalmeren.jalmeren.oem.R;

public class ActivityZoomMeetingBindingImpl extends ActivityZoomMeetingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 19 slots: slot 0 is the root, slots 1 to 5 are the included layouts and
        // slots 6 to 18 are the views with ids; this count must match the 19 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Attaches the five includes to the view in slot 0. The three arrays are parallel, so
        // position i of each describes one include; for example layout_zoom_three_users goes to
        // slot 3 with R.layout.layout_zoom_three_users.
        sIncludes.setIncludes(0, 
            new String[] {"layout_zoom_single_user", "layout_zoom_two_users", "layout_zoom_three_users", "layout_zoom_four_users", "layout_zoom_five_and_above"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_zoom_single_user,
                R.layout.layout_zoom_two_users,
                R.layout.layout_zoom_three_users,
                R.layout.layout_zoom_four_users,
                R.layout.layout_zoom_five_and_above});
        // Maps each view id to its slot so mapBindings can place the found view; an id left out
        // here would leave its slot null, and the constructor would pass null for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_row_top, 6);
        sViewsWithIds.put(R.id.iv_video, 7);
        sViewsWithIds.put(R.id.iv_speaker, 8);
        sViewsWithIds.put(R.id.iv_mic, 9);
        sViewsWithIds.put(R.id.iv_virtual_background, 10);
        sViewsWithIds.put(R.id.iv_end_meeting, 11);
        sViewsWithIds.put(R.id.ll_row_bottom, 12);
        sViewsWithIds.put(R.id.iv_notes, 13);
        sViewsWithIds.put(R.id.iv_raise_hand, 14);
        sViewsWithIds.put(R.id.iv_chat, 15);
        sViewsWithIds.put(R.id.icon_video1, 16);
        sViewsWithIds.put(R.id.iv_vitals, 17);
        sViewsWithIds.put(R.id.iv_more, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityZoomMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the views under root once and passes the filled array to the private constructor,
        // which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityZoomMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of locally observed fields, one per include, matching localFieldId 0
        // to 4 in onFieldChange; each argument is cast from a fixed slot, so any slot change in
        // the static tables must be mirrored here.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[16]
            , (com.jalmeren.jalmeren.oem.databinding.LayoutZoomFiveAndAboveBinding) bindings[5]
            , (com.jalmeren.jalmeren.oem.databinding.LayoutZoomFourUsersBinding) bindings[4]
            , (com.jalmeren.jalmeren.oem.databinding.LayoutZoomSingleUserBinding) bindings[1]
            , (com.jalmeren.jalmeren.oem.databinding.LayoutZoomThreeUsersBinding) bindings[3]
            , (com.jalmeren.jalmeren.oem.databinding.LayoutZoomTwoUsersBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Registering the includes links them to this binding, so their changes come back through
        // onFieldChange.
        setContainedBinding(this.includeFiveUsers);
        setContainedBinding(this.includeFourUsers);
        setContainedBinding(this.includeSingleUser);
        setContainedBinding(this.includeThreeUsers);
        setContainedBinding(this.includeTwoUsers);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending right away so the first frame binds the includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 5 (0x20) stands for the whole binding rather than any include, so a pending bind is
        // recorded even when no include changed.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each include keeps its own dirty state, so each one must be invalidated separately.
        includeSingleUser.invalidateAll();
        includeTwoUsers.invalidateAll();
        includeThreeUsers.invalidateAll();
        includeFourUsers.invalidateAll();
        includeFiveUsers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are checked first; the method returns true if it or any of
            // the five includes has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSingleUser.hasPendingBindings()) {
            return true;
        }
        if (includeTwoUsers.hasPendingBindings()) {
            return true;
        }
        if (includeThreeUsers.hasPendingBindings()) {
            return true;
        }
        if (includeFourUsers.hasPendingBindings()) {
            return true;
        }
        if (includeFiveUsers.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include so that observers inside them follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeSingleUser.setLifecycleOwner(lifecycleOwner);
        includeTwoUsers.setLifecycleOwner(lifecycleOwner);
        includeThreeUsers.setLifecycleOwner(lifecycleOwner);
        includeFourUsers.setLifecycleOwner(lifecycleOwner);
        includeFiveUsers.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order, not field order: 0 is the five-and-above
        // include, 1 single, 2 three, 3 four, 4 two. Any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFiveUsers((com.jalmeren.jalmeren.oem.databinding.LayoutZoomFiveAndAboveBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSingleUser((com.jalmeren.jalmeren.oem.databinding.LayoutZoomSingleUserBinding) object, fieldId);
            case 2 :
                return onChangeIncludeThreeUsers((com.jalmeren.jalmeren.oem.databinding.LayoutZoomThreeUsersBinding) object, fieldId);
            case 3 :
                return onChangeIncludeFourUsers((com.jalmeren.jalmeren.oem.databinding.LayoutZoomFourUsersBinding) object, fieldId);
            case 4 :
                return onChangeIncludeTwoUsers((com.jalmeren.jalmeren.oem.databinding.LayoutZoomTwoUsersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFiveUsers(com.jalmeren.jalmeren.oem.databinding.LayoutZoomFiveAndAboveBinding IncludeFiveUsers, int fieldId) {
        // Only a whole-object change (BR._all) sets the include's bit; any other field id returns
        // false, so that change alone schedules nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSingleUser(com.jalmeren.jalmeren.oem.databinding.LayoutZoomSingleUserBinding IncludeSingleUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeThreeUsers(com.jalmeren.jalmeren.oem.databinding.LayoutZoomThreeUsersBinding IncludeThreeUsers, int fieldId) {
        // Example: includeThreeUsers reporting BR._all arrives as localFieldId 2 and sets bit 2,
        // turning mDirtyFlags 0 into 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeFourUsers(com.jalmeren.jalmeren.oem.databinding.LayoutZoomFourUsersBinding IncludeFourUsers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTwoUsers(com.jalmeren.jalmeren.oem.databinding.LayoutZoomTwoUsersBinding IncludeTwoUsers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before rebinding, so a change raised during the
            // rebind sets its bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // None of this layout's own views gets a value here; the pass only runs each include's
        // pending bindings.
        executeBindingsOn(includeSingleUser);
        executeBindingsOn(includeTwoUsers);
        executeBindingsOn(includeThreeUsers);
        executeBindingsOn(includeFourUsers);
        executeBindingsOn(includeFiveUsers);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFiveUsers
        flag 1 (0x2L): includeSingleUser
        flag 2 (0x4L): includeThreeUsers
        flag 3 (0x8L): includeFourUsers
        flag 4 (0x10L): includeTwoUsers
        flag 5 (0x20L): null
    flag mapping end*/
}
