/*
 * Turns a conditions-list failure into a Loading result with its flag false, in two overloads for
 * two different result types.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.response.PhrConditionResponseModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<PhrConditionResponseModel>>.emitConditionsListFailure(
    throwable: Throwable,
    message: String?,
    default: String
) {
    // Failure is reported through the Loading case rather than a separate one, and a null message
    // gives Pair(false, default).
    emit(
        NetworkResult.Loading(
            isLoading = Pair(false, message ?: default)
        )
    )
}

suspend fun FlowCollector<NetworkResult<UserConditionsModel>>.emitConditionsListFailure(desc:String?,loading:String){
    // Here data is passed as null, and desc falls back to loading when it is null.
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(false, desc?:loading)
        )
    )
}
