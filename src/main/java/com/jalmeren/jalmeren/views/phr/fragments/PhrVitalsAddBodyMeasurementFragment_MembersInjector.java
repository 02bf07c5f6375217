/*
 * Provides the engine field of a PhrVitalsAddBodyMeasurementFragment: the injector keeps a
 * provider, and each injectMembers call obtains one Engine and stores it in that field via
 * injectEngine.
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
public final class PhrVitalsAddBodyMeasurementFragment_MembersInjector implements MembersInjector<PhrVitalsAddBodyMeasurementFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddBodyMeasurementFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddBodyMeasurementFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddBodyMeasurementFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddBodyMeasurementFragment instance) {
    // Calling this twice on one fragment asks the provider again and replaces the first Engine
    // with the second.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddBodyMeasurementFragment.engine")
  public static void injectEngine(PhrVitalsAddBodyMeasurementFragment instance, Engine engine) {
    // A null instance throws NullPointerException at this write; a null engine is simply stored.
    instance.engine = engine;
  }
}
