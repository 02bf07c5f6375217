/*
 * Declares one method, taking a PhrVitalsAddEmotionsFrag, through which a component injects that
 * fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface PhrVitalsAddEmotionsFrag_GeneratedInjector {
  void injectPhrVitalsAddEmotionsFrag(PhrVitalsAddEmotionsFrag phrVitalsAddEmotionsFrag);
}
