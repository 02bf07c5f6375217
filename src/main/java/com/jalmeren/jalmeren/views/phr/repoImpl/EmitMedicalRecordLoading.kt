/*
 * Emits a single Loading result with its flag true, marking an UploadImageAPI request as started.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.UploadImageAPI
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<UploadImageAPI>>.emitMedicalRecordLoading(
    message: String?,
    default: String
) {
    // The Pair carries true plus message, or default when message is null.
    emit(NetworkResult.Loading(isLoading = Pair(true, message ?: default)))
}
