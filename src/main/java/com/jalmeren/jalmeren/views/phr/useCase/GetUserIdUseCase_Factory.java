/*
 * Supplies GetUserIdUseCase objects by taking an Engine from the stored provider on every get()
 * and passing it to the constructor. The static newInstance skips the provider for callers that
 * already hold an Engine.
 */
package com.jalmeren.jalmeren.views.phr.useCase;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserIdUseCase_Factory implements Factory<GetUserIdUseCase> {
  private final Provider<Engine> engineProvider;

  public GetUserIdUseCase_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public GetUserIdUseCase get() {
    return newInstance(engineProvider.get());
  }

  public static GetUserIdUseCase_Factory create(Provider<Engine> engineProvider) {
    return new GetUserIdUseCase_Factory(engineProvider);
  }

  public static GetUserIdUseCase newInstance(Engine engine) {
    return new GetUserIdUseCase(engine);
  }
}
