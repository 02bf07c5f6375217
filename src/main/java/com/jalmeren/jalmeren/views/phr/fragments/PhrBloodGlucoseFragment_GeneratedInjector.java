/*
 * Declares one method that injects dependencies into a PhrBloodGlucoseFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrBloodGlucoseFragment_GeneratedInjector {
  void injectPhrBloodGlucoseFragment(PhrBloodGlucoseFragment phrBloodGlucoseFragment);
}
