/*
 * Hooks PhrCompletedEncountersViewModel into the view-model registry. BindsModule places the
 * instance in a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * exact name to a set of strings so both sides match.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrCompletedEncountersViewModel_HiltModules {
  private PhrCompletedEncountersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel")
    public abstract ViewModel binds(PhrCompletedEncountersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay equal to the @StringKey in BindsModule, or the map entry and the key
      // would not line up.
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrCompletedEncountersViewModel";
    }
  }
}
