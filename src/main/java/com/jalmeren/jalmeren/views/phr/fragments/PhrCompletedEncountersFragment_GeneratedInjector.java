/*
 * Declares one method that injects dependencies into a PhrCompletedEncountersFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrCompletedEncountersFragment_GeneratedInjector {
  void injectPhrCompletedEncountersFragment(
      PhrCompletedEncountersFragment phrCompletedEncountersFragment);
}
