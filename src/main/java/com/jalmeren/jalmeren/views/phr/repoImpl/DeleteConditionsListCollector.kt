package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

// Emits nothing.
suspend fun FlowCollector<NetworkResult<UserConditionList>>.deleteConditionsListCollector() {
}
