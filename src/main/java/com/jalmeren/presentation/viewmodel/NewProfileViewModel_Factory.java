/*
 * Dagger factory that builds a NewProfileViewModel from an Engine, an IvisitRepo and a
 * GetUserIdUseCase, each taken from its own Provider. The constructor only stores the providers.
 * get() resolves all three on every call and passes them to newInstance, which invokes the view
 * model constructor.
 */
package com.jalmeren.presentation.viewmodel;

import com.jalmeren.domain.repo.IvisitRepo;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewProfileViewModel_Factory implements Factory<NewProfileViewModel> {
  private final Provider<Engine> engineProvider;

  private final Provider<IvisitRepo> ivisitRepoProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  // Providers are stored, not resolved, so no dependency is created until get() runs.
  public NewProfileViewModel_Factory(Provider<Engine> engineProvider,
      Provider<IvisitRepo> ivisitRepoProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    this.engineProvider = engineProvider;
    this.ivisitRepoProvider = ivisitRepoProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
  }

  @Override
  public NewProfileViewModel get() {
    // Arguments keep the constructor's order: engine first, then the repository, then the user id
    // use case.
    return newInstance(engineProvider.get(), ivisitRepoProvider.get(), getUserIdUseCaseProvider.get());
  }

  public static NewProfileViewModel_Factory create(Provider<Engine> engineProvider,
      Provider<IvisitRepo> ivisitRepoProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider) {
    return new NewProfileViewModel_Factory(engineProvider, ivisitRepoProvider, getUserIdUseCaseProvider);
  }

  // Lets callers build the view model without providers when all three dependencies already exist.
  public static NewProfileViewModel newInstance(Engine engine, IvisitRepo ivisitRepo,
      GetUserIdUseCase getUserIdUseCase) {
    return new NewProfileViewModel(engine, ivisitRepo, getUserIdUseCase);
  }
}
