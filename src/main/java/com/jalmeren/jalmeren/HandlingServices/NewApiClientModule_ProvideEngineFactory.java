/*
 * Dagger factory for the Engine binding, built like the API factory: get() calls
 * NewApiClientModule.provideEngine through checkNotNullFromProvides, which throws
 * NullPointerException on null, and create() returns one stateless shared instance.
 */
package com.jalmeren.jalmeren.HandlingServices;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewApiClientModule_ProvideEngineFactory implements Factory<Engine> {
  @Override
  public Engine get() {
    return provideEngine();
  }

  public static NewApiClientModule_ProvideEngineFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Engine provideEngine() {
    return Preconditions.checkNotNullFromProvides(NewApiClientModule.provideEngine());
  }

  private static final class InstanceHolder {
    private static final NewApiClientModule_ProvideEngineFactory INSTANCE = new NewApiClientModule_ProvideEngineFactory();
  }
}
