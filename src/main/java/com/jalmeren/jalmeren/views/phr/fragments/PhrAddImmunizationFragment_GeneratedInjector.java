/*
 * Declares one method that injects dependencies into a PhrAddImmunizationFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddImmunizationFragment_GeneratedInjector {
  void injectPhrAddImmunizationFragment(PhrAddImmunizationFragment phrAddImmunizationFragment);
}
