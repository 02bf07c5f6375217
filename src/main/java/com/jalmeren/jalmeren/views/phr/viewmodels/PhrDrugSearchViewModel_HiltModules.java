/*
 * Makes PhrDrugSearchViewModel available by name. BindsModule files the instance in a map of
 * ViewModel under its fully qualified class name, and KeyModule puts that same name into a set of
 * strings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrDrugSearchViewModel_HiltModules {
  private PhrDrugSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel")
    public abstract ViewModel binds(PhrDrugSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the @StringKey in BindsModule exactly.
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel";
    }
  }
}
