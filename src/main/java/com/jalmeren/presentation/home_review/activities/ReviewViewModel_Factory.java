/*
 * Dagger factory that builds a ReviewViewModel from an Engine. get() asks the provider for an
 * Engine on each call, so whether view models share one Engine depends on how that provider is
 * scoped.
 */
package com.jalmeren.presentation.home_review.activities;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewViewModel_Factory implements Factory<ReviewViewModel> {
  private final Provider<Engine> engineProvider;

  public ReviewViewModel_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public ReviewViewModel get() {
    return newInstance(engineProvider.get());
  }

  public static ReviewViewModel_Factory create(Provider<Engine> engineProvider) {
    return new ReviewViewModel_Factory(engineProvider);
  }

  // Static entry point for building the view model directly when an Engine is already at hand.
  public static ReviewViewModel newInstance(Engine engine) {
    return new ReviewViewModel(engine);
  }
}
