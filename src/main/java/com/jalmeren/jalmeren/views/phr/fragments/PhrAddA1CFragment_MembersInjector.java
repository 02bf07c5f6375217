/*
 * Dagger members injector for PhrAddA1CFragment. injectMembers takes an Engine from the provider
 * on every run and stores it in the fragment's engine field through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddA1CFragment_MembersInjector implements MembersInjector<PhrAddA1CFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddA1CFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddA1CFragment> create(Provider<Engine> engineProvider) {
    return new PhrAddA1CFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddA1CFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Direct field assignment, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddA1CFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
