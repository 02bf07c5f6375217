/*
 * Declares the observable fields a height row binds to: date, user name, two heights with units,
 * their visibility flags and edit mode.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrHeightItems {

    val isEditModeOff: MediatorLiveData<Boolean>

    val vitalDate: MediatorLiveData<String>

    val userName: MediatorLiveData<String>

    val height1: MediatorLiveData<String>

    val height2: MediatorLiveData<String>

    val unit1: MediatorLiveData<String>

    val unit2: MediatorLiveData<String>

    val height1visible: MediatorLiveData<Boolean>

    val height2visible: MediatorLiveData<Boolean>
}
