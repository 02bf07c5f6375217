/*
 * Exposes a search result's title to the condition search row.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.providerBlock.Model.PenpList
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrConditionSearchBinder<T>(onItemClick: (T, Int, Type) -> Unit) :
    GenericBinder<T>(onItemClick), PhrSearchItems {
    override val title: MediatorLiveData<String> =
        MediatorLiveData<String>().apply {
            // Every value published through the inherited source is cast to PenpList, so any other
            // item type throws a ClassCastException.
            addSource(source) {
                value = (it as PenpList).title
            }
        }
}
