/*
 * Declares the LiveData a category row reads: its title, subtitle and leading icon resource.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrAllergiesCategoryBinder {
    val title: MediatorLiveData<String>
    val subTitle: MediatorLiveData<String>
    val leadingIcon: MediatorLiveData<Int>
}
