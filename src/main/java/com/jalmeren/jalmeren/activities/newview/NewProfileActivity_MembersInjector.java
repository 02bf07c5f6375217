/*
 * Sets the engine field of a NewProfileActivity: injectMembers takes an Engine from the provider
 * on every call and assigns it through injectEngine, which also accepts any Engine directly.
 */
package com.jalmeren.jalmeren.activities.newview;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewProfileActivity_MembersInjector implements MembersInjector<NewProfileActivity> {
  private final Provider<Engine> engineProvider;

  public NewProfileActivity_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<NewProfileActivity> create(Provider<Engine> engineProvider) {
    return new NewProfileActivity_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(NewProfileActivity instance) {
    // The provider is asked again on each injection, so whether activities share one Engine
    // depends on its binding.
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(NewProfileActivity instance, Engine engine) {
    instance.engine = engine;
  }
}
