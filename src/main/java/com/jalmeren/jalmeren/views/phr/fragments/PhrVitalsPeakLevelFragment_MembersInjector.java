/*
 * Fills the engine field of a PhrVitalsPeakLevelFragment for Dagger's members injection. The
 * provider given to the constructor is kept. injectMembers obtains one Engine from it on each call
 * and passes it to injectEngine, which only assigns the field.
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
public final class PhrVitalsPeakLevelFragment_MembersInjector implements MembersInjector<PhrVitalsPeakLevelFragment> {
  private final Provider<Engine> engineProvider;

  public PhrVitalsPeakLevelFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrVitalsPeakLevelFragment> create(Provider<Engine> engineProvider) {
    return new PhrVitalsPeakLevelFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrVitalsPeakLevelFragment instance) {
    // Resolving through get() at this point means each injection can yield a new Engine when the
    // binding is unscoped.
    injectEngine(instance, engineProvider.get());
  }

  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrVitalsPeakLevelFragment.engine")
  public static void injectEngine(PhrVitalsPeakLevelFragment instance, Engine engine) {
    // A bare field write, with no null check; the engine field must be visible to this package.
    instance.engine = engine;
  }
}
