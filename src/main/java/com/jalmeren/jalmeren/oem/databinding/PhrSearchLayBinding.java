/*
 * Declares the base binding for the phr_search_lay layout, exposing the chevron, title and view
 * references along with a bindable binder and item. Subclasses implement setBinder and setItem.
 * Every inflate and bind overload ends in inflateInternal or bind with R.layout.phr_search_lay,
 * and the default DataBindingComponent is used when none is passed.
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrSearchItemBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class PhrSearchLayBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView chevron;
    @NonNull
    public final AppCompatTextView searchMedicationTitle;
    @NonNull
    public final View view;

    @Bindable
    protected PhrSearchItemBinder mBinder;
    @Bindable
    protected Type mItem;

    /**
     * _localFieldCount is passed to the base class, which uses it to size its LiveData observation
     * slots.
     */
    protected PhrSearchLayBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView chevron, AppCompatTextView searchMedicationTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.searchMedicationTitle = searchMedicationTitle;
        this.view = view;
    }

    public abstract void setBinder(@Nullable PhrSearchItemBinder binder);

    @Nullable
    public PhrSearchItemBinder getBinder() {
        return mBinder;
    }

    public abstract void setItem(@Nullable Type item);

    @Nullable
    public Type getItem() {
        return mItem;
    }

    @NonNull
    public static PhrSearchLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers don't need one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhrSearchLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PhrSearchLayBinding>inflateInternal(inflater, R.layout.phr_search_lay, root, attachToRoot, component);
    }
    @NonNull
    public static PhrSearchLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhrSearchLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns an unattached root, which the caller must
        // add to a parent itself.
        return ViewDataBinding.<PhrSearchLayBinding>inflateInternal(inflater, R.layout.phr_search_lay, null, false, component);
    }
    public static PhrSearchLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhrSearchLayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a phr_search_lay inflation, otherwise the cast to this
        // binding type cannot succeed.
        return (PhrSearchLayBinding)bind(component, view, R.layout.phr_search_lay);
    }
}
