/*
 * Declares one method that fills in a NewProfileActivity's injected members.
 */
package com.jalmeren.jalmeren.activities.newview;

public interface NewProfileActivity_GeneratedInjector {
  void injectNewProfileActivity(NewProfileActivity newProfileActivity);
}
