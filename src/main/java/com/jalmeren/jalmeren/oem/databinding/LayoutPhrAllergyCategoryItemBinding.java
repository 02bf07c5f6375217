/*
 * Base binding for layout_phr_allergy_category_item. It keeps final references to the card, the
 * chevron and ivArrowForward images, the JalmeRenImageView and the tvVitalTitle and
 * tvVitalSubtitle text views. It also holds the binder and item variables, whose setters
 * subclasses implement. Every inflate and bind overload resolves that layout id and casts what
 * ViewDataBinding returns; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

abstract public class LayoutPhrAllergyCategoryItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView chevron;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrowForward;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivVitalImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVitalSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVitalTitle;
    // variable setters and getters. not final.
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder mBinder;
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve;
     * LayoutPhrAllergyCategoryItemBindingImpl passes 3, one per LiveData it watches.
     */
    protected LayoutPhrAllergyCategoryItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        androidx.cardview.widget.CardView card, androidx.appcompat.widget.AppCompatImageView chevron,
        androidx.appcompat.widget.AppCompatImageView ivArrowForward,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivVitalImage,
        androidx.appcompat.widget.AppCompatTextView tvVitalSubtitle,
        androidx.appcompat.widget.AppCompatTextView tvVitalTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.chevron = chevron;
        this.ivArrowForward = ivArrowForward;
        this.ivVitalImage = ivVitalImage;
        this.tvVitalSubtitle = tvVitalSubtitle;
        this.tvVitalTitle = tvVitalTitle;
    }
    /**
     * Abstract because storing the binder must also mark the binding dirty and request a rebind;
     * the getter below only returns the field.
     */
    public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder Binder);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.PhrAllergyCategoryBinder getBinder() {
        return mBinder;
    }
    /**
     * Implemented the same way as setBinder; getItem returns whatever was last set, or null before
     * any call.
     */
    public abstract void setItem(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Item);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getItem() {
        return mItem;
    }
    @NonNull
    public static LayoutPhrAllergyCategoryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrAllergyCategoryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding made for it; the cast holds only while this layout maps to
        // this class.
        return (LayoutPhrAllergyCategoryItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_allergy_category_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPhrAllergyCategoryItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrAllergyCategoryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated unattached and the caller must add it to a
        // hierarchy itself.
        return (LayoutPhrAllergyCategoryItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_allergy_category_item, null, false, component);
    }
    @NonNull
    public static LayoutPhrAllergyCategoryItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrAllergyCategoryItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an already inflated layout_phr_allergy_category_item; bind
        // wraps it in a binding without inflating again.
        return (LayoutPhrAllergyCategoryItemBinding) bind(component, view, com.jalmeren.jalmeren.oem.R.layout.layout_phr_allergy_category_item);
    }
}
