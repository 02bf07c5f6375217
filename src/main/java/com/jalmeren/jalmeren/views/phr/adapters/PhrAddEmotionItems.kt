/*
 * Declares the observable icon, title and selection fields an emotion row binds to.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrAddEmotionItems {
    val icon: MediatorLiveData<Int>
    val title: MediatorLiveData<String>
    val isSelected: MediatorLiveData<Boolean>
}
