package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Differs from emitConditionsListStart only in passing false as the Pair flag.
 */
suspend fun FlowCollector<NetworkResult<UserConditionsModel>>.emitConditionsListFailure(desc:String?,loading:String){
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(false, desc?:loading)
        )
    )
}
