/*
 * Registers PhrVitalsViewModel with Dagger multibindings. BindsModule maps the class name to the
 * instance in a Map<String, ViewModel>, and KeyModule adds the same name to a Set<String>.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrVitalsViewModel_HiltModules {
  private PhrVitalsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide() must match exactly. A rename has
     * to update both.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel")
    public abstract ViewModel binds(PhrVitalsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel";
    }
  }
}
