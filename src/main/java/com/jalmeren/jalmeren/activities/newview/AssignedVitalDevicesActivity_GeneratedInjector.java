/*
 * Declares the hook that injects dependencies into AssignedVitalDevicesActivity.
 */
package com.jalmeren.jalmeren.activities.newview;

public interface AssignedVitalDevicesActivity_GeneratedInjector {
    void injectAssignedVitalDevicesActivity(AssignedVitalDevicesActivity assignedVitalDevicesActivity);
}
