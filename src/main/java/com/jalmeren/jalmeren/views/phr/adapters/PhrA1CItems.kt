/*
 * Observable fields for one A1C row: value, notes, user name, date and edit-mode flag.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrA1CItems {
    val a1cValue: MediatorLiveData<Float>
    val notes: MediatorLiveData<String>
    val userName: MediatorLiveData<String>
    val vitalDate: MediatorLiveData<String>
    val isEditModeOff: MediatorLiveData<Boolean>
}
