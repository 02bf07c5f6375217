/*
 * Dagger members injector for PhrAddMedicationFragment. Each injectMembers call takes an Engine
 * from the provider and sets the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddMedicationFragment_MembersInjector implements MembersInjector<PhrAddMedicationFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddMedicationFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddMedicationFragment> create(Provider<Engine> engineProvider) {
    return new PhrAddMedicationFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddMedicationFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Assigns the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddMedicationFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
