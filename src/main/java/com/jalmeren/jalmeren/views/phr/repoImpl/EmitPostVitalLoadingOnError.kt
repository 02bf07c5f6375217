/*
 * Emits one Loading result into a collector of vital-post results, with null data, false as the
 * first value of the pair, and desc as the message, or loading when desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalDataResponseModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<VitalDataResponseModel>>.emitPostVitalLoadingOnError(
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
