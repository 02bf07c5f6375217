/*
 * Emits one Loading result with null data and a true flag.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun  FlowCollector<NetworkResult<AllergyListCategory>>.emitAllergyListCategoryStart(desc: String?,loading: String) {
    // The message is desc, or loading when desc is null.
    emit(NetworkResult.Loading(null, Pair(true, desc?:loading)))
}
