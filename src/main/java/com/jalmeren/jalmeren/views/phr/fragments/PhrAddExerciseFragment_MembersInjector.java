/*
 * Dagger members injector for PhrAddExerciseFragment. injectMembers asks the Engine provider for a
 * value each time and stores it in the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddExerciseFragment_MembersInjector implements MembersInjector<PhrAddExerciseFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddExerciseFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddExerciseFragment> create(Provider<Engine> engineProvider) {
    return new PhrAddExerciseFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddExerciseFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Assigns the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddExerciseFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
