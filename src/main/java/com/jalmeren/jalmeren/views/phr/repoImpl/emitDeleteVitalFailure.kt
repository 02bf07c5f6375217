/*
 * Emits one Loading result with null data and a false flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<Any>>.emitDeleteVitalFailure(desc:String?,loading:String){
    // A null desc falls back to loading.
    emit(NetworkResult.Loading(null, Pair(false, desc?:loading)))
}
