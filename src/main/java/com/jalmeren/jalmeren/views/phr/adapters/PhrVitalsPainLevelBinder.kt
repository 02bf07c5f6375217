/*
 * Turns one vital-sign entry into the display values of a pain-level row. Each field is a
 * MediatorLiveData that recomputes whenever the inherited source emits. It casts the item to
 * VitalListModel.VitalsList, so the bound data must be of that type. Text fields are read from the
 * entry's vitalData after toExtraData, under the keys P, L and N.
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

class PhrVitalsPainLevelBinder<T>(onItemClick: (data: T, viewId: Int, type: Type) -> Unit) :
    GenericBinder<T>(onItemClick), PhrVitalsPainLevelItems {

    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // String.toLong throws NumberFormatException if vitalDate is not a whole number, so
            // the stored date must be numeric.
            val time = (it as VitalListModel.VitalsList).vitalDate.toLong()
            // The time is formatted with the clinic's date and time format, taken from the Engine
            // singleton at each emission.
            value = Utils.convertLongToDateString(time, Engine.getInstance().clinicDateAndTimeFormat)
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        // This is null when toExtraData yields null or key P is absent.
        addSource(source) { value = (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("P") }
    }

    override val painLevel: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // A numeric level is truncated by toInt, so 7.9 shows as "7". A missing value shows as
            // "0".
            value = try {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getGenericFromExtraData<Double>("L")?.toInt()
                    ?.toString()
                    ?: "0"
            }
            // The level may also be stored as a plain string
            catch (e: Exception) {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("L") ?: "0"
            }
        }
    }

    override val note: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        // This is null when key N is absent.
        addSource(source) { value = (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("N") }
    }

    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // This mirrors the entry's mode flag directly.
        addSource(source) { value = (it as VitalListModel.VitalsList).mode }
    }


}
