/*
 * Binds one sender chat message. bindData stores the message and its position, and request mirrors
 * the message's request text through a MediatorLiveData.
 */
package com.jalmeren.jalmeren.adapters.binders

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.adapters.chatgpt.MessageData

class SenderBubbleBinder {

    private var position: Int? = null
    private var messageData = MutableLiveData<MessageData.Sender>()

    fun bindData(messageData: MessageData.Sender, position: Int) {
        this.messageData.value = messageData
        this.position = position
    }

    /**
     * Updates reach this value only while request has an active observer.
     */
    val request: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(messageData) { messageData ->
            this.value = messageData.request
        }
    }
}
