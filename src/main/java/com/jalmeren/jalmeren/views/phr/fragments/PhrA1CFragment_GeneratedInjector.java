/*
 * Declares one method that injects dependencies into a PhrA1CFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrA1CFragment_GeneratedInjector {
  void injectPhrA1CFragment(PhrA1CFragment phrA1CFragment);
}
