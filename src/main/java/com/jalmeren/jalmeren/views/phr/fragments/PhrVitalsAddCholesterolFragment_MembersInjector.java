/*
 * Assigns an Engine to a PhrVitalsAddCholesterolFragment; the provider passed to create or the
 * constructor is read only inside injectMembers, once per fragment injected.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Carries no state besides the provider, so one injector can serve many fragments of this type.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PhrVitalsAddCholesterolFragment_MembersInjector implements MembersInjector<PhrVitalsAddCholesterolFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddCholesterolFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddCholesterolFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddCholesterolFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddCholesterolFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // Usable on its own with an existing Engine, bypassing the provider that injectMembers uses.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddCholesterolFragment.engine")
  public static void injectEngine(PhrVitalsAddCholesterolFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
