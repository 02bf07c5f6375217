/*
 * Emits a single Loading result with its flag true for a medication request.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Any>>.emitMedicationLoading(
    message: String?,
    default: String
) {
    // The text is message, or default if message is null.
    emit(
        value = NetworkResult.Loading(isLoading = Pair(true, message ?: default))
    )
}
