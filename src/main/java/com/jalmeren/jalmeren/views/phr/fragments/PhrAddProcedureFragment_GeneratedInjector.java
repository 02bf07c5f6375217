/*
 * Declares one method that injects dependencies into a PhrAddProcedureFragment.
 */
package com.jalmeren.jalmeren.views.phr.fragments;

public interface PhrAddProcedureFragment_GeneratedInjector {
  void injectPhrAddProcedureFragment(PhrAddProcedureFragment phrAddProcedureFragment);
}
