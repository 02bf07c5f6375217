/*
 * Sets the engine field of a PhrVitalsCognifitFragment for Dagger's members injection. It keeps an
 * Engine provider from construction. Each injectMembers call fetches one Engine from it and passes
 * it to injectEngine, which just assigns it to the fragment.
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
public final class PhrVitalsCognifitFragment_MembersInjector implements MembersInjector<PhrVitalsCognifitFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsCognifitFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsCognifitFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsCognifitFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsCognifitFragment instance) {
    // Calling get() here, not in the constructor, resolves the Engine once per injection; scoping
    // decides whether instances repeat.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCognifitFragment.engine")
  public static void injectEngine(PhrVitalsCognifitFragment instance, Engine engine) {
    // Plain write of the given Engine, null included; the field has to be accessible from this
    // package.
    instance.engine = engine;
  }
}
