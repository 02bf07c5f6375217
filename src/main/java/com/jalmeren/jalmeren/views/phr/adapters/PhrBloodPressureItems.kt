/*
 * Lists the observable fields a blood pressure row exposes to its layout: user name, both readings
 * with their colours, rate with its label and colour, date, note and an edit-mode flag.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrBloodPressureItems {
    val userName: MediatorLiveData<String>
    val systolicColor: MediatorLiveData<Int>
    val diastolicColor: MediatorLiveData<Int>
    val systolic: MediatorLiveData<String>
    val diastolic: MediatorLiveData<String>
    val rate: MediatorLiveData<String>
    /**
     * This is the only nullable field, so a row may have no note.
     */
    val note: MediatorLiveData<String?>
    val vitalDate:MediatorLiveData<String>
    val rateLabel: MediatorLiveData<String>
    val rateLabelColor: MediatorLiveData<Int>
    val isEditModeOff: MediatorLiveData<Boolean>
}
