/*
 * Declares the nullable observable values an ECG row item supplies: date, ECG text, user, notes
 * and an edit-mode flag.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrEcgItem {

    val date: MediatorLiveData<String?>
    val ecg: MediatorLiveData<String?>
    val user: MediatorLiveData<String?>
    val notes: MediatorLiveData<String?>
    val isEditModeOff: MediatorLiveData<Boolean?>

}
