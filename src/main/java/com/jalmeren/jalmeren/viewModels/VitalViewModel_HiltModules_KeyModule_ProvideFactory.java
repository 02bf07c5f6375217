/*
 * Supplies the VitalViewModel key string for Dagger's set binding by delegating to
 * KeyModule.provide. The factory holds no state, so create returns one shared instance from
 * InstanceHolder, which is built when that holder class is first used. provide wraps the value in
 * a null check that throws if KeyModule returns null.
 */
package com.jalmeren.jalmeren.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VitalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VitalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VitalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VitalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VitalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
