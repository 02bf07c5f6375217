/*
 * Creates PhrMedicationsViewModel instances from three providers: a repo, an engine and the
 * SavedStateHandle. create() stores the providers in a factory, and get() resolves each one on
 * every call and forwards the values to newInstance(), which runs the constructor. newInstance()
 * can also be called directly when the three values are already at hand.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrMedicationsViewModel_Factory implements Factory<PhrMedicationsViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<Engine> engineProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PhrMedicationsViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.engineProvider = engineProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhrMedicationsViewModel get() {
    // Each call returns a new view model built from freshly fetched provider values. The order is
    // repo, engine, then handle, matching the constructor's parameter order.
    return newInstance(phrRepoProvider.get(), engineProvider.get(), savedStateHandleProvider.get());
  }

  public static PhrMedicationsViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PhrMedicationsViewModel_Factory(phrRepoProvider, engineProvider, savedStateHandleProvider);
  }

  public static PhrMedicationsViewModel newInstance(PhrRepo phrRepo, Engine engine,
      SavedStateHandle savedStateHandle) {
    return new PhrMedicationsViewModel(phrRepo, engine, savedStateHandle);
  }
}
