/*
 * Builds PhrRepoImpl objects for Dagger: the factory keeps a Provider of PhrServices, and each
 * get() asks that provider for a PhrServices and passes it to the PhrRepoImpl constructor through
 * newInstance.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl;

import com.jalmeren.jalmeren.views.phr.services.PhrServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrRepoImpl_Factory implements Factory<PhrRepoImpl> {
  private final Provider<PhrServices> phrServicesProvider;

  public PhrRepoImpl_Factory(Provider<PhrServices> phrServicesProvider) {
    this.phrServicesProvider = phrServicesProvider;
  }

  @Override
  public PhrRepoImpl get() {
    // Each call creates a new PhrRepoImpl. Whether the PhrServices inside it is shared depends
    // only on what the provider returns.
    return newInstance(phrServicesProvider.get());
  }

  public static PhrRepoImpl_Factory create(Provider<PhrServices> phrServicesProvider) {
    return new PhrRepoImpl_Factory(phrServicesProvider);
  }

  public static PhrRepoImpl newInstance(PhrServices phrServices) {
    return new PhrRepoImpl(phrServices);
  }
}
