/*
 * Declares one method, taking a PhrVitalScoreFrag, through which a component injects that
 * fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface PhrVitalScoreFrag_GeneratedInjector {
  void injectPhrVitalScoreFrag(PhrVitalScoreFrag phrVitalScoreFrag);
}
