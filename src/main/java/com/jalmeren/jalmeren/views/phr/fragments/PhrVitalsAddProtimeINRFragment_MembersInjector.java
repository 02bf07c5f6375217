/*
 * Sets the engine field of a PhrVitalsAddProtimeINRFragment: the injector holds a provider,
 * injectMembers asks it for an Engine on every call, and injectEngine performs the single field
 * write.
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
public final class PhrVitalsAddProtimeINRFragment_MembersInjector implements MembersInjector<PhrVitalsAddProtimeINRFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddProtimeINRFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddProtimeINRFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddProtimeINRFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddProtimeINRFragment instance) {
    // Each call may yield a different Engine or the same one, depending on how the provider's
    // binding is scoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddProtimeINRFragment.engine")
  public static void injectEngine(PhrVitalsAddProtimeINRFragment instance, Engine engine) {
    // Replaces any earlier value; null arguments are not checked before the write.
    instance.engine = engine;
  }
}
