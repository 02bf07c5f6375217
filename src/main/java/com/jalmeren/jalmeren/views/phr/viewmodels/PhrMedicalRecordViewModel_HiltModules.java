/*
 * Registers PhrMedicalRecordViewModel with Dagger multibindings. BindsModule puts the view model
 * into a String-keyed map of ViewModel, and KeyModule adds the same class-name string to a set of
 * strings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrMedicalRecordViewModel_HiltModules {
  private PhrMedicalRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel")
    public abstract ViewModel binds(PhrMedicalRecordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicalRecordViewModel";
    }
  }
}
