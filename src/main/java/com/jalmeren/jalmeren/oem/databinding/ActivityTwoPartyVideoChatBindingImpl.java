/*
 * Concrete binding for the two-party video chat layout. It walks the inflated view tree once,
 * hands each found view and included-layout binding to the abstract parent, and then keeps the
 * five included bindings in step with itself. It holds no variables or expressions of its own, so
 * invalidation, pending-binding checks, the lifecycle owner and binding execution all fan out to
 * the included bindings. A long bitmask, guarded by synchronizing on the instance, records which
 * included binding reported a full change, and executeBindings clears it before rebinding every
 * include in turn.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.BR;
import com.jalmeren.jalmeren.oem.R;

public class ActivityTwoPartyVideoChatBindingImpl extends ActivityTwoPartyVideoChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 22 slots. Slot 0 is the root ConstraintLayout, slots 1 to 5 hold the
        // included layouts, and slots 6 to 21 hold views looked up by id; the same count of 22 is
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The include entries hang off slot 0, the root, and the index array must line up with the
        // layout array. For example, single user lands in slot 1 and five-and-above in slot 5,
        // which are the slots the private constructor reads back and casts.
        sIncludes.setIncludes(0, 
            new String[] {"layout_zoom_single_user", "layout_zoom_two_users", "layout_zoom_three_users", "layout_zoom_four_users", "layout_zoom_five_and_above"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_zoom_single_user,
                R.layout.layout_zoom_two_users,
                R.layout.layout_zoom_three_users,
                R.layout.layout_zoom_four_users,
                R.layout.layout_zoom_five_and_above});
        // Maps each view id to its slot in the bindings array. For example, R.id.iv_end_meeting
        // goes to slot 11, which the constructor casts to AppCompatImageView for ivEndMeeting.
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
        sViewsWithIds.put(R.id.cv_raise_hand, 19);
        sViewsWithIds.put(R.id.iv_show_raise_hand, 20);
        sViewsWithIds.put(R.id.tv_sender_user_name, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTwoPartyVideoChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-element array from the view tree using the two static tables
        // before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityTwoPartyVideoChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields and matches the five cases in onFieldChange.
        // Each following argument is cast from the slot that the static tables assigned to it.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[19]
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
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag below then associates the root view with
        // this binding.
        this.mboundView0.setTag(null);
        // Registers each included binding with this one as its container, so the parent and its
        // includes stay linked for rebinding.
        setContainedBinding(this.includeFiveUsers);
        setContainedBinding(this.includeFourUsers);
        setContainedBinding(this.includeSingleUser);
        setContainedBinding(this.includeThreeUsers);
        setContainedBinding(this.includeTwoUsers);
        setRootTag(root);
        // Marks this binding and every include dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the only flag not tied to an included binding. Setting it alone
                // marks this binding as pending even when no include has changed.
                mDirtyFlags = 0x20L;
        }
        // Each included binding is invalidated as well, and then a single rebind is requested for
        // the whole tree.
        includeSingleUser.invalidateAll();
        includeTwoUsers.invalidateAll();
        includeThreeUsers.invalidateAll();
        includeFourUsers.invalidateAll();
        includeFiveUsers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, while the included bindings are queried outside
        // it. A single pending include is enough to return true.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included binding, so they observe under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeSingleUser.setLifecycleOwner(lifecycleOwner);
        includeTwoUsers.setLifecycleOwner(lifecycleOwner);
        includeThreeUsers.setLifecycleOwner(lifecycleOwner);
        includeFourUsers.setLifecycleOwner(lifecycleOwner);
        includeFiveUsers.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId numbers follow the flag mapping, not the include slot order: 0 is
        // five-and-above, 1 single, 2 three, 3 four and 4 two. An id outside 0 to 4 returns false
        // and marks nothing.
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
        // Only a whole-object change (BR._all) sets the bit and returns true. For example, a full
        // change from includeFiveUsers sets 0x1, while any narrower field id returns false and
        // schedules nothing.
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
            // Flags are cleared before the includes execute. A change reported while they run
            // therefore sets its bit again and is picked up by the next pass instead of being
            // wiped.
            mDirtyFlags = 0;
        }
        // Includes execute in slot order, from single user through five-and-above; this binding
        // has no expressions of its own to evaluate.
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
