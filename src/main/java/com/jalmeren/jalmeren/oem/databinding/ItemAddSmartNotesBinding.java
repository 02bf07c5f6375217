/*
 * Gives typed access to the views of item_add_smart_notes that carry ids: a header label, a title
 * edit field, a RichEditor, a RecyclerView of editing options, and cancel and OK labels. A
 * subclass looks these up and passes them to the protected constructor, which stores each one in a
 * final field, so they stay fixed for the binding's life. Callers obtain the binding through the
 * static inflate and bind methods, all of which end in ViewDataBinding with
 * R.layout.item_add_smart_notes. The non-deprecated ones just add the default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.controllers.HelveticaRegularEditText;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the id-bearing views of item_add_smart_notes: title, rich text editor with its option
 * row, and the cancel/ok buttons.
 */
public abstract class ItemAddSmartNotesBinding extends ViewDataBinding {
  @NonNull
  public final HelveticaRegularTextview btnCancel;

  @NonNull
  public final HelveticaRegularTextview btnOk;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final HelveticaRegularEditText edtTitle;

  @NonNull
  public final RecyclerView rvRichOption;

  @NonNull
  public final HelveticaRegularTextview txtHeader;

  /**
   * Parameters run in field-name order. btnCancel, btnOk and txtHeader share one type, so passing
   * them out of order still compiles but wires the wrong views.
   */
  protected ItemAddSmartNotesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HelveticaRegularTextview btnCancel, HelveticaRegularTextview btnOk, RichEditor editor, HelveticaRegularEditText edtTitle, RecyclerView rvRichOption, HelveticaRegularTextview txtHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.editor = editor;
    this.edtTitle = edtTitle;
    this.rvRichOption = rvRichOption;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public static ItemAddSmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddSmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false uses root only for layout parameters; true also adds the inflated view to
    // root.
    return ViewDataBinding.<ItemAddSmartNotesBinding>inflateInternal(inflater, R.layout.item_add_smart_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddSmartNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddSmartNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, leaving placement to the caller.
    return ViewDataBinding.<ItemAddSmartNotesBinding>inflateInternal(inflater, R.layout.item_add_smart_notes, null, false, component);
  }

  @NonNull
  public static ItemAddSmartNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddSmartNotesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_add_smart_notes.
    return (ItemAddSmartNotesBinding)bind(component, view, R.layout.item_add_smart_notes);
  }
}
