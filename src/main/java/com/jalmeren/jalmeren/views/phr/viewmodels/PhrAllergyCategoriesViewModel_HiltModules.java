/*
 * Links PhrAllergyCategoriesViewModel to the view-model lookup. BindsModule enters the instance
 * into a ViewModel map under its fully qualified class name, and KeyModule contributes the
 * identical name to a set of strings, so both collections name the same class.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhrAllergyCategoriesViewModel_HiltModules {
  private PhrAllergyCategoriesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel")
    public abstract ViewModel binds(PhrAllergyCategoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string and the @StringKey in BindsModule have to stay identical.
      return "com.jalmeren.jalmeren.views.phr.viewmodels.PhrAllergyCategoriesViewModel";
    }
  }
}
