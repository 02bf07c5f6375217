/*
 * Creates VitalViewModel instances for Dagger. On every get call it takes a NewServiceHandler from
 * its Provider and passes it to a new view model, so each view model receives whatever instance
 * the provider returns. create wraps a provider in a new factory, and newInstance builds a view
 * model directly from a handler.
 */
package com.jalmeren.jalmeren.viewModels;

import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VitalViewModel_Factory implements Factory<VitalViewModel> {
  private final Provider<NewServiceHandler> serviceHandlerProvider;

  public VitalViewModel_Factory(Provider<NewServiceHandler> serviceHandlerProvider) {
    this.serviceHandlerProvider = serviceHandlerProvider;
  }

  @Override
  public VitalViewModel get() {
    return newInstance(serviceHandlerProvider.get());
  }

  public static VitalViewModel_Factory create(Provider<NewServiceHandler> serviceHandlerProvider) {
    return new VitalViewModel_Factory(serviceHandlerProvider);
  }

  public static VitalViewModel newInstance(NewServiceHandler serviceHandler) {
    return new VitalViewModel(serviceHandler);
  }
}
