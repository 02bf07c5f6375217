/*
 * Declares the single cover image view of the item_cover layout, with no bound variables. Its
 * static inflate and bind methods pass that layout id to ViewDataBinding and cast the result, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class ItemCoverBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageCover;

    /**
     * imageCover arrives already located in the inflated layout, and _localFieldCount goes
     * straight to the base class.
     */
    protected ItemCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
    }

    @NonNull
    public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null it supplies layout parameters, and attachToRoot decides whether
        // the cover is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCoverBinding)ViewDataBinding.<ItemCoverBinding>inflateInternal(inflater, R.layout.item_cover, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated cover is not attached and has no parent layout
        // parameters.
        return (ItemCoverBinding)ViewDataBinding.<ItemCoverBinding>inflateInternal(inflater, R.layout.item_cover, null, false, component);
    }
    public static ItemCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCoverBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_cover instead of inflating a new one.
        return (ItemCoverBinding)bind(component, view, R.layout.item_cover);
    }
}
