/*
 * Exposes KeyModule.provide() as a Factory of String. create() returns one shared instance that
 * the InstanceHolder class builds on first use. Every get() checks the key again and throws
 * NullPointerException if it is null.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrAllergiesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrAllergiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
