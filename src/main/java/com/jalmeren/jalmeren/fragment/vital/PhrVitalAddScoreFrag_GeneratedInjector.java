/*
 * Declares one method, taking a PhrVitalAddScoreFrag, through which a component injects that
 * fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface PhrVitalAddScoreFrag_GeneratedInjector {
  void injectPhrVitalAddScoreFrag(PhrVitalAddScoreFrag phrVitalAddScoreFrag);
}
