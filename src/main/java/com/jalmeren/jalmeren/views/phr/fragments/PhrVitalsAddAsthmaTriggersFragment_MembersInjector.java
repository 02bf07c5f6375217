/*
 * Writes an Engine into a PhrVitalsAddAsthmaTriggersFragment; injectMembers draws the Engine from
 * the provider kept since construction and delegates the assignment to injectEngine, which does
 * nothing else.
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
public final class PhrVitalsAddAsthmaTriggersFragment_MembersInjector implements MembersInjector<PhrVitalsAddAsthmaTriggersFragment> {
  // Final and set once, so every injection by this injector reads the same provider.
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddAsthmaTriggersFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddAsthmaTriggersFragment> create(Provider<Engine> engineProvider) {
    // Equivalent to the public constructor; the provider is stored, not called.
    return new PhrVitalsAddAsthmaTriggersFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddAsthmaTriggersFragment instance) {
    // A fresh get per call means injecting two fragments makes two provider requests.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddAsthmaTriggersFragment.engine")
  public static void injectEngine(PhrVitalsAddAsthmaTriggersFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
