/*
 * Builds PhrViewModel from a single engine provider. get() resolves the engine on every call and
 * hands it to newInstance(), which calls the constructor.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrViewModel_Factory implements Factory<PhrViewModel> {
  private final Provider<Engine> engineProvider;

  public PhrViewModel_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public PhrViewModel get() {
    // Every call creates a new PhrViewModel, so no instance is reused across calls.
    return newInstance(engineProvider.get());
  }

  public static PhrViewModel_Factory create(Provider<Engine> engineProvider) {
    return new PhrViewModel_Factory(engineProvider);
  }

  public static PhrViewModel newInstance(Engine engine) {
    return new PhrViewModel(engine);
  }
}
