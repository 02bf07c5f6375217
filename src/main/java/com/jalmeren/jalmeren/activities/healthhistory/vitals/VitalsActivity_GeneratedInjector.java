/*
 * Declares one method taking a VitalsActivity, the hook Hilt uses to inject it.
 */
package com.jalmeren.jalmeren.activities.healthhistory.vitals;

public interface VitalsActivity_GeneratedInjector {
    void injectVitalsActivity(VitalsActivity activity);
}
