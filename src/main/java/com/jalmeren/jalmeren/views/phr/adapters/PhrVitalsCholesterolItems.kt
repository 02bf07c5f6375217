/*
 * Declares the eight MediatorLiveData fields a cholesterol vitals row reads;
 * PhrVitalsCholesterolBinder implements each by deriving it from its source record.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsCholesterolItems {
    val userName: MediatorLiveData<String>
    val ldl: MediatorLiveData<String>
    val hdl: MediatorLiveData<String>
    val triglyceride: MediatorLiveData<String>
    val total: MediatorLiveData<String>
    val ratio: MediatorLiveData<String>
    val vitalDate: MediatorLiveData<String>
    val isEditModeOn: MediatorLiveData<Boolean>
}
