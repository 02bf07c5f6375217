/*
 * Emits a single Loading result with its flag false to report a failure for UploadImageAPI
 * results.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.UploadImageAPI
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<UploadImageAPI>>.emitMedicalRecordFailure(
    throwable: Throwable,
    message: String?,
    default: String
) {
    // The false flag ends the loading state, and the text is message, or default when message is
    // null.
    emit(
        NetworkResult.Loading(
            isLoading = Pair(false, message ?: default)
        )
    )
}
