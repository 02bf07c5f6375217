/*
 * Emits one Loading result for drug search, with null data and a true flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<DrugSearchResponse>>.emitDrugSearchResultStart(desc: String?, loading: String) {
    // The message is desc, or loading when desc is null.
    emit(NetworkResult.Loading(null, Pair(true, desc?:loading)))
}
