/*
 * Holds a device id and a serial number, both defaulted so it builds with no arguments.
 */
package com.jalmeren.data.model.customModels

data class LocalVitalDevice(
    var deviceId: String="",
    var serialNumber: String="",
)
