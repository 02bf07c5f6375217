/*
 * Dagger factory for the SoapNotesWebViewViewModel key string. Since it holds no state, create()
 * always returns the same shared instance. provide() checks that KeyModule's string is not null
 * before returning it.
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
public final class SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SoapNotesWebViewViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: INSTANCE is created lazily and thread-safely on the first call to create().
  private static final class InstanceHolder {
    private static final SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoapNotesWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
