/*
 * Declares a sleeping-patterns card's named views, its three bindable variables and the static
 * factories that inflate or attach it. A subclass constructor hands each view in once, and this
 * class keeps it as a final field. The type, binder and constants variables are stored here, but
 * they can be changed only through the abstract setters, which a subclass must implement to mark
 * its views for rebinding. Callers get an instance from inflate or bind, each tied to
 * layout_phr_vitals_sleeping_patterns.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so the binding logic lives in a subclass while callers hold this type and use its
 * public view fields directly.
 */
public abstract class LayoutPhrVitalsSleepingPatternsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView jalmeRenImageView;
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
    public final androidx.appcompat.widget.AppCompatTextView tvHoursUnit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHoursValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMinUnit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMinValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWakeupCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;
    // variables
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.binders.Type mType;
    /**
     * Like mType above, these are protected so the subclass setters can write them; each getter
     * below returns the last stored value, which is null until it is set.
     */
    @Bindable
    protected com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder mBinder;
    @Bindable
    protected com.jalmeren.jalmeren.utils.Constants mConstants;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; the base class
     * sizes its listener table from it, so it must cover every slot id the subclass uses.
     */
    protected LayoutPhrVitalsSleepingPatternsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView date
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView jalmeRenImageView
        , androidx.constraintlayout.widget.ConstraintLayout headerSection
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit
        , androidx.appcompat.widget.AppCompatImageView ivMargin
        , androidx.appcompat.widget.AppCompatImageView ivMarginHeader
        , com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivSleeping
        , androidx.appcompat.widget.AppCompatTextView tvHoursUnit
        , androidx.appcompat.widget.AppCompatTextView tvHoursValue
        , androidx.appcompat.widget.AppCompatTextView tvMinUnit
        , androidx.appcompat.widget.AppCompatTextView tvMinValue
        , androidx.appcompat.widget.AppCompatTextView tvTotalTitle
        , androidx.appcompat.widget.AppCompatTextView tvWakeupCount
        , androidx.appcompat.widget.AppCompatTextView userName
    ) {
        // Every view is declared @NonNull and is stored exactly as given, so the subclass must
        // supply a view for each parameter, in this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.jalmeRenImageView = jalmeRenImageView;
        this.headerSection = headerSection;
        this.ivIconDelete = ivIconDelete;
        this.ivIconEdit = ivIconEdit;
        this.ivMargin = ivMargin;
        this.ivMarginHeader = ivMarginHeader;
        this.ivSleeping = ivSleeping;
        this.tvHoursUnit = tvHoursUnit;
        this.tvHoursValue = tvHoursValue;
        this.tvMinUnit = tvMinUnit;
        this.tvMinValue = tvMinValue;
        this.tvTotalTitle = tvTotalTitle;
        this.tvWakeupCount = tvWakeupCount;
        this.userName = userName;
    }
    /**
     * The subclass decides which dirty bits a new type sets and whether it triggers a rebind.
     */
    public abstract void setType(@Nullable com.jalmeren.jalmeren.views.phr.adapters.binders.Type Type);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.binders.Type getType() {
        return mType;
    }
    public abstract void setBinder(@Nullable com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder Binder);
    @Nullable
    public com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatternsBinder getBinder() {
        return mBinder;
    }
    public abstract void setConstants(@Nullable com.jalmeren.jalmeren.utils.Constants Constants);
    @Nullable
    public com.jalmeren.jalmeren.utils.Constants getConstants() {
        return mConstants;
    }
    @NonNull
    public static LayoutPhrVitalsSleepingPatternsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This overload uses the app-wide default DataBindingComponent, while the overload that
        // takes a component is deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsSleepingPatternsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // With attachToRoot false, root is used only for layout parameters and the new view is not
        // added to it.
        return androidx.databinding.ViewDataBinding.<LayoutPhrVitalsSleepingPatternsBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_sleeping_patterns, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPhrVitalsSleepingPatternsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsSleepingPatternsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, layout parameters from a root are not applied and the view stays
        // detached.
        return androidx.databinding.ViewDataBinding.<LayoutPhrVitalsSleepingPatternsBinding>inflateInternal(inflater, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_sleeping_patterns, null, false, component);
    }
    @NonNull
    public static LayoutPhrVitalsSleepingPatternsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsSleepingPatternsBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds a view tree that was already inflated from this layout, identified by its layout
        // id, instead of inflating a new one.
        return (LayoutPhrVitalsSleepingPatternsBinding)bind(component, view, com.jalmeren.jalmeren.oem.R.layout.layout_phr_vitals_sleeping_patterns);
    }
}
