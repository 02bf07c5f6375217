/*
 * Observable text fields and a selection flag that a procedure list row's layout reads.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrProcedureItems {

    val procedure: MediatorLiveData<String>
    val condition: MediatorLiveData<String>
    val date: MediatorLiveData<String>
    val notes: MediatorLiveData<String>
    val isSelected:MediatorLiveData<Boolean>
}
