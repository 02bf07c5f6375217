/*
 * Injects the Engine dependency of a PhrVitalsAddHeightFragment, pulling it from a stored provider
 * in injectMembers and writing it to the fragment's engine field through the static injectEngine.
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
public final class PhrVitalsAddHeightFragment_MembersInjector implements MembersInjector<PhrVitalsAddHeightFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsAddHeightFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsAddHeightFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsAddHeightFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsAddHeightFragment instance) {
    // The Engine is fetched before injectEngine runs, so an exception from the provider leaves the
    // field unchanged.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsAddHeightFragment.engine")
  public static void injectEngine(PhrVitalsAddHeightFragment instance, Engine engine) {
    // Plain field write with no check on either argument.
    instance.engine = engine;
  }
}
