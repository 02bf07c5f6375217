/*
 * Assigns the engine field of a TemperatureFrag as a Dagger MembersInjector. A stored provider is
 * read once per injectMembers call, and the value goes through the static injectEngine.
 */
package com.jalmeren.jalmeren.fragment.vital;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemperatureFrag_MembersInjector implements MembersInjector<TemperatureFrag> {
  private final Provider<Engine> engineProvider;

  public TemperatureFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<TemperatureFrag> create(Provider<Engine> engineProvider) {
    return new TemperatureFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(TemperatureFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(TemperatureFrag instance, Engine engine) {
    // Direct field write, so engine must be non-private in TemperatureFrag.
    instance.engine = engine;
  }
}
