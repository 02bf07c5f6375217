/*
 * On success, asks the Zoom activity to call the participant, but only when a current encounter
 * with an ID exists; failures are ignored.
 */
package com.jalmeren.presentation

import com.jalmeren.JalmeRen
import com.jalmeren.jalmeren.HandlingServices.DataListener

class NotifyUserDataListener(private val participant: String?, private val zoomActivity: ZoomMeetingActivity): DataListener<Any> {
    override fun onSuccess(data: Any?) {
        val encounter = JalmeRen.encounter
        if (encounter?.encounterID != null) {
            participant?.let { zoomActivity.callUser(it) }
        }    }

    override fun onFailure(errorMsg: String) {
    }

}
