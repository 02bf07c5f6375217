/*
 * Declares one method, taking a PhrVitalsEmotionsFrag, through which a component injects that
 * fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface PhrVitalsEmotionsFrag_GeneratedInjector {
  void injectPhrVitalsEmotionsFrag(PhrVitalsEmotionsFrag phrVitalsEmotionsFrag);
}
