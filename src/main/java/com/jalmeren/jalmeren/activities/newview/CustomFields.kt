package com.jalmeren.jalmeren.activities.newview

/**
 * One of the user's custom profile fields: its name and the value stored for it.
 */
data class CustomFields(val key: String, val value: String)
