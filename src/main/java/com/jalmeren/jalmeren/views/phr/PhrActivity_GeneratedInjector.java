/*
 * Declares one method that injects dependencies into a PhrActivity.
 */
package com.jalmeren.jalmeren.views.phr;

public interface PhrActivity_GeneratedInjector {
  void injectPhrActivity(PhrActivity phrActivity);
}
