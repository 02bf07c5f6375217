/*
 * Declares one method that injects dependencies into a PhrAddFamilyHistoryFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddFamilyHistoryFragment_GeneratedInjector {
  void injectPhrAddFamilyHistoryFragment(PhrAddFamilyHistoryFragment phrAddFamilyHistoryFragment);
}
