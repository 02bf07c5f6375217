/*
 * Declares the views of the conditions row layout and its ConditionsBinder variable, and leaves
 * setBinder to a subclass. Every static inflate and bind method resolves to a ViewDataBinding call
 * with the item_conditions layout id and casts the result. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.ConditionsBinder;

public abstract class ItemConditionsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView chevron;
    @NonNull
    public final AppCompatImageView ivDustbin;
    @NonNull
    public final AppCompatImageView ivMargin;
    @NonNull
    public final AppCompatTextView tvCondition;
    @NonNull
    public final AppCompatTextView tvDate;
    @NonNull
    public final AppCompatTextView tvSource;
    /**
     * Holds the row's view model. It is read through getBinder and by the subclass when it binds
     * values and routes clicks, and it may be null until setBinder is called.
     */
    @Bindable
    protected ConditionsBinder mBinder;

    /**
     * The view arguments arrive already located in the inflated layout. _localFieldCount tells the
     * base class how many observable slots the subclass will register.
     */
    protected ItemConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView chevron, AppCompatImageView ivDustbin, AppCompatImageView ivMargin
        , AppCompatTextView tvCondition, AppCompatTextView tvDate, AppCompatTextView tvSource
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.ivDustbin = ivDustbin;
        this.ivMargin = ivMargin;
        this.tvCondition = tvCondition;
        this.tvDate = tvDate;
        this.tvSource = tvSource;
    }
    /**
     * An implementation must store the binder and schedule a rebind so the row's text, visibility
     * and selection follow the new binder.
     */
    public abstract void setBinder(@Nullable ConditionsBinder binder);

    @Nullable
    public ConditionsBinder getBinder() {
        return mBinder;
    }

    @NonNull
    public static ItemConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null it supplies layout parameters, and attachToRoot decides whether
        // the row is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemConditionsBinding)ViewDataBinding.<ItemConditionsBinding>inflateInternal(inflater, R.layout.item_conditions, root, attachToRoot, component);
    }
    @NonNull
    public static ItemConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row is not attached anywhere and gets no parent layout
        // parameters.
        return (ItemConditionsBinding)ViewDataBinding.<ItemConditionsBinding>inflateInternal(inflater, R.layout.item_conditions, null, false, component);
    }
    public static ItemConditionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemConditionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from item_conditions, without inflating a new
        // one.
        return (ItemConditionsBinding)bind(component, view, R.layout.item_conditions);
    }
}
