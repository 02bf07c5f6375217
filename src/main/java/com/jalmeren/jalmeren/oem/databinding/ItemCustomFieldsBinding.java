/*
 * Declares the card, the key and value texts and a plain view of the item_custom_fields layout,
 * plus a CustomFieldBinder variable whose setter a subclass implements. The static inflate and
 * bind overloads pass that layout id to ViewDataBinding and cast the result. Those without a
 * component use DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.activities.newview.CustomFieldBinder;
import com.jalmeren.jalmeren.oem.R;

public abstract class ItemCustomFieldsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvItemCustomField;
    @NonNull
    public final AppCompatTextView tvKey;
    @NonNull
    public final AppCompatTextView tvValue;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View view;
    /**
     * May be null until setBinder runs, and getBinder returns it as stored.
     */
    @Bindable
    protected CustomFieldBinder mBinder;

    /**
     * The views arrive already located in the inflated layout. _localFieldCount goes to the base
     * class as the number of observable slots.
     */
    protected ItemCustomFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cvItemCustomField, AppCompatTextView tvKey, AppCompatTextView tvValue
        , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvItemCustomField = cvItemCustomField;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
        this.view = view;
    }
    /**
     * Left to the subclass, which decides how the binder's values reach the card and its texts.
     */
    public abstract void setBinder(@Nullable CustomFieldBinder binder);

    @Nullable
    public CustomFieldBinder getBinder() {
        return mBinder;
    }

    @NonNull
    public static ItemCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null it supplies layout parameters, and attachToRoot decides whether
        // the card is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCustomFieldsBinding)ViewDataBinding.<ItemCustomFieldsBinding>inflateInternal(inflater, R.layout.item_custom_fields, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the card is not attached and gets no parent layout
        // parameters.
        return (ItemCustomFieldsBinding)ViewDataBinding.<ItemCustomFieldsBinding>inflateInternal(inflater, R.layout.item_custom_fields, null, false, component);
    }
    public static ItemCustomFieldsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCustomFieldsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_custom_fields rather than inflating it again.
        return (ItemCustomFieldsBinding)bind(component, view, R.layout.item_custom_fields);
    }
}
