/*
 * Holds a height and measurement system as text, both empty by default.
 */
package com.jalmeren.jalmeren.views.phr.adapters

data class Profile(
    var height: String = "",
    var measurementSystem: String = ""
)
