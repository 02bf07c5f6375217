/*
 * Sends a single Loading value with the flag set into a user-allergies result flow, plus a
 * message.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.UserAllergiesModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The message prefers desc; only a null desc makes it use loading, producing true to loading.
 */
internal suspend fun FlowCollector<NetworkResult<UserAllergiesModel>>.emitUserAllergiesLoadingStarted(
    desc: String?,
    loading: String
) = emit(
    NetworkResult.Loading(isLoading = true to (desc ?: loading))
)
