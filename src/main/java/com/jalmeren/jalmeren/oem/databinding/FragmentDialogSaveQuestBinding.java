/*
 * Gives typed access to six views of the fragment_dialog_save_quest layout: an edit text, a
 * switch, two buttons and two text views. The static inflate methods build a new view tree from
 * that layout, and bind wraps a tree that was already inflated from it. Both paths go through
 * ViewDataBinding, which creates the concrete subclass that finds the views. Each public field is
 * final, so callers read it after creation and it keeps pointing at the same view for the life of
 * the binding.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentDialogSaveQuestBinding extends ViewDataBinding {
  @NonNull
  public final TextView dummyHeight;

  @NonNull
  public final AppCompatEditText etNoteName;

  @NonNull
  public final TextView headerTittle;

  @NonNull
  public final SwitchMaterial templateState;

  @NonNull
  public final AppCompatButton tvCancel;

  @NonNull
  public final AppCompatButton tvSaveAsTemplate;

  /**
   * Receives views that the subclass has already found in the tree. _localFieldCount tells the
   * base class how many observable fields to track for change listening.
   */
  protected FragmentDialogSaveQuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dummyHeight, AppCompatEditText etNoteName, TextView headerTittle,
      SwitchMaterial templateState, AppCompatButton tvCancel, AppCompatButton tvSaveAsTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyHeight = dummyHeight;
    this.etNoteName = etNoteName;
    this.headerTittle = headerTittle;
    this.templateState = templateState;
    this.tvCancel = tvCancel;
    this.tvSaveAsTemplate = tvSaveAsTemplate;
  }

  @NonNull
  public static FragmentDialogSaveQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSaveQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root so its layout params resolve against that parent; attachToRoot decides
    // whether the new tree is also added to it.
    return ViewDataBinding.<FragmentDialogSaveQuestBinding>inflateInternal(inflater, R.layout.fragment_dialog_save_quest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogSaveQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSaveQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached and the root's
    // layout params are not resolved against any container.
    return ViewDataBinding.<FragmentDialogSaveQuestBinding>inflateInternal(inflater, R.layout.fragment_dialog_save_quest, null, false, component);
  }

  public static FragmentDialogSaveQuestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogSaveQuestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's generic binding; view must be the root of a tree inflated
    // from fragment_dialog_save_quest.
    return (FragmentDialogSaveQuestBinding)bind(component, view, R.layout.fragment_dialog_save_quest);
  }
}
