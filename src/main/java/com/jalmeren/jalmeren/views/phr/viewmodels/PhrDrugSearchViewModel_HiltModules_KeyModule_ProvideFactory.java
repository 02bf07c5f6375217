/*
 * Supplies the drug-search view model's name string as a Factory<String>. Both get() and the
 * static provide() read KeyModule.provide() and pass the result through a null check, and create()
 * hands out one shared instance.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrDrugSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so every caller
   * receives the same factory object.
   */
  private static final class InstanceHolder {
    private static final PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrDrugSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
