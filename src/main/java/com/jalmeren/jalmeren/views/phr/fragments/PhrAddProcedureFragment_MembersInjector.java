/*
 * Dagger members injector for PhrAddProcedureFragment. injectMembers asks the Engine provider for
 * a value each time and writes it into the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddProcedureFragment_MembersInjector implements MembersInjector<PhrAddProcedureFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddProcedureFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddProcedureFragment> create(
      Provider<Engine> engineProvider) {
    return new PhrAddProcedureFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddProcedureFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Direct field assignment, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddProcedureFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
