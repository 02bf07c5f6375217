/*
 * Fills the engine field of a PhrCompletedEncountersFragment with an Engine. The injector holds a
 * Provider; each injectMembers call pulls one Engine from it and passes it to the static
 * injectEngine, which does the assignment and can also be called alone with an Engine already at
 * hand.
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
public final class PhrCompletedEncountersFragment_MembersInjector implements MembersInjector<PhrCompletedEncountersFragment> {
  private final Provider<Engine> engineProvider;

  public PhrCompletedEncountersFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrCompletedEncountersFragment> create(Provider<Engine> engineProvider) {
    return new PhrCompletedEncountersFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrCompletedEncountersFragment instance) {
    // get() runs on every injection, so whether fragments share one Engine is up to the provider's
    // binding.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrCompletedEncountersFragment.engine")
  public static void injectEngine(PhrCompletedEncountersFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
