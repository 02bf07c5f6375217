/*
 * Declares the views and bindable variables for the temperature list item. The constructor stores
 * the ten view references that ListItemPhrTemperatureBindingImpl passes in, setBinder and setType
 * are left to that subclass, and the static inflate and bind methods create or attach a binding
 * for R.layout.list_item_phr_temperature. Callers get a binding either by inflating the layout or
 * by binding a view already inflated from it.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class ListItemPhrTemperatureBinding extends ViewDataBinding {
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMargin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivThermometer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDateTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSymbolDegree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTempUnit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTempValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUserName;
    /**
     * Written through setBinder; the subclass reads it on each rebind and again at click time.
     */
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder mBinder;
    /**
     * Written through setType; no view in the subclass's executeBindings depends on it.
     */
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;

    /**
     * _localFieldCount is the number of LiveData observer slots the subclass registers. The view
     * arguments arrive in this fixed order, so the subclass's casts from its bindings array must
     * match it.
     */
    protected ListItemPhrTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit
        , androidx.appcompat.widget.AppCompatImageView ivMargin
        , androidx.appcompat.widget.AppCompatImageView ivThermometer
        , androidx.appcompat.widget.AppCompatTextView tvDateTime
        , androidx.appcompat.widget.AppCompatTextView tvNotes
        , androidx.appcompat.widget.AppCompatTextView tvSymbolDegree
        , androidx.appcompat.widget.AppCompatTextView tvTempUnit
        , androidx.appcompat.widget.AppCompatTextView tvTempValue
        , androidx.appcompat.widget.AppCompatTextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconDelete = ivIconDelete;
        this.ivIconEdit = ivIconEdit;
        this.ivMargin = ivMargin;
        this.ivThermometer = ivThermometer;
        this.tvDateTime = tvDateTime;
        this.tvNotes = tvNotes;
        this.tvSymbolDegree = tvSymbolDegree;
        this.tvTempUnit = tvTempUnit;
        this.tvTempValue = tvTempValue;
        this.tvUserName = tvUserName;
    }
    /**
     * Abstract so that the implementation can set its dirty bit and request a rebind along with
     * storing the value.
     */
    public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder Binder);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureBinder getBinder() {
        return mBinder;
    }
    public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
        return mType;
    }
    @NonNull
    public static ListItemPhrTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to the overloads
        // that take an explicit component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPhrTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Following LayoutInflater's rule, attachToRoot true adds the inflated views to root.
        return (ListItemPhrTemperatureBinding) ViewDataBinding.<ListItemPhrTemperatureBinding>inflateInternal(inflater, R.layout.list_item_phr_temperature, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPhrTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPhrTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself.
        return (ListItemPhrTemperatureBinding) ViewDataBinding.<ListItemPhrTemperatureBinding>inflateInternal(inflater, R.layout.list_item_phr_temperature, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemPhrTemperatureBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemPhrTemperatureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from this layout, without inflating a
        // new one.
        return (ListItemPhrTemperatureBinding)bind(bindingComponent, view, R.layout.list_item_phr_temperature);
    }
}
