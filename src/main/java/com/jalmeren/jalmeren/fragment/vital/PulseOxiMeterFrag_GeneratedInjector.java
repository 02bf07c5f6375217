/*
 * Declares one method, taking a PulseOxiMeterFrag, through which a component injects that
 * fragment.
 */
package com.jalmeren.jalmeren.fragment.vital;

public interface PulseOxiMeterFrag_GeneratedInjector {
  void injectPulseOxiMeterFrag(PulseOxiMeterFrag pulseOxiMeterFrag);
}
