/*
 * Adds PhrMedicationsViewModel to Dagger multibindings. BindsModule maps its fully qualified class
 * name to the instance in a Map<String, ViewModel>, and KeyModule contributes that same name to a
 * Set<String>.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrMedicationsViewModel_HiltModules {
  private PhrMedicationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string in KeyModule.provide() must match character for character.
     * Renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel")
    public abstract ViewModel binds(PhrMedicationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel";
    }
  }
}
