/*
 * Contract for the observable strings and edit-mode flag that PhrProtimeINRBinder derives for each
 * protime/INR row.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrProtimeINRItems {
   val vitalDate: MediatorLiveData<String>
   val userName: MediatorLiveData<String>
   val inr: MediatorLiveData<String>
   val note: MediatorLiveData<String>
   val isEditModeOff: MediatorLiveData<Boolean>
}
