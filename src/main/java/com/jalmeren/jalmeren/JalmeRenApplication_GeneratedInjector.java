/*
 * Declares one method that injects dependencies into the given application instance.
 */
package com.jalmeren.jalmeren;

public interface JalmeRenApplication_GeneratedInjector {
  void injectJalmeRenApplication(JalmeRenApplication jalmeRenApplication);
}
