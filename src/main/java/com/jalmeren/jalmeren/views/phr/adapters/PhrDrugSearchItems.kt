/*
 * Declares the single title field that a drug search row binds to.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrDrugSearchItems {
    val title: MediatorLiveData<String>
}
