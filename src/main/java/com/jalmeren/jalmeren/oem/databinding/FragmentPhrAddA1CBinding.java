/*
 * Holds typed references to the id-bearing views of the fragment_phr_add_a1_c layout, so a
 * fragment can read and fill the A1C form without looking views up itself. The static inflate
 * overloads build a binding from the layout resource through ViewDataBinding.inflateInternal. The
 * bind overloads attach one to a view hierarchy that already exists. Each overload without a
 * component parameter forwards to its sibling with DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes the views into the protected constructor, and every field stays fixed
 * from then on.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentPhrAddA1CBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clForm;

    @NonNull
    public final AppCompatEditText etA1cValue;

    @NonNull
    public final AppCompatEditText etNotes;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final ConstraintLayout layToolbar;

    @NonNull
    public final LinearLayoutCompat llA1c;

    @NonNull
    public final AppCompatTextView tvA1cTitle;

    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * Despite the tv prefix this is an AppCompatEditText, so callers can read and set its text as
     * an editable field.
     */
    @NonNull
    public final AppCompatEditText tvDateTime;

    @NonNull
    public final AppCompatTextView tvDateTimeTitle;

    @NonNull
    public final AppCompatTextView tvNotesTitle;

    @NonNull
    public final AppCompatTextView tvPageTitle;

    @NonNull
    public final AppCompatTextView tvPercent;

    @NonNull
    public final AppCompatTextView tvSave;

    protected FragmentPhrAddA1CBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clForm, AppCompatEditText etA1cValue, AppCompatEditText etNotes,
        AppCompatImageView ivCancel, ConstraintLayout layToolbar, LinearLayoutCompat llA1c,
        AppCompatTextView tvA1cTitle, AppCompatTextView tvCancel, AppCompatEditText tvDateTime,
        AppCompatTextView tvDateTimeTitle, AppCompatTextView tvNotesTitle,
        AppCompatTextView tvPageTitle, AppCompatTextView tvPercent, AppCompatTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clForm = clForm;
        this.etA1cValue = etA1cValue;
        this.etNotes = etNotes;
        this.ivCancel = ivCancel;
        this.layToolbar = layToolbar;
        this.llA1c = llA1c;
        this.tvA1cTitle = tvA1cTitle;
        this.tvCancel = tvCancel;
        this.tvDateTime = tvDateTime;
        this.tvDateTimeTitle = tvDateTimeTitle;
        this.tvNotesTitle = tvNotesTitle;
        this.tvPageTitle = tvPageTitle;
        this.tvPercent = tvPercent;
        this.tvSave = tvSave;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it, as with LayoutInflater.
     */
    @NonNull
    public static FragmentPhrAddA1CBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddA1CBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every binding from here is for fragment_phr_add_a1_c.
        return ViewDataBinding.<FragmentPhrAddA1CBinding>inflateInternal(inflater, R.layout.fragment_phr_add_a1_c, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhrAddA1CBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhrAddA1CBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent: no container layout parameters, and the view is never attached.
        return ViewDataBinding.<FragmentPhrAddA1CBinding>inflateInternal(inflater, R.layout.fragment_phr_add_a1_c, null, false, component);
    }

    /**
     * The view is expected to be the root of a fragment_phr_add_a1_c hierarchy, because the layout
     * id passed on is fixed.
     */
    public static FragmentPhrAddA1CBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhrAddA1CBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, hence the downcast to this type.
        return (FragmentPhrAddA1CBinding)bind(component, view, R.layout.fragment_phr_add_a1_c);
    }
}
