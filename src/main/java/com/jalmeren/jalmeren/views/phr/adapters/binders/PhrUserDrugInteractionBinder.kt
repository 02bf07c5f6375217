/*
 * Keeps one UserDrugInteractions in LiveData and derives from it a title (drug1, the localized
 * kInteractsWith text, drug2) and the severity description. bind swaps the item and refreshes both
 * values while they have observers; onClick passes the current item to the listener.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.models.UserDrugInteractions
import com.jalmeren.jalmeren.views.phr.Utils

class PhrUserDrugInteractionBinder(private val genericItemListener: GenericItemListener<UserDrugInteractions>) {
    private var data = MutableLiveData<UserDrugInteractions>()
    val title: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(data) { drugsInteraction ->
            value =
                "${drugsInteraction.drug1} " +
                        Utils.localizedString("kInteractsWith") +
                        " ${drugsInteraction.drug2}"
        }
    }

    val severity: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(data) { drugsInteraction ->
            value = drugsInteraction.severityDescription
        }
    }

    fun onClick() {
        // Before the first bind, data.value is null, and that null reaches the listener.
        genericItemListener.clickItem(data.value)
    }

    fun bind(data: UserDrugInteractions) {
        this.data.value = data
    }
}
