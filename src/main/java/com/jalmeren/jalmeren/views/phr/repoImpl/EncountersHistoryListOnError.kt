/*
 * For encounter history failures, emits Loading with null data and a false flag; the text is desc
 * unless it is null, then loading.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Encounters?>>.encountersHistoryListOnError(
    e: Throwable,
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(false, desc ?: loading)))
}
