/*
 * Adds PhrViewModel to Dagger multibindings. BindsModule places it in a String-keyed ViewModel
 * map, and KeyModule contributes its class name to a set of strings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrViewModel_HiltModules {
  private PhrViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel")
    public abstract ViewModel binds(PhrViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel";
    }
  }
}
