/*
 * Dagger factory that builds an OkHttpClient on each get by calling the held PhrModule's
 * provideOkHttpClient, which needs no other inputs.
 */
package com.jalmeren.jalmeren.views.phr.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PhrModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PhrModule module;

  public PhrModule_ProvideOkHttpClientFactory(PhrModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static PhrModule_ProvideOkHttpClientFactory create(PhrModule module) {
    return new PhrModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(PhrModule instance) {
    // A null from the module method makes this throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
