/*
 * Makes PhrAllergyCategoriesViewModel objects that need only an Engine. get() fetches the Engine
 * from the stored provider on each call, while newInstance lets a caller that already holds an
 * Engine build the view model directly.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrAllergyCategoriesViewModel_Factory implements Factory<PhrAllergyCategoriesViewModel> {
  private final Provider<Engine> engineProvider;

  public PhrAllergyCategoriesViewModel_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public PhrAllergyCategoriesViewModel get() {
    return newInstance(engineProvider.get());
  }

  public static PhrAllergyCategoriesViewModel_Factory create(Provider<Engine> engineProvider) {
    return new PhrAllergyCategoriesViewModel_Factory(engineProvider);
  }

  public static PhrAllergyCategoriesViewModel newInstance(Engine engine) {
    return new PhrAllergyCategoriesViewModel(engine);
  }
}
