/*
 * Builds PhrDrugSearchViewModel objects from a PhrRepo and a SavedStateHandle, each taken from its
 * own provider. get() resolves both and passes them, repository first, to the constructor through
 * newInstance.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrDrugSearchViewModel_Factory implements Factory<PhrDrugSearchViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PhrDrugSearchViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhrDrugSearchViewModel get() {
    // Both providers are read on every call, so each new view model receives whatever handle the
    // provider returns at that moment.
    return newInstance(phrRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static PhrDrugSearchViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PhrDrugSearchViewModel_Factory(phrRepoProvider, savedStateHandleProvider);
  }

  public static PhrDrugSearchViewModel newInstance(PhrRepo phrRepo,
      SavedStateHandle savedStateHandle) {
    return new PhrDrugSearchViewModel(phrRepo, savedStateHandle);
  }
}
