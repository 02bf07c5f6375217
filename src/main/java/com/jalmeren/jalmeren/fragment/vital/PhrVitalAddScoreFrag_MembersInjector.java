/*
 * Fills the engine field of a PhrVitalAddScoreFrag under Dagger's MembersInjector contract. The
 * constructor or create stores an Engine provider. injectMembers then pulls a value from that
 * provider and hands it to the static injectEngine.
 */
package com.jalmeren.jalmeren.fragment.vital;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrVitalAddScoreFrag_MembersInjector implements MembersInjector<PhrVitalAddScoreFrag> {
  private final Provider<Engine> engineProvider;

  public PhrVitalAddScoreFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalAddScoreFrag> create(Provider<Engine> engineProvider) {
    return new PhrVitalAddScoreFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalAddScoreFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(PhrVitalAddScoreFrag instance, Engine engine) {
    // This writes the field directly, so engine cannot be private in the fragment.
    instance.engine = engine;
  }
}
