/*
 * Declares the LiveData values a cognifit vitals row exposes to its layout, implemented by
 * PhrVitalsCognifitBinder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsCognifitItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val painLevel: MediatorLiveData<String>
    val note: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
