/*
 * Implements DataListener with empty success and failure handlers, ignoring both callbacks.
 */
package com.jalmeren.presentation

import com.jalmeren.jalmeren.HandlingServices.DataListener

class CallUserDataListener(): DataListener<Any> {

    override fun onSuccess(data: Any?) {
    }

    override fun onFailure(errorMsg: String) {
    }
}
