/*
 * Produces PhrCompletedEncountersViewModel objects that depend only on a PhrRepo. Each get() asks
 * the stored provider for a repository and builds a new view model with it through newInstance.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrCompletedEncountersViewModel_Factory implements Factory<PhrCompletedEncountersViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  public PhrCompletedEncountersViewModel_Factory(Provider<PhrRepo> phrRepoProvider) {
    this.phrRepoProvider = phrRepoProvider;
  }

  @Override
  public PhrCompletedEncountersViewModel get() {
    // The provider is read on every call, not cached here.
    return newInstance(phrRepoProvider.get());
  }

  public static PhrCompletedEncountersViewModel_Factory create(
      Provider<PhrRepo> phrRepoProvider) {
    return new PhrCompletedEncountersViewModel_Factory(phrRepoProvider);
  }

  public static PhrCompletedEncountersViewModel newInstance(PhrRepo phrRepo) {
    return new PhrCompletedEncountersViewModel(phrRepo);
  }
}
