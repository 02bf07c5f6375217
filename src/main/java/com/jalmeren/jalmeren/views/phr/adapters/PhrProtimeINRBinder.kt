/*
 * Turns each vital record placed in the inherited source into display values for a protime/INR
 * row. Every exposed MediatorLiveData observes source, casts the value to
 * VitalListModel.VitalsList and derives one field from it. The date comes from the record's
 * timestamp, formatted with the clinic's date and time pattern. The user name, INR and note are
 * read by key from the record's extra data. The fields stay empty until source holds a value.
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

class PhrProtimeINRBinder<T>(onItemClick: (T, Int, Type) -> Unit) :
    GenericBinder<T>(onItemClick), PhrProtimeINRItems {
    override val vitalDate = MediatorLiveData<String>().apply {
        addSource(source) {
            // The cast throws if source holds any other type, and the same cast is repeated in
            // every field below.
            val vitals = (it as VitalListModel.VitalsList).getVitalDate().toLong()
            value = Utils.convertLongToDateString(
                vitals,
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }
    override val userName = MediatorLiveData<String>().apply {
        addSource(source) {
            value = toExtraData((it as VitalListModel.VitalsList).getVitalData())
                ?.getFromExtraData("P")
        }
    }
    override val inr = MediatorLiveData<String>().apply {
        addSource(source) {
            // First reads key "I" as a Double and rounds it to two decimals, so 2.456 shows as
            // "2.46", using the default locale's decimal separator. If that throws, the fallback
            // parses the text form, and non-numeric text throws NumberFormatException out of the
            // observer.
            value = try {
                val inr =
                    toExtraData((it as VitalListModel.VitalsList).getVitalData())?.getGenericFromExtraData<Double>(
                        "I"
                    )?.toFloat()
                String.format("%.2f", inr)
            } catch (e: Exception) {
                // The value may be stored as text instead of a number
                String.format(
                    "%.2f",
                    toExtraData((it as VitalListModel.VitalsList).getVitalData())
                        ?.getFromExtraData("I")
                        ?.toFloat()
                )
            }
        }
    }
    override val note = MediatorLiveData<String>().apply {
        addSource(source) {
            value = toExtraData((it as VitalListModel.VitalsList).getVitalData())
                ?.getFromExtraData("N")
        }
    }

    override val isEditModeOff = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            value = (it as VitalListModel.VitalsList).getMode()
        }
    }
}
