/*
 * Sets the engine field of a PhrVitalsAddWeightAndBmiFragment through Dagger's MembersInjector
 * contract. The constructor stores the Engine provider. injectMembers pulls one Engine from that
 * provider and passes it to the static injectEngine, which writes it straight into the fragment.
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
public final class PhrVitalsAddWeightAndBmiFragment_MembersInjector implements MembersInjector<PhrVitalsAddWeightAndBmiFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddWeightAndBmiFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddWeightAndBmiFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddWeightAndBmiFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddWeightAndBmiFragment instance) {
    // get() runs on each injection, not once at construction, so a later call may receive a
    // different Engine if the binding is unscoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddWeightAndBmiFragment.engine")
  public static void injectEngine(PhrVitalsAddWeightAndBmiFragment instance, Engine engine) {
    // Stores whatever it is given, null included; it can also be called directly with an Engine
    // already at hand.
    instance.engine = engine;
  }
}
