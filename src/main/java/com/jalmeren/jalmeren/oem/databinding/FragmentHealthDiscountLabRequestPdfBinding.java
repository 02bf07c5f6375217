/*
 * Gives typed access to five views of the fragment_health_discount_lab_request_pdf layout: a
 * toolbar with its title and a back image, and two buttons. inflate builds a tree from that
 * layout, and bind attaches to one that already exists. Both go through ViewDataBinding, which
 * returns the concrete subclass that finds the views. The fields are final and non-null, so each
 * one stays tied to the same view.
 */
package com.jalmeren.jalmeren.oem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentHealthDiscountLabRequestPdfBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHealthDiscount;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Views arrive in alphabetical field order, which the subclass must follow. _localFieldCount
   * sizes the base class's table of watched fields.
   */
  protected FragmentHealthDiscountLabRequestPdfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHealthDiscount, Button btnSkip, AppCompatImageView ivBack,
      Toolbar toolbar, AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHealthDiscount = btnHealthDiscount;
    this.btnSkip = btnSkip;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static FragmentHealthDiscountLabRequestPdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountLabRequestPdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A given root lets layout params resolve against it; attachToRoot decides whether the tree is
    // added to it.
    return ViewDataBinding.<FragmentHealthDiscountLabRequestPdfBinding>inflateInternal(inflater, R.layout.fragment_health_discount_lab_request_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDiscountLabRequestPdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountLabRequestPdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag give a detached tree that the caller places itself.
    return ViewDataBinding.<FragmentHealthDiscountLabRequestPdfBinding>inflateInternal(inflater, R.layout.fragment_health_discount_lab_request_pdf, null, false, component);
  }

  public static FragmentHealthDiscountLabRequestPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDiscountLabRequestPdfBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind is untyped here; view must be a root inflated from
    // fragment_health_discount_lab_request_pdf.
    return (FragmentHealthDiscountLabRequestPdfBinding)bind(component, view, R.layout.fragment_health_discount_lab_request_pdf);
  }
}
