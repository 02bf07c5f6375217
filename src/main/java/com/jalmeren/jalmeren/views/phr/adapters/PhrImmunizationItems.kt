/*
 * Declares the observable title, date and selection state an immunization row binds to.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrImmunizationItems {

    val title: MediatorLiveData<String>

    val date: MediatorLiveData<String>

    val isSelected: MediatorLiveData<Boolean>
}
