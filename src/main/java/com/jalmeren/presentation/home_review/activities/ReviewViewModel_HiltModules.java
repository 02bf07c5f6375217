/*
 * Registers ReviewViewModel for Hilt's view model lookup. BindsModule puts the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings. Both modules use an identical string, so the map key and the set entry refer to one
 * class.
 */
package com.jalmeren.presentation.home_review.activities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewViewModel_HiltModules {
  // The outer class only groups the two modules and is never instantiated.
  private ReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.presentation.home_review.activities.ReviewViewModel")
    public abstract ViewModel binds(ReviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.presentation.home_review.activities.ReviewViewModel";
    }
  }
}
