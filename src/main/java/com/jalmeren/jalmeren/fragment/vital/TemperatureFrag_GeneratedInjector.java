/*
 * Declares one method, taking a TemperatureFrag, through which a component injects that fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface TemperatureFrag_GeneratedInjector {
  void injectTemperatureFrag(TemperatureFrag temperatureFrag);
}
