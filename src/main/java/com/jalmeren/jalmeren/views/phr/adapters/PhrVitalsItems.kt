/*
 * Declares the icon, title and nullable subtitle observables of a vitals row.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrVitalsItems {
    val leadingIcon: MediatorLiveData<Int>
    val title: MediatorLiveData<String>
    val subTitle: MediatorLiveData<String?>
}
