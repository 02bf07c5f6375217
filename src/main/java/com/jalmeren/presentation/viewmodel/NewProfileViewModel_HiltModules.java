/*
 * Registers NewProfileViewModel for Hilt's view model lookup. BindsModule places the instance in a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes the same name
 * to a string set. Both use one identical string.
 */
package com.jalmeren.presentation.viewmodel;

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
public final class NewProfileViewModel_HiltModules {
  // The outer class is only a container for the two modules and cannot be instantiated.
  private NewProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.presentation.viewmodel.NewProfileViewModel")
    public abstract ViewModel binds(NewProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.presentation.viewmodel.NewProfileViewModel";
    }
  }
}
