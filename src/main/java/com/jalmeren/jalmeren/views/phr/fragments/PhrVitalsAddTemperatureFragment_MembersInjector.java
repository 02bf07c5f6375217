/*
 * Fills the engine field of a PhrVitalsAddTemperatureFragment for Dagger's members injection. The
 * Engine provider is kept from construction. Each injectMembers call takes one Engine from it and
 * hands it to injectEngine, which only assigns the field.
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
public final class PhrVitalsAddTemperatureFragment_MembersInjector implements MembersInjector<PhrVitalsAddTemperatureFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddTemperatureFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddTemperatureFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddTemperatureFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddTemperatureFragment instance) {
    // The provider is asked on every call, so whether the same Engine comes back each time depends
    // on how its binding is scoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddTemperatureFragment.engine")
  public static void injectEngine(PhrVitalsAddTemperatureFragment instance, Engine engine) {
    // Plain assignment with no null check; the field must be visible from this package for this to
    // compile.
    instance.engine = engine;
  }
}
