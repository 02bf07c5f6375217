/*
 * Holds only the root LinearLayout of chart_phr_vitals_layout. inflate() builds the view tree,
 * bind() checks and casts it, and getRoot() returns it.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmeren.jalmeren.oem.R;

/**
 * View binding of chart_phr_vitals_layout, the chart container of the weight/BMI screen.
 */
public final class ChartPhrVitalsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChartPhrVitalsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartPhrVitalsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chart_phr_vitals_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartPhrVitalsLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so the check fails early with the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws if the root is not a LinearLayout.
    return new ChartPhrVitalsLayoutBinding((LinearLayout) rootView);
  }
}
