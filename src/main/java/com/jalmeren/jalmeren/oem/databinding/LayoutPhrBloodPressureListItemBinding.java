/*
 * Base binding for layout_phr_blood_pressure_list_item. It keeps final references to eight
 * AppCompatTextView fields and one JalmeRenImageView, and declares the bindable binder and type
 * variables whose setters a subclass supplies. The inflate and bind overloads all resolve that
 * layout id through ViewDataBinding, and the ones without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

abstract public class LayoutPhrBloodPressureListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView;
    /**
     * Despite its name, this field holds a JalmeRenImageView.
     */
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView appCompatTextView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView diastolic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView irregular;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView systolic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;
    // variable setters and getters. not final.
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder mBinder;
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;

    /**
     * Eight arguments share the AppCompatTextView type, so a subclass passing two of them in the
     * wrong order still compiles but puts, say, the systolic view in the diastolic field.
     */
    protected LayoutPhrBloodPressureListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView appCompatTextView, com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView appCompatTextView2,
        androidx.appcompat.widget.AppCompatTextView date,
        androidx.appcompat.widget.AppCompatTextView diastolic,
        androidx.appcompat.widget.AppCompatTextView irregular,
        androidx.appcompat.widget.AppCompatTextView rate,
        androidx.appcompat.widget.AppCompatTextView systolic,
        androidx.appcompat.widget.AppCompatTextView tvNotes,
        androidx.appcompat.widget.AppCompatTextView userName) {
        // _localFieldCount sets how many observable slots ViewDataBinding reserves for the
        // subclass's LiveData or observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextView2 = appCompatTextView2;
        this.date = date;
        this.diastolic = diastolic;
        this.irregular = irregular;
        this.rate = rate;
        this.systolic = systolic;
        this.tvNotes = tvNotes;
        this.userName = userName;
    }
    /**
     * Abstract so the implementation can store the binder, mark its dirty bit and request a
     * rebind; getBinder just returns the last value, null until set.
     */
    public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder Binder);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureBinder getBinder() {
        return mBinder;
    }
    /**
     * Same contract as setBinder for the type variable; getType returns null until setType has
     * run.
     */
    public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
        return mType;
    }
    @NonNull
    public static LayoutPhrBloodPressureListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrBloodPressureListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching only when attachToRoot is true; the cast relies
        // on this layout id mapping to this binding class.
        return (LayoutPhrBloodPressureListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_blood_pressure_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPhrBloodPressureListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrBloodPressureListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it to a hierarchy itself.
        return (LayoutPhrBloodPressureListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_blood_pressure_list_item, null, false, component);
    }
    @NonNull
    public static LayoutPhrBloodPressureListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrBloodPressureListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // bind wraps an already inflated root of this layout in a binding without inflating it
        // again.
        return (LayoutPhrBloodPressureListItemBinding) bind(component, view, com.jalmeren.jalmeren.oem.R.layout.layout_phr_blood_pressure_list_item);
    }
}
