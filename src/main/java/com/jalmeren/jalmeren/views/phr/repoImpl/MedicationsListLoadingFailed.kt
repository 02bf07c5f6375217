/*
 * Sends a single non-loading Loading value into a medications result flow, paired with a message.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.MedicationsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The message is desc when present; a null desc falls back to loading, giving false to loading.
 */
internal suspend fun FlowCollector<NetworkResult<MedicationsModel>>.emitMedicationsListLoadingFailed(
    desc: String?,
    loading: String
) = emit(
    NetworkResult.Loading(isLoading = false to (desc ?: loading))
)
