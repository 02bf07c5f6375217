/*
 * Remote-care entry with a numeric id, text and reason, all defaulted.
 */
package com.jalmeren.jalmeren.model

data class RemoteCare(
        var id: Int = 0,
        var text: String = "",
        var reason: String = ""

)
