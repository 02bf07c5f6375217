/*
 * Turns KeyModule.provide() into a Factory of String. There is one shared instance, held lazily by
 * InstanceHolder. Every get() rechecks the key and throws NullPointerException on null.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrCommonVitalsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrCommonVitalsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
