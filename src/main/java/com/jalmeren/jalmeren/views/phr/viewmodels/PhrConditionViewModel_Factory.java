/*
 * Creates PhrConditionViewModel objects from three providers: a PhrRepo, an Engine and a
 * GetUserIdUseCase. The factory only stores them, and each get() resolves all three at that moment
 * and passes them to the constructor through newInstance.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrConditionViewModel_Factory implements Factory<PhrConditionViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<Engine> engineProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  public PhrConditionViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.engineProvider = engineProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public PhrConditionViewModel get() {
    // The order is repository, engine, then use case, matching the constructor. Each call yields a
    // new view model.
    return newInstance(phrRepoProvider.get(), engineProvider.get(), getUserIdUseCaseProvider.get());
  }

  public static PhrConditionViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new PhrConditionViewModel_Factory(phrRepoProvider, engineProvider, getUserIdUseCaseProvider);
  }

  public static PhrConditionViewModel newInstance(PhrRepo phrRepo, Engine engine,
      GetUserIdUseCase getUserIdUseCase) {
    // newInstance is for callers that already hold all three objects and want to skip the
    // providers.
    return new PhrConditionViewModel(phrRepo, engine, getUserIdUseCase);
  }
}
