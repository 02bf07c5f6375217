/*
 * Produces PhrSearchViewModel objects from a repo provider and an engine provider. create() builds
 * the factory, and get() resolves both providers on each call before delegating to newInstance(),
 * the direct constructor call.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrSearchViewModel_Factory implements Factory<PhrSearchViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<Engine> engineProvider;

  public PhrSearchViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public PhrSearchViewModel get() {
    // A new view model is built on every call, and each call reads the providers again. Nothing is
    // stored between calls.
    return newInstance(phrRepoProvider.get(), engineProvider.get());
  }

  public static PhrSearchViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider) {
    return new PhrSearchViewModel_Factory(phrRepoProvider, engineProvider);
  }

  public static PhrSearchViewModel newInstance(PhrRepo phrRepo, Engine engine) {
    return new PhrSearchViewModel(phrRepo, engine);
  }
}
