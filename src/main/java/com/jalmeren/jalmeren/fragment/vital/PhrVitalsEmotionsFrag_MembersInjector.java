/*
 * Populates the engine field of a PhrVitalsEmotionsFrag as a Dagger MembersInjector. The
 * constructor or create stores a provider. injectMembers fetches an Engine from it and routes it
 * through the static injectEngine.
 */
package com.jalmeren.jalmeren.fragment.vital;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrVitalsEmotionsFrag_MembersInjector implements MembersInjector<PhrVitalsEmotionsFrag> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsEmotionsFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsEmotionsFrag> create(Provider<Engine> engineProvider) {
    return new PhrVitalsEmotionsFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsEmotionsFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(PhrVitalsEmotionsFrag instance, Engine engine) {
    // Assigns the field directly, so engine cannot be private in the fragment.
    instance.engine = engine;
  }
}
