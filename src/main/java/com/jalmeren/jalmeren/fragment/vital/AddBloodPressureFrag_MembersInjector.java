/*
 * Assigns the Engine dependency into AddBloodPressureFrag. create wraps a Provider<Engine>, and
 * each injectMembers call takes an Engine from that provider and stores it through injectEngine
 * into the fragment's engine field. The fragment reads engine in initial() and saveBPData(), so
 * this must run before its view is created.
 */
package com.jalmeren.jalmeren.fragment.vital;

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
public final class AddBloodPressureFrag_MembersInjector implements MembersInjector<AddBloodPressureFrag> {
  private final Provider<Engine> engineProvider;

  public AddBloodPressureFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<AddBloodPressureFrag> create(Provider<Engine> engineProvider) {
    return new AddBloodPressureFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(AddBloodPressureFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  // Writes the field directly, which works only while engine is not private.
  @InjectedFieldSignature("com.jalmeren.jalmeren.fragment.vital.AddBloodPressureFrag.engine")
  public static void injectEngine(AddBloodPressureFrag instance, Engine engine) {
    instance.engine = engine;
  }
}
