/*
 * Holds the token response for the registration flow. Any caller can read it, but only this class
 * can replace it. Work launched in viewModelScope is cancelled when the view model is cleared.
 */
package com.jalmeren.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmeren.data.model.response.GetAhaTokenDuringRegistrationResponse
import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler
import com.jalmeren.jalmeren.utils.Engine
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegistrationViewModel @Inject constructor(
    private val engine: Engine,
    private val newServiceHandler: NewServiceHandler
) : ViewModel() {

    /**
     * Stays null until code inside this class assigns it.
     */
    var ahaTokenResponse: GetAhaTokenDuringRegistrationResponse? = null
        private set


    fun getAhaTokenDuringRegistration(){
        viewModelScope.launch {
        }


    }
}
