/*
 * Sets the engine field of a PhrVitalsAddBloodPressureFragment from a Provider of Engine, taking
 * one Engine per injectMembers call and assigning it through injectEngine.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhrVitalsAddBloodPressureFragment_MembersInjector implements MembersInjector<PhrVitalsAddBloodPressureFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddBloodPressureFragment_MembersInjector(Provider<Engine> engineProvider) {
    // Stores the provider only; no Engine is requested here, so constructing the injector does not
    // create or look up an Engine.
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddBloodPressureFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddBloodPressureFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddBloodPressureFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // The string must name the field this method writes; renaming the engine field leaves this
  // annotation out of step with it.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBloodPressureFragment.engine")
  public static void injectEngine(PhrVitalsAddBloodPressureFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
