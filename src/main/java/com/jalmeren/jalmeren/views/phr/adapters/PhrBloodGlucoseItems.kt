/*
 * Lists the observable fields that a blood glucose row's layout binds to; PhrBloodGlucoseBinder
 * implements each of them from the row's vital record.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrBloodGlucoseItems {
    val vitalDate: MediatorLiveData<String>
     val userName: MediatorLiveData<String>
     val mealType: MediatorLiveData<String>
     val notes: MediatorLiveData<String>
     val glucoseValue: MediatorLiveData<String>
     val glucoseUnit: MediatorLiveData<String>
     val insulinConsumed: MediatorLiveData<String>
     val isEditModeOff: MediatorLiveData<Boolean>

}
