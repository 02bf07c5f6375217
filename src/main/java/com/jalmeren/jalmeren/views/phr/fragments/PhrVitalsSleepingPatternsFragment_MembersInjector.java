/*
 * Provides the engine field of a PhrVitalsSleepingPatternsFragment for Dagger's members injection.
 * The constructor saves an Engine provider. Each injectMembers call takes one Engine from that
 * provider and gives it to injectEngine, which sets the field on the fragment.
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
public final class PhrVitalsSleepingPatternsFragment_MembersInjector implements MembersInjector<PhrVitalsSleepingPatternsFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsSleepingPatternsFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsSleepingPatternsFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsSleepingPatternsFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsSleepingPatternsFragment instance) {
    // The provider is read per call rather than cached here, so injecting the same fragment twice
    // may leave it with a different Engine.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsSleepingPatternsFragment.engine")
  public static void injectEngine(PhrVitalsSleepingPatternsFragment instance, Engine engine) {
    // Assigns the given Engine as is, null included; being static, it can be called without an
    // injector instance.
    instance.engine = engine;
  }
}
