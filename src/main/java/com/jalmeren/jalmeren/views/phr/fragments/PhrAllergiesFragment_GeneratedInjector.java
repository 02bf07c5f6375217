/*
 * Declares one method that injects dependencies into a PhrAllergiesFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAllergiesFragment_GeneratedInjector {
  void injectPhrAllergiesFragment(PhrAllergiesFragment phrAllergiesFragment);
}
