/*
 * Dagger factory for the class-name string that KeyModule contributes. It holds no state, so
 * create() returns one shared instance. provide() checks that the string is not null before
 * returning it.
 */
package com.jalmeren.presentation.home_review.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReviewViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM initializes INSTANCE lazily and thread-safely on the first call to
  // create().
  private static final class InstanceHolder {
    private static final ReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
