/*
 * Fills the engine field of a PhrMedicalRecordUploadDialog that already exists. injectMembers
 * takes an Engine from the held provider and hands it to injectEngine, which assigns it straight
 * to the field. That field must therefore stay assignable from this package.
 */
package com.jalmeren.jalmeren.views.phr.utils;

import com.jalmeren.jalmeren.utils.Engine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhrMedicalRecordUploadDialog_MembersInjector implements MembersInjector<PhrMedicalRecordUploadDialog> {
  private final Provider<Engine> engineProvider;

  public PhrMedicalRecordUploadDialog_MembersInjector(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static MembersInjector<PhrMedicalRecordUploadDialog> create(
      Provider<Engine> engineProvider) {
    return new PhrMedicalRecordUploadDialog_MembersInjector(engineProvider);
  }

  @Override
  public void injectMembers(PhrMedicalRecordUploadDialog instance) {
    // The provider is asked on every injection, so each dialog gets whatever Engine the provider
    // yields at that moment.
    injectEngine(instance, engineProvider.get());
  }

  public static void injectEngine(PhrMedicalRecordUploadDialog instance, Engine engine) {
    instance.engine = engine;
  }
}
