/*
 * Emits one Loading result with null data and a false flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun  FlowCollector<NetworkResult<AllergyListCategory>>.emitAllergyListCategoryFailure(desc: String?,loading: String) {
    // A null desc falls back to the loading text.
    emit(NetworkResult.Loading(null, Pair(false, desc?:loading)))
}
