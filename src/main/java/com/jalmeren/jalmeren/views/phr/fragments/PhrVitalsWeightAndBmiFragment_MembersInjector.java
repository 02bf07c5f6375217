/*
 * Sets the engine field of a PhrVitalsWeightAndBmiFragment for Dagger's members injection. An
 * Engine provider is kept from construction. injectMembers asks it for one Engine per call and
 * passes that Engine to injectEngine, which writes the field.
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
public final class PhrVitalsWeightAndBmiFragment_MembersInjector implements MembersInjector<PhrVitalsWeightAndBmiFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsWeightAndBmiFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsWeightAndBmiFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsWeightAndBmiFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsWeightAndBmiFragment instance) {
    // get() is called at injection time, so the binding's scope decides whether every fragment
    // shares one Engine.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsWeightAndBmiFragment.engine")
  public static void injectEngine(PhrVitalsWeightAndBmiFragment instance, Engine engine) {
    // Plain field write without checks; the fragment must expose engine to this package.
    instance.engine = engine;
  }
}
