/*
 * Holds typed references to the three named views of the existing-template dialog layout and
 * exposes static inflate and bind entry points for it. The inflate overloads create
 * R.layout.dialog_fragment_existing_template through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.oem.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class DialogFragmentExistingTemplateBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, like the other two view fields.
   */
  @NonNull
  public final TextView dummyHeight;

  @NonNull
  public final RecyclerView rvQuestOrder;

  @NonNull
  public final SwitchMaterial templateState;

  /**
   * Stores the three views by name; the subclass must pass them in this exact order.
   */
  protected DialogFragmentExistingTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dummyHeight, RecyclerView rvQuestOrder,
      SwitchMaterial templateState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyHeight = dummyHeight;
    this.rvQuestOrder = rvQuestOrder;
    this.templateState = templateState;
  }

  @NonNull
  public static DialogFragmentExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; a null root with attachToRoot false yields a detached view
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this class's layout id so the returned binding matches the declared type.
    return ViewDataBinding.<DialogFragmentExistingTemplateBinding>inflateInternal(inflater, R.layout.dialog_fragment_existing_template, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentExistingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentExistingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root itself.
    return ViewDataBinding.<DialogFragmentExistingTemplateBinding>inflateInternal(inflater, R.layout.dialog_fragment_existing_template, null, false, component);
  }

  @NonNull
  public static DialogFragmentExistingTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentExistingTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for the dialog_fragment_existing_template layout returning
    // this binding type.
    return (DialogFragmentExistingTemplateBinding)bind(component, view, R.layout.dialog_fragment_existing_template);
  }
}
