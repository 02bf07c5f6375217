/*
 * Registers VitalViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * adds the view model to a map keyed by its class-name string. KeyModule adds that same string to
 * a set. The two strings must match exactly for the map lookup to find the binding.
 */
package com.jalmeren.jalmeren.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VitalViewModel_HiltModules {
  private VitalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.viewModels.VitalViewModel")
    public abstract ViewModel binds(VitalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.viewModels.VitalViewModel";
    }
  }
}
