/*
 * Adapts KeyModule.provide() to a Factory of String. create() always returns one instance, which
 * InstanceHolder creates on first access. get() rechecks the key each time and throws
 * NullPointerException if it is null.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrCompletedEncountersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrCompletedEncountersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
