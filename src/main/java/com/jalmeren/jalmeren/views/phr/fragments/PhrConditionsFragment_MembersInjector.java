/*
 * Sets the engine field of a PhrConditionsFragment from a stored Provider of Engine. create and
 * the constructor only keep the provider; nothing is fetched until injectMembers runs, which takes
 * one Engine and hands it to the static injectEngine.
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
public final class PhrConditionsFragment_MembersInjector implements MembersInjector<PhrConditionsFragment> {
  private final Provider<Engine> engineProvider;

  public PhrConditionsFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrConditionsFragment> create(Provider<Engine> engineProvider) {
    return new PhrConditionsFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrConditionsFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrConditionsFragment.engine")
  public static void injectEngine(PhrConditionsFragment instance, Engine engine) {
    // A plain field write from outside the class, so engine must stay non-private and visible
    // within this package.
    instance.engine = engine;
  }
}
