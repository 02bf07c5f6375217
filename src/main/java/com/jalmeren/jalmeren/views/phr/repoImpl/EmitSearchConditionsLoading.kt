/*
 * Emits one Loading result into a collector of condition-material results, with null data, true as
 * the first value of the pair, and desc as the message, or loading when desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<ConditionMaterialModel>>.emitSearchConditionsLoading(
    desc: String?,
    loading: String
) {
    emit(
        NetworkResult.Loading(
            data = null,
            Pair(
                true,
                desc ?: loading
            )
        )
    )
}
