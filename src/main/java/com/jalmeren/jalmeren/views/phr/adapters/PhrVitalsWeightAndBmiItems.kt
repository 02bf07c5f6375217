/*
 * Declares the observable values that a weight-and-BMI row binds to; the nullable ones become null
 * when the binder cannot parse an entry's vitalData.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsWeightAndBmiItems {
    val vitalDate: MediatorLiveData<String>
    val setImageDrawable: MediatorLiveData<Int?>
    val userName: MediatorLiveData<String?>
    val userNameColor: MediatorLiveData<Int?>
    val isEditModeOn: MediatorLiveData<Boolean>
    val unit: MediatorLiveData<String?>
    val weight: MediatorLiveData<String?>
    val bmi: MediatorLiveData<String?>
}
