/*
 * Sends a single Loading value with its flag set into a vital-data post result flow.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalDataResponseModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The pair's second half is desc, or loading when desc is null; e.g. desc null yields true to
 * loading.
 */
internal suspend fun FlowCollector<NetworkResult<VitalDataResponseModel>>.emitPostVitalLoadingStarted(
    desc: String?,
    loading: String
) = emit(
    value = NetworkResult.Loading(isLoading = true to (desc ?: loading))
)
