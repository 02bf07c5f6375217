/*
 * Dagger members injector for PhrAddFamilyHistoryFragment. Each injectMembers call takes an Engine
 * from the provider and hands it to injectEngine, which sets the fragment's engine field.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAddFamilyHistoryFragment_MembersInjector implements MembersInjector<PhrAddFamilyHistoryFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAddFamilyHistoryFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAddFamilyHistoryFragment> create(
      Provider<Engine> engineProvider) {
    return new PhrAddFamilyHistoryFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAddFamilyHistoryFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Direct field assignment, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAddFamilyHistoryFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
