/*
 * Declares the observable title, description and selection state that a family-history row binds
 * to.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrFamilyHistoryItem {
    val title: MediatorLiveData<String>
    val description: MediatorLiveData<String>
    val isSelected: MediatorLiveData<Boolean>
}
