/*
 * Wraps KeyModule.provide() as a String factory. The single instance sits in InstanceHolder and is
 * created only when that holder class first loads. Each get() runs the null check again, so a null
 * key fails with NullPointerException.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrAllergyCategoriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrAllergyCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
