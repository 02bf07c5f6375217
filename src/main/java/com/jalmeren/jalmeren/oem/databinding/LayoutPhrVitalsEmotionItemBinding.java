/*
 * Declares the base binding for an emotion vitals item: it holds public final references to the
 * layout's ten views and to the three bindable variables binder, constants and type. The static
 * inflate and bind helpers create or attach a binding for R.layout.layout_phr_vitals_emotion_item
 * through ViewDataBinding and cast the result to this type. Setting a variable goes through
 * abstract setters, so a concrete subclass decides how a new value reaches the views, and the
 * getters just return the stored fields.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Constants;
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class LayoutPhrVitalsEmotionItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerSection;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivEmotion;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete;
    @NonNull
    public final com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMarginHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmotion;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotesTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotesValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;

    @Bindable
    protected PhrVitalsEmotionBinder mBinder;

    @Bindable
    protected Constants mConstants;

    @Bindable
    protected Type mType;

    /**
     * _localFieldCount tells the base class how many observable field slots to set up. The views
     * must be passed in this order, already taken from the mapped bindings array.
     */
    protected LayoutPhrVitalsEmotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView date, androidx.constraintlayout.widget.ConstraintLayout headerSection,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivEmotion,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconDelete,
        com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView ivIconEdit,
        androidx.appcompat.widget.AppCompatImageView ivMarginHeader,
        androidx.appcompat.widget.AppCompatTextView tvEmotion,
        androidx.appcompat.widget.AppCompatTextView tvNotesTitle,
        androidx.appcompat.widget.AppCompatTextView tvNotesValue,
        androidx.appcompat.widget.AppCompatTextView userName) {
        // The superclass is set up before the view fields are assigned, so these fields stay unset
        // while the superclass constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.headerSection = headerSection;
        this.ivEmotion = ivEmotion;
        this.ivIconDelete = ivIconDelete;
        this.ivIconEdit = ivIconEdit;
        this.ivMarginHeader = ivMarginHeader;
        this.tvEmotion = tvEmotion;
        this.tvNotesTitle = tvNotesTitle;
        this.tvNotesValue = tvNotesValue;
        this.userName = userName;
    }
    public abstract void setBinder(@Nullable PhrVitalsEmotionBinder binder);
    @Nullable
    public PhrVitalsEmotionBinder getBinder() {
        return mBinder;
    }

    public abstract void setConstants(@Nullable Constants constants);
    @Nullable
    public Constants getConstants() {
        return mConstants;
    }

    public abstract void setType(@Nullable Type type);
    @Nullable
    public Type getType() {
        return mType;
    }

    @NonNull
    public static LayoutPhrVitalsEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil and passes the parent and
        // attachToRoot on unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // As with LayoutInflater, attachToRoot set to true adds the inflated view to root. When it
        // is false, root is used only to measure the layout parameters.
        return androidx.databinding.ViewDataBinding.<LayoutPhrVitalsEmotionItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_emotion_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPhrVitalsEmotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by going through the overload below with
        // a null root and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsEmotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LayoutPhrVitalsEmotionItemBinding>inflateInternal(inflater, R.layout.layout_phr_vitals_emotion_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutPhrVitalsEmotionItemBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPhrVitalsEmotionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must come from the
        // emotion item layout.
        return (LayoutPhrVitalsEmotionItemBinding)bind(bindingComponent, view, R.layout.layout_phr_vitals_emotion_item);
    }
}
