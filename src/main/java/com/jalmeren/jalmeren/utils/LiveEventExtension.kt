/*
 * Re-emits every value of a source LiveData through a LiveEvent, so each emission reaches
 * observers once.
 */
package com.jalmeren.jalmeren.utils

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
    val result = LiveEvent<T>()
    result.addSource(this) {
        result.value = it
    }
    return result
}
