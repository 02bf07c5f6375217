/*
 * Declares one method that injects dependencies into a PhrAllergyCategoryFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAllergyCategoryFragment_GeneratedInjector {
  void injectPhrAllergyCategoryFragment(
      PhrAllergyCategoryFragment phrAllergyCategoryFragment);
}
