/*
 * Emits a Loading result with no data, a false flag, and desc as its text, falling back to loading
 * when desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<DrugSearchResponse?>>.drugSearchOnError(
    e: Throwable,
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(false, desc ?: loading)))
}
