/*
 * Starts the progress state for a user conditions delete in a ResponseBody-typed flow.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

 suspend fun FlowCollector<NetworkResult<ResponseBody>>.deleteUserConditionsLoading(
    desc: String?,
    loading: String
) {
    // With desc null, the pair becomes (true, loading).
    emit(NetworkResult.Loading(isLoading = Pair(true, desc ?: loading)))
}
