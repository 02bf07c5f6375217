/*
 * Declares one method that injects dependencies into a PhrAddMedicationFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddMedicationFragment_GeneratedInjector {
  void injectPhrAddMedicationFragment(PhrAddMedicationFragment phrAddMedicationFragment);
}
