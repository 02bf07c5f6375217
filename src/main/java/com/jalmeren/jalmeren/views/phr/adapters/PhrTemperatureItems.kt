/*
 * Declares the observable values that a temperature row reads, which PhrTemperatureBinder
 * supplies; isEditModeOff carries a Boolean and the rest carry Strings.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrTemperatureItems {
    fun getVitalDate(): MediatorLiveData<String>
    fun getUserName(): MediatorLiveData<String>
    fun getTemperature(): MediatorLiveData<String>
    fun getTempUnit(): MediatorLiveData<String>
    fun getNote(): MediatorLiveData<String>
    fun isEditModeOff(): MediatorLiveData<Boolean>
}
