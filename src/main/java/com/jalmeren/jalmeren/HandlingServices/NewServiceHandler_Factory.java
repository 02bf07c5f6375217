/*
 * Dagger factory that builds a NewServiceHandler from three providers: the context, the API
 * interface and the Engine. The constructor and create() only store the providers. Each get() asks
 * every provider for a value and passes the values to newInstance, so nothing is cached here and
 * each call yields a new handler.
 */
package com.jalmeren.jalmeren.HandlingServices;

import android.content.Context;

import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewServiceHandler_Factory implements Factory<NewServiceHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiEndpointInterface> apiEndpointInterfaceProvider;

  private final Provider<Engine> engineProvider;

  public NewServiceHandler_Factory(Provider<Context> contextProvider,
      Provider<ApiEndpointInterface> apiEndpointInterfaceProvider,
      Provider<Engine> engineProvider) {
    this.contextProvider = contextProvider;
    this.apiEndpointInterfaceProvider = apiEndpointInterfaceProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public NewServiceHandler get() {
    // The providers are read in the constructor's parameter order, and each is read again on every
    // call. Whether the same context, interface or Engine comes back depends on how those
    // providers are bound.
    return newInstance(contextProvider.get(), apiEndpointInterfaceProvider.get(), engineProvider.get());
  }

  public static NewServiceHandler_Factory create(Provider<Context> contextProvider,
      Provider<ApiEndpointInterface> apiEndpointInterfaceProvider,
      Provider<Engine> engineProvider) {
    return new NewServiceHandler_Factory(contextProvider, apiEndpointInterfaceProvider, engineProvider);
  }

  public static NewServiceHandler newInstance(Context context,
      ApiEndpointInterface apiEndpointInterface, Engine engine) {
    return new NewServiceHandler(context, apiEndpointInterface, engine);
  }
}
