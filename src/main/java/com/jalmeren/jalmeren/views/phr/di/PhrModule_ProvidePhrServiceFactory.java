/*
 * Dagger factory for PhrServices. get takes a Retrofit from its provider and passes it, with the
 * held PhrModule, to the module's providePhrService method.
 */
package com.jalmeren.jalmeren.views.phr.di;

import com.jalmeren.jalmeren.views.phr.services.PhrServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PhrModule_ProvidePhrServiceFactory implements Factory<PhrServices> {
  private final PhrModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PhrModule_ProvidePhrServiceFactory(PhrModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhrServices get() {
    return providePhrService(module, retrofitProvider.get());
  }

  public static PhrModule_ProvidePhrServiceFactory create(PhrModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PhrModule_ProvidePhrServiceFactory(module, retrofitProvider);
  }

  public static PhrServices providePhrService(PhrModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module method returns null, so a PhrServices value is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.providePhrService(retrofit));
  }
}
