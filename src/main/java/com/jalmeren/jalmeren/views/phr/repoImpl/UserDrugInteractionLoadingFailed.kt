/*
 * Sends a single Loading value with the flag cleared into a drug-interaction result flow, paired
 * with a text.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.UserInteractionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The text is desc unless desc is null, in which case loading is used; e.g. false to loading.
 */
internal suspend fun FlowCollector<NetworkResult<UserInteractionResponse>>.emitUserDrugInteractionLoadingFailed(
    desc: String?,
    loading: String
) = emit(
    value = NetworkResult.Loading(isLoading = false to (desc ?: loading))
)
