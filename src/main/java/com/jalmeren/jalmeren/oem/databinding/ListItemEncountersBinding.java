/*
 * Defines the typed handle for an encounters list item: four view references fixed at
 * construction, plus item, binder and type variables whose setters a subclass supplies. Callers
 * get an instance through the static methods. The non-deprecated inflate and bind overloads fill
 * in the default binding component and delegate to the deprecated ones, which inflate or wrap the
 * list_item_encounters layout through the base class. Each getter returns the value most recently
 * stored by its setter.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.binders.PhrEncountersBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class ListItemEncountersBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView ivMargin;
    @NonNull
    public final AppCompatTextView tvItemSubTitle;
    @NonNull
    public final AppCompatTextView tvItemTitle;
    @Bindable
    protected Type mItem;
    @Bindable
    protected PhrEncountersBinder mBinder;
    @Bindable
    protected Type mType;
    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation in
     * this package passes 2, for the binder's date-time and title LiveData.
     */
    protected ListItemEncountersBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, AppCompatImageView ivMargin, AppCompatTextView tvItemSubTitle, AppCompatTextView tvItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.ivMargin = ivMargin;
        this.tvItemSubTitle = tvItemSubTitle;
        this.tvItemTitle = tvItemTitle;
    }

    /**
     * The implementation stores the item only; unlike setBinder, it sets no dirty flag and
     * schedules no rebind.
     */
    public abstract void setItem(@Nullable Type Item);

    @Nullable
    public Type getItem() {
        return mItem;
    }

    @Nullable
    public PhrEncountersBinder getBinder() {
        return mBinder;
    }

    public abstract void setBinder(@Nullable PhrEncountersBinder Binder);

    @Nullable
    public Type getType() {
        return mType;
    }

    public abstract void setType(@Nullable Type Type);

    @NonNull
    public static ListItemEncountersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEncountersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null, in which
        // case nothing is attached.
        return ViewDataBinding.<ListItemEncountersBinding>inflateInternal(inflater, R.layout.list_item_encounters, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemEncountersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEncountersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so layout parameters from a parent are not
        // applied.
        return ViewDataBinding.<ListItemEncountersBinding>inflateInternal(inflater, R.layout.list_item_encounters, null, false, component);
    }

    public static ListItemEncountersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemEncountersBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the layout id tells the base class which binding to
        // produce.
        return (ListItemEncountersBinding)bind(component, view, R.layout.list_item_encounters);
    }
}
