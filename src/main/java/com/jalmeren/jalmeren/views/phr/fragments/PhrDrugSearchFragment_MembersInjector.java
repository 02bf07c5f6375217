/*
 * Gives a PhrDrugSearchFragment its Engine through the engine field. The Provider is held unused
 * until injectMembers, which asks it for an Engine each time it runs and delegates the write to
 * injectEngine.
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
public final class PhrDrugSearchFragment_MembersInjector implements MembersInjector<PhrDrugSearchFragment> {
  private final Provider<Engine> engineProvider;

  public PhrDrugSearchFragment_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrDrugSearchFragment> create(Provider<Engine> engineProvider) {
    return new PhrDrugSearchFragment_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrDrugSearchFragment instance) {
    injectEngine(instance, engineProvider.get());
  }

  // The annotation names the target field by its full name; the method itself just assigns,
  // overwriting any Engine already set.
  @InjectedFieldSignature("com.jalmeren.jalmeren.views.phr.fragments.PhrDrugSearchFragment.engine")
  public static void injectEngine(PhrDrugSearchFragment instance, Engine engine) {
    instance.engine = engine;
  }
}
