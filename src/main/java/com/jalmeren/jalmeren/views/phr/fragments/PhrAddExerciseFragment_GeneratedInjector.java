/*
 * Declares one method that injects dependencies into a PhrAddExerciseFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddExerciseFragment_GeneratedInjector {
  void injectPhrAddExerciseFragment(PhrAddExerciseFragment phrAddExerciseFragment);
}
