/*
 * Mutable pair of an encounter ID and a time, both defaulting to zero.
 */
package com.jalmeren.data.model.request

data class VideoCallReq(
    var encounterID: Int = 0,
    var time: Long = 0
)
