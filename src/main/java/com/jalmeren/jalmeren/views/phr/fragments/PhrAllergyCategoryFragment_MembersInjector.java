/*
 * Dagger members injector for PhrAllergyCategoryFragment. Each injectMembers call takes an Engine
 * from the provider and hands it to injectEngine, which sets the fragment's engine field.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrAllergyCategoryFragment_MembersInjector implements MembersInjector<PhrAllergyCategoryFragment> {
  private final Provider<Engine> engineProvider;

  public PhrAllergyCategoryFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrAllergyCategoryFragment> create(
      Provider<Engine> engineProvider) {
    return new PhrAllergyCategoryFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrAllergyCategoryFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  /**
   * Writes the field directly, so engine must stay visible within this package.
   */
  public static void injectEngine(PhrAllergyCategoryFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
