/*
 * Holds the PHR flow's shared screen state: patient and clinic ids, mode flags set by callers, and
 * a boolean LiveData trigger. It also works out which user id requests should use from Engine.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.utils.Engine

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * PhrViewModel
 * @property engine Engine
 */
@HiltViewModel
class PhrViewModel @Inject constructor(private val engine: Engine) : CoroutinesViewModel() {

    /**
     * Read once when the view model is built, so later changes in Engine are not reflected here.
     */
    val loginUserId: String = engine.loginUserId
    var patientId : String? = null
    var clinicId : String? = null
    var isEncounterHistory = false
    var isFromPatientInteraction = false
    var isMHC = false

    private val _getEncounter = MutableLiveData<Boolean>()
    val getEncounter: LiveData<Boolean> = _getEncounter
    fun setGetEncounter(b: Boolean) {
        _getEncounter.value = b
    }

    fun getUserId(): String {
        // A selected dependent's token takes the place of the account's own user id
        var userId: String = engine.user_iD
        // Both the dependent data and its token must be non-null. Otherwise the account's user_iD
        // is used.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.token != null) {
            userId = Engine.getInstance().currentDependentData.token!!
        }
        return userId
    }
    /**
     * Recomputed on every read through getUserId(). The JvmName keeps its getter from clashing
     * with getUserId() on the JVM.
     */
    @get:JvmName("userIdValue") val userId: String get() = getUserId()
}
