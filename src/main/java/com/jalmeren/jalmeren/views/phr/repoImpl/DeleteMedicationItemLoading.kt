/*
 * Starts the progress state for a medication item delete.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteMedicationItemLoading(
    desc: String?,
    loading: String
) {
    // The first value, true, marks loading as active.
    emit(NetworkResult.Loading(isLoading = Pair(true, desc ?: loading)))
}
