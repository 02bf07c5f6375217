/*
 * Turns each vitals-list item pushed into the inherited source into display values for a score
 * row: a formatted date, a name, a score, a note and an edit flag. Every field is a
 * MediatorLiveData fed by source, so all of them recompute together whenever the item changes.
 * Each one casts the item to VitalListModel.VitalsList, so the binder only works for items of that
 * type.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getGenericFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

class PhrVitalsScoreBinder<T>(onItemClick: (T, Int, Type) -> Unit) :

    GenericBinder<T>(onItemClick), PhrVitalsScoreItems {

    override val vitalDate = MediatorLiveData<String?>().apply {
        addSource(source) {
            // The stored date string must parse as a Long, and a non-numeric value throws
            // NumberFormatException here.
            val vitalDate = (it as VitalListModel.VitalsList).vitalDate
            value = Utils.convertLongToDateString(
                vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }
    override val userName = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalData = (it as VitalListModel.VitalsList).vitalData

            val extraForData = vitalData.toExtraData()
            value = extraForData?.getFromExtraData("P")
        }
    }

    override val score = MediatorLiveData<String?>().apply {
        addSource(source) {
            // The score is first read as a Double and truncated, so 7.8 shows as "7" and a missing
            // score shows as an empty string.
            value = try {
                val vitalData = (it as VitalListModel.VitalsList).vitalData
                val extraForData = vitalData.toExtraData()
                (extraForData?.getGenericFromExtraData("Q") as Double?)?.toInt()?.toString() ?: ""
            } catch (e: Exception) {
                // If the stored score is not a Double, the cast fails and the raw value under the
                // same key is shown as text instead.
                val vitalData = (it as VitalListModel.VitalsList).vitalData
                val extraForData = vitalData.toExtraData()
                extraForData?.getFromExtraData("Q")
            }
        }
    }
    override val note = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalData = (it as VitalListModel.VitalsList).vitalData
            val extraForData = vitalData.toExtraData()
            value = extraForData?.getFromExtraData("N")
        }
    }

    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            val vitalData = (it as VitalListModel.VitalsList)
            value = vitalData.mode

        }
    }

}
