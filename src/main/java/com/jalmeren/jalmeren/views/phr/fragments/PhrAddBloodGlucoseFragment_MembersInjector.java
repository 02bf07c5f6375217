/*
 * Dagger members injector for PhrAddBloodGlucoseFragment. Each injectMembers call asks the
 * provider for an Engine and passes it to injectEngine, which writes the fragment's engine field.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddBloodGlucoseFragment_MembersInjector implements MembersInjector<PhrAddBloodGlucoseFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddBloodGlucoseFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddBloodGlucoseFragment> create(Provider<Engine> engineProvider) {
    return new PhrAddBloodGlucoseFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddBloodGlucoseFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Writes the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddBloodGlucoseFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
