/*
 * Gives a PhrVitalsAddPeakLevelFragment its Engine by calling get on the stored provider in
 * injectMembers and assigning the result to the fragment's engine field in injectEngine.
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
public final class PhrVitalsAddPeakLevelFragment_MembersInjector implements MembersInjector<PhrVitalsAddPeakLevelFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddPeakLevelFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  // Same result as the constructor, typed as MembersInjector so callers need not know this class.
  public static MembersInjector<PhrVitalsAddPeakLevelFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddPeakLevelFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddPeakLevelFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddPeakLevelFragment.engine")
  public static void injectEngine(PhrVitalsAddPeakLevelFragment instance, Engine engine) {
    // Requires the engine field to be at least package-visible; making it private would stop this
    // assignment compiling.
    instance.engine = engine;
  }
}
