/*
 * Puts an Engine into the engine field of a PhrVitalsCholesterolFragment for Dagger's members
 * injection. The provider given at construction is the source. injectMembers reads one Engine from
 * it per call and forwards it to injectEngine, which assigns the field.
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
public final class PhrVitalsCholesterolFragment_MembersInjector implements MembersInjector<PhrVitalsCholesterolFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsCholesterolFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsCholesterolFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsCholesterolFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsCholesterolFragment instance) {
    // The provider is consulted at injection time rather than when this injector is built, so the
    // Engine is resolved late.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsCholesterolFragment.engine")
  public static void injectEngine(PhrVitalsCholesterolFragment instance, Engine engine) {
    // No null check; the value passed is stored as is, and static access lets callers inject a
    // chosen Engine directly.
    instance.engine = engine;
  }
}
