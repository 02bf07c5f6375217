/*
 * Builds PhrMedicalRecordViewModel objects for dependency injection. create() wraps three
 * providers in a factory, and each get() pulls a value from every provider and passes them to
 * newInstance(), which calls the constructor directly. Code that already holds a repo, an engine
 * and a user-id use case can call newInstance() itself and skip the providers.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrMedicalRecordViewModel_Factory implements Factory<PhrMedicalRecordViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<Engine> engineProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  public PhrMedicalRecordViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.engineProvider = engineProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public PhrMedicalRecordViewModel get() {
    // Nothing is cached here: every call asks each provider again and returns a new view model.
    // The arguments follow the constructor's order: repo, engine, then the user-id use case.
    return newInstance(phrRepoProvider.get(), engineProvider.get(), getUserIdUseCaseProvider.get());
  }

  public static PhrMedicalRecordViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new PhrMedicalRecordViewModel_Factory(phrRepoProvider, engineProvider, getUserIdUseCaseProvider);
  }

  public static PhrMedicalRecordViewModel newInstance(PhrRepo phrRepo, Engine engine,
      GetUserIdUseCase getUserIdUseCase) {
    return new PhrMedicalRecordViewModel(phrRepo, engine, getUserIdUseCase);
  }
}
