/*
 * Sets the engine field of a PhrVitalScoreFrag through Dagger's MembersInjector interface. create
 * wraps an Engine provider. Each injectMembers call reads that provider and passes the result to
 * the static injectEngine.
 */
package com.jalmeren.jalmeren.fragment.vital;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrVitalScoreFrag_MembersInjector implements MembersInjector<PhrVitalScoreFrag> {
  private final Provider<Engine> engineProvider;

  public PhrVitalScoreFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalScoreFrag> create(Provider<Engine> engineProvider) {
    return new PhrVitalScoreFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalScoreFrag instance) {
    // Provider.get runs on every call, so whether fragments share one Engine depends on how the
    // provider is scoped.
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(PhrVitalScoreFrag instance, Engine engine) {
    instance.engine = engine;
  }
}
