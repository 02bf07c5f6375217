/*
 * Assigns the Engine dependency into AddPulseOxiMeterFrag. create wraps a Provider<Engine>, and
 * each injectMembers call takes an Engine from that provider and passes it to injectEngine, which
 * writes the fragment's engine field directly.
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
public final class AddPulseOxiMeterFrag_MembersInjector implements MembersInjector<AddPulseOxiMeterFrag> {
  private final Provider<Engine> engineProvider;

  public AddPulseOxiMeterFrag_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<AddPulseOxiMeterFrag> create(Provider<Engine> engineProvider) {
    return new AddPulseOxiMeterFrag_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(AddPulseOxiMeterFrag instance) {
    injectEngine(instance, engineProvider.get());
  }

  // Because the field is assigned directly, engine must stay visible to this package rather than
  // private.
  @InjectedFieldSignature("com.jalmeren.jalmeren.fragment.vital.AddPulseOxiMeterFrag.engine")
  public static void injectEngine(AddPulseOxiMeterFrag instance, Engine engine) {
    instance.engine = engine;
  }
}
