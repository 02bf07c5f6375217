/*
 * Dagger members injector for PhrAddImmunizationFragment. injectMembers asks the provider for an
 * Engine on every run and stores it in the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddImmunizationFragment_MembersInjector implements MembersInjector<PhrAddImmunizationFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddImmunizationFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddImmunizationFragment> create(
      Provider<Engine> engineProvider) {
    return new PhrAddImmunizationFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddImmunizationFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Writes the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddImmunizationFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
