/*
 * Starts the progress state for a user allergy delete.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteUserAllergyLoading(
    desc: String?,
    loading: String
) {
    // The label is desc, or loading when desc is null.
    emit(NetworkResult.Loading(isLoading = Pair(first = true, second = desc ?: loading)))
}
