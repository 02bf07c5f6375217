/*
 * Assigns an Engine to the engine field of a PhrVitalsPainLevelFragment for Dagger's members
 * injection. An Engine provider is stored when the injector is built. injectMembers draws one
 * Engine from it and hands it to injectEngine, which writes the field.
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
public final class PhrVitalsPainLevelFragment_MembersInjector implements MembersInjector<PhrVitalsPainLevelFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsPainLevelFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsPainLevelFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsPainLevelFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsPainLevelFragment instance) {
    // The provider is asked anew on each call; a shared Engine comes back only if its binding is
    // scoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPainLevelFragment.engine")
  public static void injectEngine(PhrVitalsPainLevelFragment instance, Engine engine) {
    // Stores the argument unchecked and is static, so an Engine already in hand can be set without
    // a provider.
    instance.engine = engine;
  }
}
