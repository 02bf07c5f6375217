/*
 * Injects an Engine into a PhrMedicalRecordsFragment by reading the stored provider once per
 * injectMembers call and writing the result straight into the fragment's engine field.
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
public final class PhrMedicalRecordsFragment_MembersInjector implements MembersInjector<PhrMedicalRecordsFragment> {
  // Held rather than a ready Engine so that no Engine is obtained until a fragment is actually
  // injected.
  private final Provider<Engine> engineProvider;

  public PhrMedicalRecordsFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrMedicalRecordsFragment> create(Provider<Engine> engineProvider) {
    return new PhrMedicalRecordsFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrMedicalRecordsFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // Static so an Engine obtained elsewhere can be set without a provider or an injector instance.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalRecordsFragment.engine")
  public static void injectEngine(PhrMedicalRecordsFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
