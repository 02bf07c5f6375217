/*
 * Lists the observable fields a sleeping-pattern row exposes to its layout, each filled by the
 * binder from its item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsSleepingPatternsItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val hours: MediatorLiveData<String>
    val minutes: MediatorLiveData<String>
    val timesOfAwaken: MediatorLiveData<String>
    val isEditModeOn: MediatorLiveData<Boolean>
}
