/*
 * Injects the engine field of a PhrVitalsAddEmotionsFrag. The instance holds an Engine provider
 * supplied through the constructor or create. injectMembers asks that provider for a value and
 * delegates to the static injectEngine, which callers can also use with an Engine they already
 * hold.
 */
package com.jalmeren.jalmeren.fragment.vital;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrVitalsAddEmotionsFrag_MembersInjector implements MembersInjector<PhrVitalsAddEmotionsFrag> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddEmotionsFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddEmotionsFrag> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddEmotionsFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddEmotionsFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(PhrVitalsAddEmotionsFrag instance, Engine engine) {
    // A plain field assignment, so the fragment's engine field must stay visible to this package.
    instance.engine = engine;
  }
}
