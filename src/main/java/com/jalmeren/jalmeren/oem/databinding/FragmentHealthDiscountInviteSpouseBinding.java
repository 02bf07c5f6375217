/*
 * Gives typed access to eleven views of the fragment_health_discount_invite_spouse layout: a
 * toolbar with its title and a back image, an image, a title and a subtitle, three
 * LinearLayoutCompat containers (lyFirst, lyEmail, lyConformEmail), and two buttons. inflate
 * creates a tree from that layout, and bind wraps an existing one. Both delegate to
 * ViewDataBinding, which makes the concrete subclass that finds the views. Every field is final
 * and marked non-null, so each view is fixed once the constructor returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalmeren.jalmeren.oem.R;

public abstract class FragmentHealthDiscountInviteSpouseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHealthDiscount;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHealthDiscount;

  @NonNull
  public final LinearLayoutCompat lyConformEmail;

  @NonNull
  public final LinearLayoutCompat lyEmail;

  @NonNull
  public final LinearLayoutCompat lyFirst;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * The order here is alphabetical by field name, and the subclass relies on it when it passes
   * views by position. _localFieldCount sets how many observed fields the base class watches.
   */
  protected FragmentHealthDiscountInviteSpouseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHealthDiscount, Button btnSkip, AppCompatImageView ivBack,
      AppCompatImageView ivHealthDiscount, LinearLayoutCompat lyConformEmail,
      LinearLayoutCompat lyEmail, LinearLayoutCompat lyFirst, Toolbar toolbar,
      AppCompatTextView tvSubtitle, AppCompatTextView tvTitle, AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHealthDiscount = btnHealthDiscount;
    this.btnSkip = btnSkip;
    this.ivBack = ivBack;
    this.ivHealthDiscount = ivHealthDiscount;
    this.lyConformEmail = lyConformEmail;
    this.lyEmail = lyEmail;
    this.lyFirst = lyFirst;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static FragmentHealthDiscountInviteSpouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered for
    // the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountInviteSpouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout params resolve against it; attachToRoot chooses whether to
    // add the tree to it as well.
    return ViewDataBinding.<FragmentHealthDiscountInviteSpouseBinding>inflateInternal(inflater, R.layout.fragment_health_discount_invite_spouse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDiscountInviteSpouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDiscountInviteSpouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the tree is unparented and its root params are left
    // unresolved against any container.
    return ViewDataBinding.<FragmentHealthDiscountInviteSpouseBinding>inflateInternal(inflater, R.layout.fragment_health_discount_invite_spouse, null, false, component);
  }

  public static FragmentHealthDiscountInviteSpouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDiscountInviteSpouseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result. view has to be the root of a tree inflated from
    // fragment_health_discount_invite_spouse, or the base bind cannot match it to this layout.
    return (FragmentHealthDiscountInviteSpouseBinding)bind(component, view, R.layout.fragment_health_discount_invite_spouse);
  }
}
