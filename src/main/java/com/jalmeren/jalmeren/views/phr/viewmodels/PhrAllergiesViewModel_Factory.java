/*
 * Creates PhrAllergiesViewModel objects from two providers, one for a PhrRepo and one for an
 * Engine. get() resolves both when it is called and forwards them through newInstance to the view
 * model's constructor. create() only stores the providers.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrAllergiesViewModel_Factory implements Factory<PhrAllergiesViewModel> {
  private final Provider<PhrRepo> phrRepoProvider;

  private final Provider<Engine> engineProvider;

  public PhrAllergiesViewModel_Factory(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider) {
    this.phrRepoProvider = phrRepoProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public PhrAllergiesViewModel get() {
    // The arguments follow the constructor's order, repository first and engine second. The two
    // types differ, so swapping the calls would not compile.
    return newInstance(phrRepoProvider.get(), engineProvider.get());
  }

  public static PhrAllergiesViewModel_Factory create(Provider<PhrRepo> phrRepoProvider,
      Provider<Engine> engineProvider) {
    return new PhrAllergiesViewModel_Factory(phrRepoProvider, engineProvider);
  }

  public static PhrAllergiesViewModel newInstance(PhrRepo phrRepo, Engine engine) {
    return new PhrAllergiesViewModel(phrRepo, engine);
  }
}
