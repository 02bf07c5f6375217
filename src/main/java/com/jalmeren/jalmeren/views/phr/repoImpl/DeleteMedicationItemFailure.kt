/*
 * Ends the progress state after a medication item delete fails; the label is desc when set,
 * otherwise loading.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteMedicationItemFailure(
    e: Throwable,
    desc: String?,
    loading: String
) {
    // Signals that loading has ended.
    emit(NetworkResult.Loading(isLoading = Pair(false, desc ?: loading)))
}
