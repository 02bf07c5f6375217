/*
 * Contract for the observable text fields and edit-mode flag that a pulse-oximeter row's binder
 * exposes to its layout.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrPulseOxiMeterItem {
    val date: MediatorLiveData<String>
    val user: MediatorLiveData<String>
    val spo2Value: MediatorLiveData<String>
    val pulse: MediatorLiveData<String>
    val notes: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
