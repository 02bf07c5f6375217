/*
 * Emits Loading with null data and a true flag as medications start; for example, a null desc with
 * loading "Wait" gives the text "Wait".
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.MedicationsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<MedicationsModel?>>.medicationsListOnStart(
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(true, desc ?: loading)))
}
