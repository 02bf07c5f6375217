/*
 * Dagger factory for Retrofit. get fetches an OkHttpClient and an Engine from their providers,
 * then hands both to the held PhrModule's provideRetrofit method. The static provideRetrofit
 * helper lets the same call be made with values already in hand.
 */
package com.jalmeren.jalmeren.views.phr.di;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PhrModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PhrModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Engine> engineProvider;

  public PhrModule_ProvideRetrofitFactory(PhrModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Engine> engineProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is asked before the engine
    // provider.
    return provideRetrofit(module, okHttpClientProvider.get(), engineProvider.get());
  }

  public static PhrModule_ProvideRetrofitFactory create(PhrModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Engine> engineProvider) {
    return new PhrModule_ProvideRetrofitFactory(module, okHttpClientProvider, engineProvider);
  }

  public static Retrofit provideRetrofit(PhrModule instance, OkHttpClient okHttpClient,
      Engine engine) {
    // A null from the module method makes this throw rather than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, engine));
  }
}
