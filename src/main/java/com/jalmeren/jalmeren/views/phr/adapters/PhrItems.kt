/*
 * Contract exposing an item's icon and title as observable mediator values.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrItems {
    val icon: MediatorLiveData<Int>
    val title: MediatorLiveData<String>
}
