/*
 * Defines a single-method callback that reports whether an operation completed, as a boolean.
 */
package com.jalmeren.jalmeren.HandlingServices

interface DoseSpotCallback {
    fun onComplete(isCompleted: Boolean)
}
