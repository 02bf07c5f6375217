/*
 * Dagger members injector for PhrBloodGlucoseFragment. injectMembers asks the provider for an
 * Engine on every run and stores it in the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrBloodGlucoseFragment_MembersInjector implements MembersInjector<PhrBloodGlucoseFragment> {
  private final Provider<Engine> engineProvider;

  public PhrBloodGlucoseFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrBloodGlucoseFragment> create(Provider<Engine> engineProvider) {
    return new PhrBloodGlucoseFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrBloodGlucoseFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Assigns the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrBloodGlucoseFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
