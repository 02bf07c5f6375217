/*
 * Gives typed access to the seven views of the include_phq layout: an image, five text views and a
 * bare View. Static inflate overloads build the tree from R.layout.include_phq, and bind overloads
 * wrap a tree that already exists. All of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The subclass finds the views once and fills the final fields through the protected constructor,
 * so the references do not change after construction.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class IncludePhqBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imgHeight;

    @NonNull
    public final AppCompatTextView tvPhQValue;

    @NonNull
    public final AppCompatTextView tvPhqTittle;

    @NonNull
    public final AppCompatTextView txtDatephq;

    @NonNull
    public final AppCompatTextView txtTapToStartScale;

    @NonNull
    public final AppCompatTextView txtWeightType;

    /**
     * A plain View with the id view, exposed without a narrower type.
     */
    @NonNull
    public final View view;

    /**
     * Views arrive in alphabetical field order; the subclass has to cast its slot array in this
     * same order.
     */
    protected IncludePhqBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView imgHeight,
        AppCompatTextView tvPhQValue,
        AppCompatTextView tvPhqTittle,
        AppCompatTextView txtDatephq,
        AppCompatTextView txtTapToStartScale,
        AppCompatTextView txtWeightType, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeight = imgHeight;
        this.tvPhQValue = tvPhQValue;
        this.tvPhqTittle = tvPhqTittle;
        this.txtDatephq = txtDatephq;
        this.txtTapToStartScale = txtTapToStartScale;
        this.txtWeightType = txtWeightType;
        this.view = view;
    }

    @NonNull
    public static IncludePhqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and defers to the inflating overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludePhqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludePhqBinding>inflateInternal(inflater, R.layout.include_phq, root, attachToRoot, component);
    }

    @NonNull
    public static IncludePhqBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the overload below passes a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludePhqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncludePhqBinding>inflateInternal(inflater, R.layout.include_phq, null, false, component);
    }

    public static IncludePhqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludePhqBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view against include_phq and casts it to this type.
        return (IncludePhqBinding)bind(component, view, R.layout.include_phq);
    }
}
