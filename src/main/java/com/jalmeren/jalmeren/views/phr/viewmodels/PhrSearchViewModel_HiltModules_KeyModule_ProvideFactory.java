/*
 * Provides the search view model's key string through one shared Factory<String>. The value
 * returned by KeyModule.provide() is checked for null on every read.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException rather than returning null if KeyModule.provide() ever yields
   * null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
