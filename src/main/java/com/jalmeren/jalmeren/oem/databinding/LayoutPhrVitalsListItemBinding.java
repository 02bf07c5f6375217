/*
 * Declares the view fields and bindable variables for a vitals list row, and the static entry
 * points that either inflate R.layout.layout_phr_vitals_list_item or bind an existing view to it.
 * A subclass fills the fields through the protected constructor and implements the two abstract
 * setters. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView;

public abstract class LayoutPhrVitalsListItemBinding extends ViewDataBinding {

    public final CardView card;

    public final AppCompatImageView chevron;

    public final AppCompatImageView ivArrowForward;

    public final JalmeRenImageView ivVitalImage;

    public final AppCompatTextView tvVitalSubtitle;

    public final AppCompatTextView tvVitalTitle;

    @Bindable
    protected PhrVitalsBinder mBinder;

    @Bindable
    protected Type mItem;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view arguments
     * come from the subclass's bindings array.
     */
    protected LayoutPhrVitalsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, AppCompatImageView chevron, AppCompatImageView ivArrowForward, JalmeRenImageView ivVitalImage, AppCompatTextView tvVitalSubtitle, AppCompatTextView tvVitalTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.chevron = chevron;
        this.ivArrowForward = ivArrowForward;
        this.ivVitalImage = ivVitalImage;
        this.tvVitalSubtitle = tvVitalSubtitle;
        this.tvVitalTitle = tvVitalTitle;
    }

    public abstract void setBinder(PhrVitalsBinder binder);

    public PhrVitalsBinder getBinder() {
        return mBinder;
    }

    public abstract void setItem(Type item);

    public Type getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutPhrVitalsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPhrVitalsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates the layout and returns the binding attached to its root.
        // attachToParent decides whether the new view is added to parent.
        return ViewDataBinding.<LayoutPhrVitalsListItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_list_item, parent, attachToParent, component);
    }

    @NonNull
    public static LayoutPhrVitalsListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPhrVitalsListItemBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root is inflated without a container to resolve its layout params
        // against.
        return ViewDataBinding.<LayoutPhrVitalsListItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_list_item, null, false, component);
    }

    public static LayoutPhrVitalsListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPhrVitalsListItemBinding bind(View view, Object component) {
        // Works on a view already inflated from this layout. The cast assumes the binding found
        // for that view is of this type.
        return (LayoutPhrVitalsListItemBinding)bind(component, view, R.layout.layout_phr_vitals_list_item);
    }
}
