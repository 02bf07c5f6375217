/*
 * Dagger factory that hands out the ApiEndpointInterface from NewApiClientModule. Both get() and
 * the static buildService call the module method and pass its result through
 * checkNotNullFromProvides, which throws NullPointerException on null. The factory holds no state,
 * so one instance is shared.
 */
package com.jalmeren.jalmeren.HandlingServices;

import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewApiClientModule_BuildServiceFactory implements Factory<ApiEndpointInterface> {
  @Override
  public ApiEndpointInterface get() {
    return buildService();
  }

  public static NewApiClientModule_BuildServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiEndpointInterface buildService() {
    return Preconditions.checkNotNullFromProvides(NewApiClientModule.buildService());
  }

  /**
   * The holder class puts off creating the shared instance until create() first loads it.
   */
  private static final class InstanceHolder {
    private static final NewApiClientModule_BuildServiceFactory INSTANCE = new NewApiClientModule_BuildServiceFactory();
  }
}
