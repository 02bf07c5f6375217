/*
 * Starts the progress state for a medical record delete.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteMedicalRecordLoading(
    desc: String?,
    loading: String
) {
    // A null desc falls back to loading, giving Pair(true, loading).
    emit(NetworkResult.Loading(isLoading = Pair(first = true, second = desc ?: loading)))
}
