/*
 * Registers PhrConditionViewModel under its fully qualified class name. BindsModule adds the
 * instance to a ViewModel map with that key, and KeyModule places the same name in a set of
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

public final class PhrConditionViewModel_HiltModules {
  private PhrConditionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel")
    public abstract ViewModel binds(PhrConditionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must be kept identical to the @StringKey in BindsModule.
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrConditionViewModel";
    }
  }
}
