/*
 * Fills the engine field of a PhrVitalsAddPainLevelFragment: injectMembers requests an Engine from
 * the provider captured at construction and passes it to injectEngine, the only place the field is
 * written here.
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
public final class PhrVitalsAddPainLevelFragment_MembersInjector implements MembersInjector<PhrVitalsAddPainLevelFragment> {
  // Kept unevaluated so the Engine is obtained at injection time rather than when the injector is
  // made.
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddPainLevelFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddPainLevelFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddPainLevelFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddPainLevelFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // The quoted name must match the field assigned below.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPainLevelFragment.engine")
  public static void injectEngine(PhrVitalsAddPainLevelFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
