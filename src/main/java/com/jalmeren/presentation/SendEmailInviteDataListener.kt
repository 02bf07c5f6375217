/*
 * Implements DataListener with empty handlers, so success and failure are both ignored.
 */
package com.jalmeren.presentation

import com.jalmeren.jalmeren.HandlingServices.DataListener

class SendEmailInviteDataListener(): DataListener<Any> {
    override fun onSuccess(data: Any?) {
    }

    override fun onFailure(errorMsg: String) {
    }

}
