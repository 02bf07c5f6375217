/*
 * Holds an immutable list of SidResponse entries under the response property.
 */
package com.jalmeren.jalmeren.model.request

data class TwilioAudioResponse(
    val response:List<SidResponse>
)
