/*
 * Emits one Loading result for conditions data, with null data and a true flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<UserConditionsModel>>.emitConditionsListStart(desc:String?,loading:String){
    // The message is desc, or loading when desc is null.
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(true, desc?:loading)
        )
    )
}
