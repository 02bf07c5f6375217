/*
 * Pushes one Loading result into a collector of vital-list results, with null data, false as the
 * flag, and desc as the message, or loading when desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<VitalListModel>>.emitSearchVitalsListLoadingOnError(
    e: Throwable,
    desc: String?,
    loading: String
) {
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(
                false,
                desc ?: loading
            )
        )
    )
}
