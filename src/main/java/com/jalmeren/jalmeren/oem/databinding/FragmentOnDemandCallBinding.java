/*
 * Gives typed access to the four views of fragment_on_demand_call: a title, a phone-or-e-mail
 * entry field, its clear icon and a send-invite text. The inflate overloads differ only in parent,
 * attach flag and component, and all of them end in ViewDataBinding.inflateInternal with this
 * layout id; the ones without a component pass DataBindingUtil.getDefaultComponent(). Both bind
 * overloads go through the inherited bind and cast its result to this type.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for fragment_on_demand_call: the title, the phone/e-mail field with its clear icon and
 * the send-invite button. Fields are final and assigned once.
 */
public abstract class FragmentOnDemandCallBinding extends ViewDataBinding {

    /**
     * The single entry field; reading or clearing its text is up to the code that holds the
     * binding.
     */
    @NonNull
    public final AppCompatEditText etPhoneEmail;

    /**
     * An image view beside the entry field; any click handling is attached from outside this
     * class.
     */
    @NonNull
    public final AppCompatImageView ivClear;

    /**
     * An AppCompatTextView rather than a button, so clicks have to be wired on it directly.
     */
    @NonNull
    public final AppCompatTextView txtSendInvite;

    /**
     * The only plain TextView field here; the other three use AppCompat types.
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * _localFieldCount counts observed fields, and the subclass passes 0. Parameters are in
     * alphabetical field order, and the subclass relies on this order.
     */
    protected FragmentOnDemandCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etPhoneEmail,
        AppCompatImageView ivClear,
        AppCompatTextView txtSendInvite,
        TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhoneEmail = etPhoneEmail;
        this.ivClear = ivClear;
        this.txtSendInvite = txtSendInvite;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static FragmentOnDemandCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies the inflated root's layout params; attachToRoot decides whether
        // it is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOnDemandCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated explicit-component form, which the other overloads delegate to or mirror.
        return ViewDataBinding.<FragmentOnDemandCallBinding>inflateInternal(inflater, R.layout.fragment_on_demand_call, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOnDemandCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent, not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOnDemandCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The result has no parent, so the caller adds the root view to a container.
        return ViewDataBinding.<FragmentOnDemandCallBinding>inflateInternal(inflater, R.layout.fragment_on_demand_call, null, false, component);
    }

    public static FragmentOnDemandCallBinding bind(@NonNull View view) {
        // Delegates with the default component and returns the same cast binding as the
        // two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnDemandCallBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_on_demand_call.
        return (FragmentOnDemandCallBinding)bind(component, view, R.layout.fragment_on_demand_call);
    }
}
