/*
 * Fills the ECG row values from the source inherited from GenericBinder. Each MediatorLiveData
 * recomputes whenever source emits. Most of them cast the emitted item to
 * VitalListModel.VitalsList, so a source that emits any other type throws ClassCastException. ECG
 * text and notes are always reset to an empty string rather than read from the record.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

class PhrEcgItemBinder<T>(
    onItemClick: (item: T, position: Int, type: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrEcgItem {

    override val ecg: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) { value = "" }
    }

    override val date: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        // The record's vitalDate is rendered with the clinic-wide date and time format from
        // Engine.
        addSource(source) {
            val data = (it as VitalListModel.VitalsList)
            value = Utils.convertLongToDateString(
                data.vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }

    override val user: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val data = (it as VitalListModel.VitalsList)
            val getExtraData = data.vitalData.toExtraData()
            // Becomes null when toExtraData returns null, otherwise holds whatever the "P" entry
            // yields.
            value = getExtraData?.getFromExtraData("P")
        }
    }

    override val notes: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) { value = "" }
    }

    override val isEditModeOff: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        // Copies the record's mode flag unchanged into isEditModeOff.
        addSource(source) {
            val data = (it as VitalListModel.VitalsList)
            value = data.mode
        }
    }

}
