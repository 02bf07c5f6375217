/*
 * Dagger factory for GetUserIdUseCase. get takes an Engine from its provider and passes it, with
 * the held PhrModule, to the module's provideUseCase method.
 */
package com.jalmeren.jalmeren.views.phr.di;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhrModule_ProvideUseCaseFactory implements Factory<GetUserIdUseCase> {
  private final PhrModule module;

  private final Provider<Engine> engineProvider;

  public PhrModule_ProvideUseCaseFactory(PhrModule module, Provider<Engine> engineProvider) {
    this.module = module;
    this.engineProvider = engineProvider;
  }

  @Override
  public GetUserIdUseCase get() {
    return provideUseCase(module, engineProvider.get());
  }

  public static PhrModule_ProvideUseCaseFactory create(PhrModule module,
      Provider<Engine> engineProvider) {
    return new PhrModule_ProvideUseCaseFactory(module, engineProvider);
  }

  public static GetUserIdUseCase provideUseCase(PhrModule instance, Engine engine) {
    // checkNotNullFromProvides throws when provideUseCase returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(engine));
  }
}
