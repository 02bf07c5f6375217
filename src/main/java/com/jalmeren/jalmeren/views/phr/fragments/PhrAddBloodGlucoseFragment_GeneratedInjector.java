/*
 * Declares one method that injects dependencies into a PhrAddBloodGlucoseFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddBloodGlucoseFragment_GeneratedInjector {
  void injectPhrAddBloodGlucoseFragment(PhrAddBloodGlucoseFragment phrAddBloodGlucoseFragment);
}
