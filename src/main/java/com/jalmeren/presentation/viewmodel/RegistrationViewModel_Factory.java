/*
 * Dagger factory that builds a RegistrationViewModel from an Engine and a NewServiceHandler, each
 * supplied by a Provider. get() resolves both providers on every call and hands them to
 * newInstance, which calls the view model constructor.
 */
package com.jalmeren.presentation.viewmodel;

import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler;
import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<Engine> engineProvider;

  private final Provider<NewServiceHandler> newServiceHandlerProvider;

  // Only the providers are kept here, so no Engine or NewServiceHandler is created before get() is
  // called.
  public RegistrationViewModel_Factory(Provider<Engine> engineProvider,
      Provider<NewServiceHandler> newServiceHandlerProvider) {
    this.engineProvider = engineProvider;
    this.newServiceHandlerProvider = newServiceHandlerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Order matches the constructor: engine first, then the service handler.
    return newInstance(engineProvider.get(), newServiceHandlerProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<Engine> engineProvider,
      Provider<NewServiceHandler> newServiceHandlerProvider) {
    return new RegistrationViewModel_Factory(engineProvider, newServiceHandlerProvider);
  }

  // Static path for building the view model directly when both dependencies are already available,
  // without going through providers.
  public static RegistrationViewModel newInstance(Engine engine,
      NewServiceHandler newServiceHandler) {
    return new RegistrationViewModel(engine, newServiceHandler);
  }
}
