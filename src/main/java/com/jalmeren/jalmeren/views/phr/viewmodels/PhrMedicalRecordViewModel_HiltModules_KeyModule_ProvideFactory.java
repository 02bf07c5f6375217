/*
 * Exposes the medical-record view model's key string through a shared Factory<String>. get()
 * simply forwards to the static provide(), so the instance path and the static path yield the same
 * checked value.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() returns null,
   * instead of passing null to callers.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrMedicalRecordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrMedicalRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
