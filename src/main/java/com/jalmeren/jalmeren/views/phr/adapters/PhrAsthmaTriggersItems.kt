/*
 * Declares the observable text fields an asthma-trigger row exposes, such as condition, remedy,
 * _when, where, severity and surrounding, plus the Boolean isEditModeOff flag.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrAsthmaTriggersItems {

    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val condition: MediatorLiveData<String>
    val remedy: MediatorLiveData<String>
    val `_when`: MediatorLiveData<String>
    val where: MediatorLiveData<String>
    val severity: MediatorLiveData<String>
    val note: MediatorLiveData<String>
    val surrounding: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
