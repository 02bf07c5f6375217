/*
 * Serves the vitals view model's key string through one shared Factory<String>. The value from
 * KeyModule.provide() is checked for null on every read.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides raises a NullPointerException if KeyModule.provide() returns null, so
   * callers never receive null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrVitalsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrVitalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
