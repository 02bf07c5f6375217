/*
 * Ends the progress state after a user conditions delete fails, in a flow typed to ResponseBody
 * results rather than Any.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

 suspend fun FlowCollector<NetworkResult<ResponseBody>>.deleteUserConditionsFailure(
    e: Throwable,
    desc: String?,
    loading: String
) {
    // Signals that loading has ended.
    emit(NetworkResult.Loading(isLoading = Pair(false, desc ?: loading)))
}
