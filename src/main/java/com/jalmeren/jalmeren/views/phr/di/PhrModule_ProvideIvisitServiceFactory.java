/*
 * Dagger factory for IvisitService. get takes a Retrofit from its provider and passes it, with the
 * held PhrModule, to the module's provideIvisitService method.
 */
package com.jalmeren.jalmeren.views.phr.di;

import com.jalmeren.data.IvisitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PhrModule_ProvideIvisitServiceFactory implements Factory<IvisitService> {
  private final PhrModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PhrModule_ProvideIvisitServiceFactory(PhrModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IvisitService get() {
    return provideIvisitService(module, retrofitProvider.get());
  }

  public static PhrModule_ProvideIvisitServiceFactory create(PhrModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PhrModule_ProvideIvisitServiceFactory(module, retrofitProvider);
  }

  public static IvisitService provideIvisitService(PhrModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideIvisitService(retrofit));
  }
}
