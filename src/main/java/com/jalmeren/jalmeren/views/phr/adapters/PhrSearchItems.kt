/*
 * Declares the observable title that search-item binders provide.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

interface PhrSearchItems {
    val title: MediatorLiveData<String>
}
