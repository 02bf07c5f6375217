/*
 * Registers PhrSearchViewModel with Dagger multibindings. BindsModule adds it to a map of
 * ViewModel keyed by its class name, and KeyModule adds that name to a set of strings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrSearchViewModel_HiltModules {
  private PhrSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string returned by KeyModule.provide(), so that the set entry and
     * the map entry refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel")
    public abstract ViewModel binds(PhrSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrSearchViewModel";
    }
  }
}
