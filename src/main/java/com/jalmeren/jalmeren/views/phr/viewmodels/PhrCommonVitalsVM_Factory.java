/*
 * Constructs PhrCommonVitalsVM from a NewServiceHandler and a PhrRepo, each taken from its own
 * provider when get() runs. create() only stores the two providers, so neither dependency is
 * resolved until the first get().
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler;
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrCommonVitalsVM_Factory implements Factory<PhrCommonVitalsVM> {
  private final Provider<NewServiceHandler> newServiceHandlerProvider;

  private final Provider<PhrRepo> phrRepoProvider;

  public PhrCommonVitalsVM_Factory(Provider<NewServiceHandler> newServiceHandlerProvider,
      Provider<PhrRepo> phrRepoProvider) {
    this.newServiceHandlerProvider = newServiceHandlerProvider;
    this.phrRepoProvider = phrRepoProvider;
  }

  @Override
  public PhrCommonVitalsVM get() {
    // The handler goes first and the repository second, matching the constructor's parameters.
    return newInstance(newServiceHandlerProvider.get(), phrRepoProvider.get());
  }

  public static PhrCommonVitalsVM_Factory create(
      Provider<NewServiceHandler> newServiceHandlerProvider, Provider<PhrRepo> phrRepoProvider) {
    return new PhrCommonVitalsVM_Factory(newServiceHandlerProvider, phrRepoProvider);
  }

  public static PhrCommonVitalsVM newInstance(NewServiceHandler newServiceHandler,
      PhrRepo phrRepo) {
    // newInstance bypasses the providers and suits callers that already hold both dependencies.
    return new PhrCommonVitalsVM(newServiceHandler, phrRepo);
  }
}
