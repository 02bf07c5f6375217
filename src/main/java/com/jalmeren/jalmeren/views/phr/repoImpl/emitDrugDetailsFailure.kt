/*
 * Emits one Loading result for drug details, with null data and a false flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.DrugDetailsResponse
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<DrugDetailsResponse>>.emitDrugDetailsFailure(desc: String?, loading: String){
    // The message is desc, or loading when desc is null.
    emit(NetworkResult.Loading(null, Pair(false, desc?:loading)))
}
