/*
 * Emits Loading with null data and a true flag when encounter history begins, while the matching
 * error helper sends false.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Encounters?>>.encountersHistoryListOnStart(
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(true, desc ?: loading)))
}
