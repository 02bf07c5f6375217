/*
 * Declares the live values that a pain-level row binds to. PhrVitalsPainLevelBinder derives each
 * of them from the bound entry.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsPainLevelItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val painLevel: MediatorLiveData<String>
    val note: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
