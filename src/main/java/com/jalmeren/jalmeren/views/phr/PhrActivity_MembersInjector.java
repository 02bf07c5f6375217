/*
 * Dagger members injector for PhrActivity. injectMembers asks the Engine provider for a value each
 * time it runs and writes it into the activity's engine field through the static injectEngine
 * helper.
 */
package com.jalmeren.jalmeren.views.phr;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrActivity_MembersInjector implements MembersInjector<PhrActivity> {
  private final Provider<Engine> engineProvider;

  public PhrActivity_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrActivity> create(Provider<Engine> engineProvider) {
    return new PhrActivity_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrActivity instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Assigns the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrActivity instance, Engine engine) {
    instance.engine = engine;
  }
}
