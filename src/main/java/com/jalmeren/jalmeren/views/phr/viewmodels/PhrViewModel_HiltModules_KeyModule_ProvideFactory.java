/*
 * Exposes PhrViewModel's key string as a single shared Factory<String>. get() forwards to the
 * static provide(), which null-checks KeyModule.provide().
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhrViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first create() call, and that builds the one
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PhrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
