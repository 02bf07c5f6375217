/*
 * Binding type for row_order_test that exposes only its eight TextViews. It declares no data
 * variables and no binding expression writes these views, so any text or listener on them has to
 * be set through these fields. The static methods inflate the layout or wrap an existing view,
 * casting the result from ViewDataBinding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing views of row_order_test: the order's name, date, status, lab company and
 * provider, and its cancel, pay and requisition actions.
 */
public abstract class RowOrderTestBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnRequisition;
    @NonNull
    public final android.widget.TextView tvLabCompany;
    @NonNull
    public final android.widget.TextView tvProviderName;
    @NonNull
    public final android.widget.TextView txtCancelOrder;
    @NonNull
    public final android.widget.TextView txtOrderDate;
    @NonNull
    public final android.widget.TextView txtOrderFrom;
    @NonNull
    public final android.widget.TextView txtOrderName;
    @NonNull
    public final android.widget.TextView txtPayOrder;

    /**
     * Views arrive in alphabetical order of field name, which differs from their slot order in the
     * id map; adding a view means changing this list and the Impl's super call in the same order.
     */
    protected RowOrderTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnRequisition
        , android.widget.TextView tvLabCompany
        , android.widget.TextView tvProviderName
        , android.widget.TextView txtCancelOrder
        , android.widget.TextView txtOrderDate
        , android.widget.TextView txtOrderFrom
        , android.widget.TextView txtOrderName
        , android.widget.TextView txtPayOrder
    ) {
        // _localFieldCount is the number of observed fields; the Impl passes 0 because nothing
        // here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRequisition = btnRequisition;
        this.tvLabCompany = tvLabCompany;
        this.tvProviderName = tvProviderName;
        this.txtCancelOrder = txtCancelOrder;
        this.txtOrderDate = txtOrderDate;
        this.txtOrderFrom = txtOrderFrom;
        this.txtOrderName = txtOrderName;
        this.txtPayOrder = txtPayOrder;
    }


    /**
     * Pass the parent with attachToRoot false, so the row takes its layout params from the parent
     * without being added to it.
     */
    @NonNull
    public static RowOrderTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowOrderTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowOrderTestBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.row_order_test, root, attachToRoot, component);
    }
    @NonNull
    public static RowOrderTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the layout params declared on the row's root are dropped.
     */
    @NonNull
    @Deprecated
    public static RowOrderTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RowOrderTestBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.row_order_test, null, false, component);
    }
    /**
     * Wraps a view that is already inflated, without inflating it again; uses the default
     * component.
     */
    @NonNull
    public static RowOrderTestBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowOrderTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must have been inflated from row_order_test, or the cast fails.
        return (RowOrderTestBinding)bind(component, view, R.layout.row_order_test);
    }

}
