/*
 * Ends the progress state after a medical record delete fails, by emitting Loading with false and
 * a label into the flow.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteMedicalRecordFailure(
    e: Throwable,
    desc: String?,
    loading: String
) {
    // Signals that loading has ended.
    emit(NetworkResult.Loading(isLoading = Pair(first = false, second = desc ?: loading)))
}
