/*
 * Declares a repository contract that streams a user's conditions list as nullable network results
 * through a Flow.
 */
package com.jalmeren.domain.repo

import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.Flow

interface IvisitRepo {
    suspend fun getConditionsList(userId: String): Flow<NetworkResult<UserConditionsModel>?>
}
