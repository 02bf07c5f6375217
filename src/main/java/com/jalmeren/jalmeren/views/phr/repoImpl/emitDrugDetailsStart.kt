/*
 * Emits one Loading result for drug details, with null data and a true flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.DrugDetailsResponse
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<DrugDetailsResponse>>.emitDrugDetailsStart(desc: String?, loading: String){
    // A null desc falls back to the loading text.
    emit(NetworkResult.Loading(null, Pair(true, desc?:loading)))
}
