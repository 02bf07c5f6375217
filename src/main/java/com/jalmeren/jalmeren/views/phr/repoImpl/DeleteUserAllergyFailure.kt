/*
 * Ends the progress state after a user allergy delete fails, by emitting Loading whose pair holds
 * false and the chosen label.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<NetworkResult<Any>>.deleteUserAllergyFailure(
    e: Throwable,
    desc: String?,
    loading: String
) {
    // Signals that loading has ended.
    emit(NetworkResult.Loading(isLoading = Pair(false, desc ?: loading)))
}
