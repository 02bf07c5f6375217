/*
 * Wraps a row of item_add_provider_note_list with one typed field, the label text view, which the
 * subclass sets once. The static inflate and bind methods end in ViewDataBinding with
 * R.layout.item_add_provider_note_list; the shorter overloads only add the default binding
 * component. Passing a parent with attachToRoot false gives the row its parent's layout parameters
 * without adding it to the parent.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * Holds the label of one item_add_provider_note_list row (a section to add to the note).
 */
public abstract class ItemAddProviderNoteListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAddNoteText;

  /**
   * The label is the only view with an id, so it is the only field; the root is reached through
   * getRoot.
   */
  protected ItemAddProviderNoteListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvAddNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddNoteText = tvAddNoteText;
  }

  @NonNull
  public static ItemAddProviderNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddProviderNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ItemAddProviderNoteListBinding>inflateInternal(inflater, R.layout.item_add_provider_note_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddProviderNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddProviderNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned row is not attached anywhere.
    return ViewDataBinding.<ItemAddProviderNoteListBinding>inflateInternal(inflater, R.layout.item_add_provider_note_list, null, false, component);
  }

  @NonNull
  public static ItemAddProviderNoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddProviderNoteListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_add_provider_note_list.
    return (ItemAddProviderNoteListBinding)bind(component, view, R.layout.item_add_provider_note_list);
  }
}
