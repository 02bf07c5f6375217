/*
 * Dagger factory that builds a SoapNotesWebViewViewModel from an Engine. get() asks the provider
 * for an Engine each time, so sharing depends on that provider's scope.
 */
package com.jalmeren.presentation.viewmodel;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SoapNotesWebViewViewModel_Factory implements Factory<SoapNotesWebViewViewModel> {
  private final Provider<Engine> engineProvider;

  public SoapNotesWebViewViewModel_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public SoapNotesWebViewViewModel get() {
    return newInstance(engineProvider.get());
  }

  public static SoapNotesWebViewViewModel_Factory create(Provider<Engine> engineProvider) {
    return new SoapNotesWebViewViewModel_Factory(engineProvider);
  }

  // Static route for constructing the view model directly when an Engine is already at hand.
  public static SoapNotesWebViewViewModel newInstance(Engine engine) {
    return new SoapNotesWebViewViewModel(engine);
  }
}
