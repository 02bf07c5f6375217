/*
 * Dagger factory that builds a ZoomViewModel from a NewServiceHandler and an Engine, each supplied
 * by a Provider. get() resolves both providers on every call and passes them to newInstance, which
 * calls the view model constructor.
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
public final class ZoomViewModel_Factory implements Factory<ZoomViewModel> {
  private final Provider<NewServiceHandler> newServiceHandlerProvider;

  private final Provider<Engine> engineProvider;

  // Parameter order here is handler first, then engine, the reverse of
  // RegistrationViewModel_Factory, so the two cannot be wired the same way.
  public ZoomViewModel_Factory(Provider<NewServiceHandler> newServiceHandlerProvider,
      Provider<Engine> engineProvider) {
    this.newServiceHandlerProvider = newServiceHandlerProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public ZoomViewModel get() {
    // Arguments follow the ZoomViewModel constructor: the service handler first, then the engine.
    return newInstance(newServiceHandlerProvider.get(), engineProvider.get());
  }

  public static ZoomViewModel_Factory create(Provider<NewServiceHandler> newServiceHandlerProvider,
      Provider<Engine> engineProvider) {
    return new ZoomViewModel_Factory(newServiceHandlerProvider, engineProvider);
  }

  // Lets callers build the view model directly when both dependencies already exist.
  public static ZoomViewModel newInstance(NewServiceHandler newServiceHandler, Engine engine) {
    return new ZoomViewModel(newServiceHandler, engine);
  }
}
