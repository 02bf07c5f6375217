/*
 * Picks the id used for the request: the engine's user id, replaced by the current dependent's
 * token whenever a dependent is selected and its token is not null.
 */
package com.jalmeren.jalmeren.views.phr.useCase

import com.jalmeren.jalmeren.utils.Engine

import javax.inject.Inject

class GetUserIdUseCase @Inject constructor(private val engine: Engine) {
    fun getUserId(): String {
        var userId = engine.user_iD
        if (Engine.getInstance().currentDependentData != null) {
            if (Engine.getInstance().currentDependentData.token != null)
                userId = Engine.getInstance().currentDependentData.token
        }
        return userId
    }
}
