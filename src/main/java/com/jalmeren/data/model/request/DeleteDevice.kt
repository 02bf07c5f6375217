/*
 * Wraps a single deviceId string; its default lets callers build it without arguments.
 */
package com.jalmeren.data.model.request

data class DeleteDevice(
    val  deviceId :String =""
)
