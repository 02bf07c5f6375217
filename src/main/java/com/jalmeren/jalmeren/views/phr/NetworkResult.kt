/*
 * Models a request's state as Success, Error or Loading, each with optional data, an optional
 * message and a loading flag paired with a label.
 */
package com.jalmeren.jalmeren.views.phr

sealed class NetworkResult<T>(val data: T?, val message: String?, val isLoading: Pair<Boolean, String>) {
    /**
     * The JVM name keeps this function from clashing with the getter of the isLoading property.
     */
    @JvmName("isLoadingPair") fun isLoading(): Pair<Boolean, String> = isLoading
    /**
     * Success never has a message and always reports not loading.
     */
    class Success<T>(data: T) : NetworkResult<T>(data, null, Pair(false, Utils.localizedString("kMsgLoading")))
    class Error<T>(message: String?, data: T? = null, isLoading: Pair<Boolean, String> =  Pair(false, Utils.localizedString("kMsgLoading"))) : NetworkResult<T>(data, message, isLoading)
    class Loading<T>(data: T? = null, isLoading: Pair<Boolean, String>) : NetworkResult<T>(data, null, isLoading)
}
