/*
 * Reports a medication failure as a single Loading result whose flag is false.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Any>>.emitMedicationFailure(
    throwable: Throwable,
    message: String?,
    default: String
) {
    // Failure reuses the Loading case, so a null message yields Pair(false, default).
    emit(
        NetworkResult.Loading(
            isLoading = Pair(false, message ?: default)
        )
    )
}
