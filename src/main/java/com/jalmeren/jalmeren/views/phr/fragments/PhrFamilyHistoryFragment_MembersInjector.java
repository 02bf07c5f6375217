/*
 * Supplies a PhrFamilyHistoryFragment with its Engine: injectMembers pulls one Engine from the
 * held provider and hands it to injectEngine, which writes the fragment's engine field.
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
public final class PhrFamilyHistoryFragment_MembersInjector implements MembersInjector<PhrFamilyHistoryFragment> {
  private final Provider<Engine> engineProvider;

  public PhrFamilyHistoryFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrFamilyHistoryFragment> create(Provider<Engine> engineProvider) {
    return new PhrFamilyHistoryFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrFamilyHistoryFragment instance) {
    // The provider is asked anew on each call, so whether two fragments share one Engine is
    // decided by the provider's binding, not here.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrFamilyHistoryFragment.engine")
  public static void injectEngine(PhrFamilyHistoryFragment instance, Engine engine) {
    // Direct assignment requires the engine field to be non-private within this package.
    instance.engine = engine;
  }
}
