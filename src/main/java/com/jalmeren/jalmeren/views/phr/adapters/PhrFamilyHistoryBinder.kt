/*
 * Exposes a family-history list entry as three LiveData fields for data binding. Each
 * MediatorLiveData listens to the inherited source and recomputes its value whenever that source
 * emits.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

class PhrFamilyHistoryBinder<T>(onItemClick: ((item: T, position: Int, type: Type) -> Unit)) :
    GenericBinder<T>(onItemClick), PhrFamilyHistoryItem {

    /**
     * Reads the relativeName entry from the item's extra data; a null vitalData or a missing entry
     * gives an empty string instead of null.
     */
    override var title: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // Every value emitted by source must be a VitalListModel.VitalsList, or this cast
            // throws.
            value =
                (it as VitalListModel.VitalsList).vitalData?.toExtraData()
                    ?.getFromExtraData("relativeName") ?: ""
        }
    }

    override var description: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            value =
                (it as VitalListModel.VitalsList).vitalData?.toExtraData()
                    ?.getFromExtraData("relationship") ?: ""
        }
    }

    /**
     * Follows the item's own isSelected flag, so each new emission refreshes the selection state.
     */
    override val isSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) { value = (it as VitalListModel.VitalsList).isSelected }
    }
}
