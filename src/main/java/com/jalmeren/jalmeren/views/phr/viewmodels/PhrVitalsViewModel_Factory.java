/*
 * Creates PhrVitalsViewModel instances from a repo, a SavedStateHandle and an engine. create()
 * wraps the providers, and get() resolves all three on each call and passes them to newInstance(),
 * which invokes the constructor. Callers with ready values can use newInstance() directly.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrVitalsViewModel_Factory implements Factory<PhrVitalsViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Engine> engineProvider;

  public PhrVitalsViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Engine> engineProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public PhrVitalsViewModel get() {
    // The arguments go in the order repo, handle, engine, which differs from the medications
    // factory. A new view model is returned on every call.
    return newInstance(phrRepoProvider.get(), savedStateHandleProvider.get(), engineProvider.get());
  }

  public static PhrVitalsViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Engine> engineProvider) {
    return new PhrVitalsViewModel_Factory(phrRepoProvider, savedStateHandleProvider, engineProvider);
  }

  public static PhrVitalsViewModel newInstance(PhrRepo phrRepo, SavedStateHandle savedStateHandle,
      Engine engine) {
    return new PhrVitalsViewModel(phrRepo, savedStateHandle, engine);
  }
}
