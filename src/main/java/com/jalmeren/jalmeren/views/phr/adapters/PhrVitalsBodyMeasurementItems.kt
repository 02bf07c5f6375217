/*
 * Lists the observable fields a body-measurement row layout binds to, letting the layout depend on
 * this contract instead of one binder class.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsBodyMeasurementItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val chest: MediatorLiveData<String>
    val arm: MediatorLiveData<String>
    val waist: MediatorLiveData<String>
    val hips: MediatorLiveData<String>
    val thigh: MediatorLiveData<String>
    val calf: MediatorLiveData<String>
    val isEditModeOn: MediatorLiveData<Boolean>
}
