/*
 * Calls the update-vital or add-vital endpoint through the repository's public phrServices,
 * depending on isUpdate, and emits exactly one result into the collector. The result is Success
 * with the body, Error with the HTTP status message, or Error from handleException if the call
 * throws. A successful response with a null body emits nothing. Its request and result handling
 * match PhrRepoImpl.postVital, without the callState step.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.VitalDataResponseModel
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.utils.handleException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<VitalDataResponseModel>>.postVital(
    impl: PhrRepoImpl,
    isUpdate: Boolean,
    vitalsList: VitalListModel.VitalsList
) {
    try {
        val addVitalResult = if (isUpdate) {
            impl.phrServices.updateVital(vitalsList)
        } else {
            impl.phrServices.addVital(vitalsList)
        }
        if (addVitalResult.isSuccessful) {
            addVitalResult.body()?.let { model ->
                emit(NetworkResult.Success(model))
            }
        } else {
            emit(NetworkResult.Error(addVitalResult.message()))
        }
    } catch (e: Exception) {
        emit(NetworkResult.Error(e.handleException()))
    }
}
