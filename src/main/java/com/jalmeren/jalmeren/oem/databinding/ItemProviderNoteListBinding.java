/*
 * Exposes the rvAddNoteInProvider RecyclerView of the item_provider_note_list layout, along with
 * the static factories that produce a binding for it. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and pass it to deprecated overloads. Those either inflate
 * the layout through ViewDataBinding.inflateInternal or wrap an existing view through bind, then
 * cast the result to this type. The concrete subclass supplies the RecyclerView through the
 * constructor.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the id-bearing view of item_provider_note_list: the list of note fields that can be added.
 */
public abstract class ItemProviderNoteListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set once by the constructor; nothing in this binding configures the list itself.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAddNoteInProvider;

    protected ItemProviderNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvAddNoteInProvider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAddNoteInProvider = rvAddNoteInProvider;
    }


    @NonNull
    public static ItemProviderNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the list is added to root immediately; with false, root only
        // lends its layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProviderNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProviderNoteListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_provider_note_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProviderNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout_ attributes are not turned into
        // LayoutParams.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProviderNoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemProviderNoteListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_provider_note_list, null, false, component);
    }
    @NonNull
    public static ItemProviderNoteListBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProviderNoteListBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must have been inflated from item_provider_note_list, or the cast fails.
        return (ItemProviderNoteListBinding)bind(component, view, R.layout.item_provider_note_list);
    }

}
