/*
 * Derives an immunization row's title, date and selection state from each item that enters the
 * inherited source. Every item is cast to VitalListModel.VitalsList. Title and date each convert
 * its vitalData with Utils.toExtraData and read the "type" or "date" key. MediatorLiveData only
 * runs these sources while it has an active observer.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData

class PhrImmunizationsBinder <T> (
    onItemClick: (item: T, position: Int, type: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrImmunizationItems {

    /**
     * Title and date share this map and each rebuilds it from the same item, so after either runs
     * it matches the latest item.
     */
    private var extraData: MutableLiveData<Map<String, Any>?> = MutableLiveData(hashMapOf())

    override val title = MediatorLiveData<String>().apply {
        addSource(source) {
            // Any other item type throws ClassCastException here.
            val vitalData = (it as VitalListModel.VitalsList).vitalData
            // A null vitalData makes extraData null, so the title becomes null too.
            extraData.value = vitalData?.let { data -> Utils.toExtraData(data) }
            value = extraData.value?.getFromExtraData("type")
        }
    }
    override val date = MediatorLiveData<String>().apply {
        addSource(source) {
            val vitalData = (it as VitalListModel.VitalsList).vitalData
            extraData.value = vitalData?.let { data -> Utils.toExtraData(data) }
            value = extraData.value?.getFromExtraData("date")
        }
    }

    override val isSelected = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            value = (it as VitalListModel.VitalsList).isSelected
        }
    }
}
