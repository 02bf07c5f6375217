/*
 * Turns each sleeping-pattern vitals item emitted by the inherited source into display values for
 * a data-bound layout. Every field is a MediatorLiveData that recomputes whenever source emits.
 * Each one casts the item to VitalListModel.VitalsList, so source must only carry that type. The
 * sleep duration comes from the "S" entry of vitalData's extra data and is split into whole hours
 * and remaining minutes. The "P" and "A" entries are passed through as text.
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

class PhrVitalsSleepingPatternsBinder<T>(onItemClick: (T, Int, Type) -> Unit)
    : GenericBinder<T>(onItemClick), PhrVitalsSleepingPatternsItems {

    /**
     * vitalDate is parsed with toLong and formatted with the clinic date-and-time pattern held by
     * Engine.
     */
    override val vitalDate =
        MediatorLiveData<String>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                value = Utils.convertLongToDateString(it.vitalDate.toLong(), Engine.getInstance().clinicDateAndTimeFormat)
            }
        }
    // "S" holds the sleep duration in minutes, stored either as a number or as text
    override val hours =
        MediatorLiveData<String>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                // The typed Int read is tried first, and if it throws, the entry is read again as
                // text. A missing entry also yields the text "null". For example, 135 minutes
                // gives 135 / 60 = 2 hours.
                value = try {
                    it.vitalData.toExtraData()?.getGenericFromExtraData<Int>("S")?.let { it / 60 }.toString()
                } catch (e: Exception) {
                    // Text that isn't an integer gives the text "null" here.
                    it.vitalData.toExtraData()?.getFromExtraData("S")?.toIntOrNull()?.let { it / 60 }.toString()
                }
            }
        }
    override val minutes =
        MediatorLiveData<String>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                value = try {
                    // mod(60) keeps the remainder in 0..59 even for negative values, so 135
                    // minutes gives "15" to pair with 2 hours.
                    it.vitalData.toExtraData()?.getGenericFromExtraData<Int>("S")?.let { it.mod(60) }.toString()
                } catch (e: Exception) {
                    it.vitalData.toExtraData()?.getFromExtraData("S")?.toIntOrNull()?.let { it.mod(60) }.toString()
                }
            }
        }
    override val userName =
        MediatorLiveData<String>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                value = it.vitalData.toExtraData()?.getFromExtraData("P")
            }
        }
    override val timesOfAwaken =
        MediatorLiveData<String>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                value = it.vitalData.toExtraData()?.getFromExtraData("A")
            }
        }
    override val isEditModeOn =
        MediatorLiveData<Boolean>().apply {
            addSource(source) { it as VitalListModel.VitalsList
                value = it.mode
            }
        }

}
