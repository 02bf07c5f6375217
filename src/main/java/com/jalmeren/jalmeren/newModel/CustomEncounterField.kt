/*
 * Holds a username together with an optional nested Fields value.
 */
package com.jalmeren.jalmeren.newModel

data class CustomEncounterField(
    var username: String = "",
    var fields: Fields? = null
)
