/*
 * Signals that the encounter list is starting by emitting Loading with no data, a true flag, and
 * desc, or loading if desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Encounters?>>.encounterListOnStart(
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(true, desc ?: loading)))
}
