/*
 * Gives typed access to five views of the full_screen_bottom_sheet layout: a toolbar container, a
 * back image and three text views. Static inflate overloads create the view tree, and bind
 * overloads wrap a tree that already exists. All of them pass the full_screen_bottom_sheet layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass locates the views and calls the
 * protected constructor once, so each public field is final and fixed for the life of the binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FullScreenBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * A child container inside the sheet; the root view itself is held separately by the subclass.
     */
    @NonNull
    public final ConstraintLayout layToolbar;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameters come in alphabetical field order, which the subclass must match when it casts its
     * slot array.
     */
    protected FullScreenBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBack,
        ConstraintLayout layToolbar,
        AppCompatTextView tvContent,
        AppCompatTextView tvMore,
        AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layToolbar = layToolbar;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FullScreenBottomSheetBinding>inflateInternal(inflater, R.layout.full_screen_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false in the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FullScreenBottomSheetBinding>inflateInternal(inflater, R.layout.full_screen_bottom_sheet, null, false, component);
    }

    public static FullScreenBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullScreenBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view against this layout id and casts it to this
        // type.
        return (FullScreenBottomSheetBinding)bind(component, view, R.layout.full_screen_bottom_sheet);
    }
}
