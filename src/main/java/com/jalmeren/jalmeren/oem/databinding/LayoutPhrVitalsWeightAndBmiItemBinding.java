/*
 * Declares the bindable surface of the weight and BMI item layout: public references to its views,
 * four @Bindable variables, and static factories that inflate or bind that layout. The getters
 * return the protected fields as they were last assigned by a subclass through the abstract
 * setters. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_phr_vitals_weight_and_bmi_item. The factories pass DataBindingUtil's default
 * component unless the caller supplies one.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPhrVitalsWeightAndBmiItemBinding extends ViewDataBinding {

    /**
     * The view references are final and assigned once in the constructor from whatever the
     * subclass passes in.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerSection;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMargin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMarginHeader;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivSleeping;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRatioTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRatioValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder mBinder;
    @Bindable
    protected com.jalmeren.jalmeren.utils.Constants mConstants;
    @Bindable
    protected com.jalmeren.jalmeren.utils.Constants.WeightAndBmi mWeightAndBmi;
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the view
     * arguments must arrive in this parameter order, because each is stored in the field of the
     * same name.
     */
    protected LayoutPhrVitalsWeightAndBmiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView date,
        androidx.constraintlayout.widget.ConstraintLayout headerSection,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit,
        androidx.appcompat.widget.AppCompatImageView ivMargin,
        androidx.appcompat.widget.AppCompatImageView ivMarginHeader,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivSleeping,
        androidx.appcompat.widget.AppCompatTextView tvRatioTitle,
        androidx.appcompat.widget.AppCompatTextView tvRatioValue,
        androidx.appcompat.widget.AppCompatTextView tvTotalTitle,
        androidx.appcompat.widget.AppCompatTextView tvTotalValue,
        androidx.appcompat.widget.AppCompatTextView userName) {
        // The superclass is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.headerSection = headerSection;
        this.ivIconDelete = ivIconDelete;
        this.ivIconEdit = ivIconEdit;
        this.ivMargin = ivMargin;
        this.ivMarginHeader = ivMarginHeader;
        this.ivSleeping = ivSleeping;
        this.tvRatioTitle = tvRatioTitle;
        this.tvRatioValue = tvRatioValue;
        this.tvTotalTitle = tvTotalTitle;
        this.tvTotalValue = tvTotalValue;
        this.userName = userName;
    }
    /**
     * Abstract, so the subclass decides how a new binder is stored and whether it schedules a
     * rebind.
     */
    public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder Binder);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiBinder getBinder() {
        return mBinder;
    }
    public abstract void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants);
    @Nullable
    public com.jalmeren.jalmeren.utils.Constants getConstants() {
        return mConstants;
    }
    public abstract void setWeightAndBmi(@Nullable com.jalmeren.jalmeren.utils.Constants.WeightAndBmi WeightAndBmi);
    @Nullable
    public com.jalmeren.jalmeren.utils.Constants.WeightAndBmi getWeightAndBmi() {
        return mWeightAndBmi;
    }
    public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
        return mType;
    }

    /**
     * Uses the default binding component, no parent and no attach, so the caller must add the
     * returned root to a parent itself.
     */
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater has no parent from which to build layout params for
        // the root view.
        return (LayoutPhrVitalsWeightAndBmiItemBinding)androidx.databinding.ViewDataBinding.<LayoutPhrVitalsWeightAndBmiItemBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_weight_and_bmi_item, null, false, bindingComponent);
    }
    /**
     * When attachToRoot is true, the inflated layout is added to root straight away; root may be
     * null only when attachToRoot is false.
     */
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPhrVitalsWeightAndBmiItemBinding)androidx.databinding.ViewDataBinding.<LayoutPhrVitalsWeightAndBmiItemBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_weight_and_bmi_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default binding
     * component.
     */
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPhrVitalsWeightAndBmiItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the result
        // is cast to this type.
        return (LayoutPhrVitalsWeightAndBmiItemBinding)bind(bindingComponent, view, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_weight_and_bmi_item);
    }
}
