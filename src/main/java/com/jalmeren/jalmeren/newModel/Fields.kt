/*
 * Wraps a single lastEncounter string, which CustomEncounterField nests as its fields.
 */
package com.jalmeren.jalmeren.newModel

data class Fields(
    var lastEncounter: String = ""
)
