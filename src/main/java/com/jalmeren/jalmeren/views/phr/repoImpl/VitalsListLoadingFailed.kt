/*
 * Sends a single Loading value with the flag cleared into a vitals-list result flow, with a
 * message.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The message is desc; a null desc is replaced by loading, so the pair becomes false to loading.
 */
internal suspend fun FlowCollector<NetworkResult<VitalListModel>>.emitVitalsListLoadingFailed(
    desc: String?,
    loading: String
) = emit(
    value = NetworkResult.Loading(isLoading = false to (desc ?: loading))
)
