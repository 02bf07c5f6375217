/*
 * Declares the observable values a peak-flow vitals row exposes: six text fields and an edit-mode
 * flag, each a MediatorLiveData filled by the implementing binder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsPeakFlowItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val peakExpiratoryFlow: MediatorLiveData<String>
    val forcedExpiratoryVolume: MediatorLiveData<String>
    val forcedVitalCapacity: MediatorLiveData<String>
    val note: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
