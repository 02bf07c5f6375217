/*
 * Turns one bound procedure record into the text and selection values that a row displays. Each
 * MediatorLiveData observes the same source from getSource() and casts each emitted value to
 * VitalListModel.VitalsList. The text fields convert its vitalData with Utils.toExtraData and read
 * one key; isSelected copies the item's own flag.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData

class PhrProceduresBinder<T>(onItemClick: (T, Int, Type) -> Unit) : GenericBinder<T>(onItemClick), PhrProcedureItems {

    /**
     * Shared map that every text mediator overwrites on each update; all of them write the same
     * conversion of the same item, so their order does not matter.
     */
    private var procedureData: MutableLiveData<Map<String, Any?>?> =
        MutableLiveData(HashMap())


    override val procedure: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        val source = getSource()
        // A source value that is not a VitalListModel.VitalsList makes the cast throw; a null
        // vitalData leaves procedureData null, and this value null.
        addSource(source) { items ->
            procedureData.value = (items as VitalListModel.VitalsList).vitalData?.let { Utils.toExtraData(it) }
            value = procedureData.value?.getFromExtraData("procedure")
        }
    }

    override val condition: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        val source = getSource()
        addSource(source) { items ->
            procedureData.value = (items as VitalListModel.VitalsList).vitalData?.let { Utils.toExtraData(it) }
            value = procedureData.value?.getFromExtraData("condition")
        }

    }

    override val date: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        val source = getSource()
        addSource(source) { items ->
            procedureData.value = (items as VitalListModel.VitalsList).vitalData?.let { Utils.toExtraData(it) }
            value = procedureData.value?.getFromExtraData("date")
        }
    }


    override val notes: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        val source = getSource()
        addSource(source) { items ->
            procedureData.value = (items as VitalListModel.VitalsList).vitalData?.let { Utils.toExtraData(it) }
            // The notes text is read under the key "N", not "notes".
            value = procedureData.value?.getFromExtraData("N")
        }
    }

    override val isSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
        val source = getSource()
        addSource(source) { items ->
            value = (items as VitalListModel.VitalsList).isSelected
        }
    }
}
