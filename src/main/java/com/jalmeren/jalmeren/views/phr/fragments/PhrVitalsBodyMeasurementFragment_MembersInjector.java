/*
 * Supplies the engine field of a PhrVitalsBodyMeasurementFragment for Dagger's members injection.
 * An Engine provider is held from construction. On injectMembers one Engine is taken from it and
 * passed to injectEngine, whose only effect is the field write.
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
public final class PhrVitalsBodyMeasurementFragment_MembersInjector implements MembersInjector<PhrVitalsBodyMeasurementFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsBodyMeasurementFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsBodyMeasurementFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsBodyMeasurementFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsBodyMeasurementFragment instance) {
    // Each call asks the provider again, so repeated injection of one fragment may swap its Engine
    // unless the binding is scoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsBodyMeasurementFragment.engine")
  public static void injectEngine(PhrVitalsBodyMeasurementFragment instance, Engine engine) {
    // Direct field write, no checks; the fragment's engine field must be non-private for this to
    // compile.
    instance.engine = engine;
  }
}
