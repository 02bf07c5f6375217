/*
 * Starts the progress state for a vital delete.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteVitalLoading(
    desc: String?,
    loading: String
) {
    // desc replaces the loading label whenever it is not null.
    emit(NetworkResult.Loading(isLoading = Pair(first = true, second = desc ?: loading)))
}
