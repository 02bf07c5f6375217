/*
 * Reports an encounter list failure as a Loading result with no data, a false flag, and desc or
 * else loading as text.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Encounters?>>.encounterListOnError(
    e: Throwable,
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(false, desc ?: loading)))
}
