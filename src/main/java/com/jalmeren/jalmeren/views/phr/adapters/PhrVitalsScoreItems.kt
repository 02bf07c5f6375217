/*
 * Lists the observable values a vitals score row binds to, which PhrVitalsScoreBinder supplies
 * from each item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsScoreItems {

    val vitalDate: MediatorLiveData<String?>
    val userName: MediatorLiveData<String?>
    val score: MediatorLiveData<String?>
    val note: MediatorLiveData<String?>
    val isEditModeOff: MediatorLiveData<Boolean>

}
