/*
 * Repository implementation that returns the user conditions list as a cold Flow of NetworkResult
 * values. The stream is wrapped with Loading states that switch a loading indicator on before
 * collection and off afterwards.
 */
package com.jalmeren.data.repo_impl

import com.jalmeren.data.IvisitService
import com.jalmeren.domain.repo.IvisitRepo
import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.Utils

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class IvisitRepoImpl @Inject constructor(
    private val ivisitService: IvisitService
): IvisitRepo {
    override suspend fun getConditionsList(
        userId: String,
    ): Flow<NetworkResult<UserConditionsModel>> {
        // Looked up once, so the start and end Loading states carry the same message text.
        val loading = Utils.localizedString("kMsgLoading")
        // Emits no data itself; only the loading dialog state is shown and hidden around it.
        return flow<NetworkResult<UserConditionsModel>> {

        }.onStart {
            // onStart runs before the upstream body on each collection, so collectors see
            // Loading(true) first.
            emit(
                NetworkResult.Loading(
                    isLoading = Pair(true, loading)
                )
            )
        }.onCompletion {
            // onCompletion runs after the upstream finishes, so Loading(false) is the last value
            // emitted.
            emit(
                NetworkResult.Loading(
                    isLoading = Pair(false, loading)
                )
            )
        }
    }
}
