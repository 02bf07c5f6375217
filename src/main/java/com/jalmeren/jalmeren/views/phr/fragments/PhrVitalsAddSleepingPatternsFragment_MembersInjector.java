/*
 * Supplies a PhrVitalsAddSleepingPatternsFragment with an Engine, reading it from the provider
 * passed to create or the constructor when injectMembers runs and storing it through injectEngine.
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
public final class PhrVitalsAddSleepingPatternsFragment_MembersInjector implements MembersInjector<PhrVitalsAddSleepingPatternsFragment> {
  // Never reassigned, so all injections made by this instance draw from the same source.
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddSleepingPatternsFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddSleepingPatternsFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddSleepingPatternsFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddSleepingPatternsFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // Callable without an injector instance, which lets code that already has an Engine set the
  // field directly; the annotation string ties this method to that field.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddSleepingPatternsFragment.engine")
  public static void injectEngine(PhrVitalsAddSleepingPatternsFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
