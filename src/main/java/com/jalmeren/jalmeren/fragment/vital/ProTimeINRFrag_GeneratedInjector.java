/*
 * Declares one method, taking a ProTimeINRFrag, through which a component injects that fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface ProTimeINRFrag_GeneratedInjector {
  void injectProTimeINRFrag(ProTimeINRFrag proTimeINRFrag);
}
