/*
 * Retrofit service with one suspending GET call that loads a user's conditions list.
 */
package com.jalmeren.data

import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface IvisitService {
    /**
     * userId fills the {userID} path segment, and a non-2xx reply comes back inside Response
     * instead of being thrown.
     */
    @GET("UserConditions/List/{userID}")
    suspend fun getConditionsList(
        @Path("userID") userId: String,
    ): Response<UserConditionsModel>
}
