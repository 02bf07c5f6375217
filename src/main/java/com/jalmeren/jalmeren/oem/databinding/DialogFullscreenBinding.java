/*
 * Holds typed references to the dialog's views and offers static factories that produce them. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_fullscreen. Each
 * bind overload passes an existing view to the base bind with the same layout id. The shorter
 * forms fill in DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Binding for dialog_fullscreen: a full-height web view over a row with the decline and accept
 * buttons; the root itself is rootView. Fields are final and assigned once.
 */
public abstract class DialogFullscreenBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final AppCompatButton btnDecline;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WebView webViewFull;

    /**
     * Views arrive in field-name order (btnAccept, btnDecline, rootView, webViewFull), and a
     * subclass must pass them in that order. _localFieldCount goes to the base class as the number
     * of observed fields.
     */
    protected DialogFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnAccept,
        AppCompatButton btnDecline,
        LinearLayout rootView,
        WebView webViewFull) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.rootView = rootView;
        this.webViewFull = webViewFull;
    }

    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params, and when attachToRoot is true the inflated tree is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFullscreenBinding>inflateInternal(inflater, R.layout.dialog_fullscreen, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the overload that passes null and
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogFullscreenBinding>inflateInternal(inflater, R.layout.dialog_fullscreen, null, false, component);
    }

    public static DialogFullscreenBinding bind(@NonNull View view) {
        // Wraps a view already inflated from dialog_fullscreen instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_fullscreen.
        return (DialogFullscreenBinding)bind(component, view, R.layout.dialog_fullscreen);
    }
}
