/*
 * Declares one method that injects dependencies into a PhrAddA1CFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddA1CFragment_GeneratedInjector {
  void injectPhrAddA1CFragment(PhrAddA1CFragment phrAddA1CFragment);
}
