/*
 * Carries two lists of session start and end times, one per role, which Gson reads from the JSON
 * keys "patient" and "provider".
 */
package com.jalmeren.jalmeren.fragment

import com.google.gson.annotations.SerializedName

data class SessionActivity(
    @SerializedName("patient")
    val patientSessions: List<Session>,
    @SerializedName("provider")
    val providerSessions: List<Session>
) {
    data class Session(
        @SerializedName("sessionStart")
        val sessionStart: Long,
        @SerializedName("sessionEnd")
        val sessionEnd: Long
    )
}
