/*
 * Defines the typed handle for an exercises list item: eleven view references fixed at
 * construction, namely a card, a guideline, an image and eight text views. It also declares item,
 * binder and type variables whose setters a subclass supplies. Instances come from the static
 * methods. The non-deprecated inflate and bind overloads fill in the default binding component and
 * delegate to the deprecated ones, which inflate or wrap the list_item_exercises layout through
 * the base class.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.adapters.PhrExercisesBinder;
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type;

public abstract class ListItemExercisesBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    /**
     * A Guideline draws nothing itself; it only positions the views constrained to it, so holding
     * it lets code move that dividing position.
     */
    @NonNull
    public final Guideline glDivide;
    @NonNull
    public final AppCompatImageView ivMargin;
    @NonNull
    public final AppCompatTextView tvCalories;
    @NonNull
    public final AppCompatTextView tvDate;
    @NonNull
    public final AppCompatTextView tvDuration;
    @NonNull
    public final AppCompatTextView tvExerciseTitle;
    @NonNull
    public final AppCompatTextView tvKm;
    @NonNull
    public final AppCompatTextView tvNotes;
    @NonNull
    public final AppCompatTextView tvSteps;
    @NonNull
    public final AppCompatTextView tvUserName;
    /**
     * Setters are abstract, so whether storing a value also schedules a rebind is up to the
     * subclass; getters return these fields directly.
     */
    @Bindable
    protected Type mItem;
    @Bindable
    protected PhrExercisesBinder mBinder;
    @Bindable
    protected Type mType;
    /**
     * The view arguments are assigned in the order given, so a subclass must pass its binding
     * slots in exactly this order; _localFieldCount goes straight to the base class.
     */
    protected ListItemExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, Guideline glDivide, AppCompatImageView ivMargin, AppCompatTextView tvCalories, AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvExerciseTitle, AppCompatTextView tvKm, AppCompatTextView tvNotes, AppCompatTextView tvSteps, AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.glDivide = glDivide;
        this.ivMargin = ivMargin;
        this.tvCalories = tvCalories;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvExerciseTitle = tvExerciseTitle;
        this.tvKm = tvKm;
        this.tvNotes = tvNotes;
        this.tvSteps = tvSteps;
        this.tvUserName = tvUserName;
    }

    public abstract void setItem(@Nullable Type Item);

    @Nullable
    public Type getItem() {
        return mItem;
    }

    @Nullable
    public PhrExercisesBinder getBinder() {
        return mBinder;
    }

    public abstract void setBinder(@Nullable PhrExercisesBinder Binder);

    @Nullable
    public Type getType() {
        return mType;
    }

    public abstract void setType(@Nullable Type Type);

    @NonNull
    public static ListItemExercisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemExercisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemExercisesBinding>inflateInternal(inflater, R.layout.list_item_exercises, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemExercisesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemExercisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<ListItemExercisesBinding>inflateInternal(inflater, R.layout.list_item_exercises, null, false, component);
    }

    public static ListItemExercisesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemExercisesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of list_item_exercises, since the base class
        // picks the binding by that layout id.
        return (ListItemExercisesBinding)bind(component, view, R.layout.list_item_exercises);
    }
}
