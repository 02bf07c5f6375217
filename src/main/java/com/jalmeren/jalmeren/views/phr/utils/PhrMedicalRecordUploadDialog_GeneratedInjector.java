/*
 * Declares the one method through which a PhrMedicalRecordUploadDialog has its fields injected.
 */
package com.jalmeren.jalmeren.views.phr.utils;

public interface PhrMedicalRecordUploadDialog_GeneratedInjector {
  void injectPhrMedicalRecordUploadDialog(PhrMedicalRecordUploadDialog phrMedicalRecordUploadDialog);
}
