/*
 * Wraps the medications view model's key string in a single shared Factory<String>. Both get() and
 * the static provide() read KeyModule.provide() through a non-null check.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrMedicationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialized by the JVM only on the first create() call, which builds
   * exactly one factory instance.
   */
  private static final class InstanceHolder {
    private static final PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrMedicationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
