/*
 * Presents KeyModule.provide() as a String factory. Its single instance lives in InstanceHolder
 * and is created when that class first loads. Each get() repeats the null check and throws
 * NullPointerException if the key is null.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrConditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrConditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
