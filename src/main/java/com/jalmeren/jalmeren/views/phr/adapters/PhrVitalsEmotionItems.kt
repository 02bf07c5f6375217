/*
 * Declares the seven observable fields an emotion vitals row reads; PhrVitalsEmotionBinder
 * implements it, filling each field from its source item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsEmotionItems {
    val vitalDate: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val emotion: MediatorLiveData<String>
    val emotionIcon: MediatorLiveData<Int>
    val emotionTextColor: MediatorLiveData<Int>
    val note: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
