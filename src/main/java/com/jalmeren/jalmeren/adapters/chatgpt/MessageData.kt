/*
 * Outgoing requests and incoming responses, each carrying optional text.
 */
package com.jalmeren.jalmeren.adapters.chatgpt

sealed class MessageData  {
    data class Sender(
        val request: String? = null
    ) : MessageData()

    data class Receiver(
        val response: String? = null
    ) : MessageData()
}
