/*
 * Sets the engine field of a PhrFragment from an Engine provider; create and the constructor only
 * store the provider, and nothing is fetched until injectMembers runs.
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
public final class PhrFragment_MembersInjector implements MembersInjector<PhrFragment> {
  private final Provider<Engine> engineProvider;

  public PhrFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrFragment> create(Provider<Engine> engineProvider) {
    return new PhrFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrFragment instance) {
    // A null instance fails with a NullPointerException at the field write inside injectEngine.
    injectEngine(instance, engineProvider.get());
  }

  // The annotation string names the exact field written below and must change with it if that
  // field is renamed.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrFragment.engine")
  public static void injectEngine(PhrFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
