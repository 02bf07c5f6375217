/*
 * Gives a PhrMedicationsFragment its Engine: create wraps the provider in a new injector, and
 * injectMembers fetches an Engine from it and passes it to injectEngine for the field write.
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
public final class PhrMedicationsFragment_MembersInjector implements MembersInjector<PhrMedicationsFragment> {
  private final Provider<Engine> engineProvider;

  public PhrMedicationsFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrMedicationsFragment> create(Provider<Engine> engineProvider) {
    return new PhrMedicationsFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrMedicationsFragment instance) {
    // The returned Engine is assigned as is; this code checks nothing about it.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrMedicationsFragment.engine")
  public static void injectEngine(PhrMedicationsFragment instance, Engine engine) {
    // The field must stay reachable from this package, since it is set directly rather than
    // through a setter.
    instance.engine = engine;
  }
}
