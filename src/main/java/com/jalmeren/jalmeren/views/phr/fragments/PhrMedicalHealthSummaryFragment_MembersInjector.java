/*
 * Fills the engine field of a PhrMedicalHealthSummaryFragment: the provider given at construction
 * is kept unread, and each injectMembers call takes one Engine from it and assigns it through the
 * static injectEngine.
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
public final class PhrMedicalHealthSummaryFragment_MembersInjector implements MembersInjector<PhrMedicalHealthSummaryFragment> {
  private final Provider<Engine> engineProvider;

  public PhrMedicalHealthSummaryFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  // Returns the injector under the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<PhrMedicalHealthSummaryFragment> create(Provider<Engine> engineProvider) {
    return new PhrMedicalHealthSummaryFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrMedicalHealthSummaryFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrMedicalHealthSummaryFragment.engine")
  public static void injectEngine(PhrMedicalHealthSummaryFragment instance, Engine engine) {
    // Overwrites any Engine already in the field; a second injection replaces the first.
    instance.engine = engine;
  }
}
