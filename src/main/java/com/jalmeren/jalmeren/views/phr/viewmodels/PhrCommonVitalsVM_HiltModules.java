/*
 * Makes PhrCommonVitalsVM reachable by name. BindsModule maps its fully qualified class name to
 * the instance in a map of ViewModel, and KeyModule puts that same name into a set of strings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrCommonVitalsVM_HiltModules {
  private PhrCommonVitalsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM")
    public abstract ViewModel binds(PhrCommonVitalsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey above character for character.
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrCommonVitalsVM";
    }
  }
}
