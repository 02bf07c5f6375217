/*
 * Dagger factory for the NewProfileViewModel key string. It has no state, so create() returns a
 * single shared instance. provide() rejects a null string from KeyModule before returning it.
 */
package com.jalmeren.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewProfileViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder lazily and thread-safely the first time create() touches it.
  private static final class InstanceHolder {
    private static final NewProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
