/*
 * Emits one Loading result into a collector of vital-list results, with null data, true as the
 * flag, and desc or, when desc is null, loading.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<VitalListModel>>.emitSearchVitalsListLoading(
    desc: String?,
    loading: String
) {
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(
                true,
                desc ?: loading
            )
        )
    )
}
