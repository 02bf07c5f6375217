/*
 * Shows one pulse-oximeter vital record as observable text fields for data binding. Whenever the
 * inherited source emits an item, each MediatorLiveData reads that item, which must be a
 * VitalListModel.VitalsList, and updates its own value. The callbacks that read the vital data all
 * first convert vitalData into the shared spo2Data map and then read one key from it. Each
 * callback rebuilds the map itself, so the order in which they run does not matter.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getGenericFromExtraData
import java.util.HashMap

class PhrPulseOxiMeterItemBinder<T>(
    onItemClick: (T, position: Int, type: Type) -> Unit,
    root: View,
) : GenericBinder<T>(onItemClick), PhrPulseOxiMeterItem {
    override val spo2Value = MediatorLiveData<String>()
    override val pulse = MediatorLiveData<String>()
    override val user = MediatorLiveData<String>()
    override val date = MediatorLiveData<String>()
    /**
     * Shared map that the source callbacks overwrite; each callback refills it before reading, so
     * no callback relies on what another one left here.
     */
    private var spo2Data = MutableLiveData<Map<String, Any>>(HashMap())
    override val notes = MediatorLiveData<String>()
    override val isEditModeOff = MediatorLiveData<Boolean>()

    init {
        spo2Value.addSource(source) {
            val data = (it as VitalListModel.VitalsList).vitalData
            // A null vitalData empties the map, so the numeric fields become "" and the text
            // fields become null.
            spo2Data.value = if (data != null) Utils.toExtraData(data) else null
            // Numeric values are shown as whole numbers; fall back to the raw text otherwise
            val value: String? = try {
                (spo2Data.value?.getGenericFromExtraData("O") as Double?)?.toInt()?.toString() ?: ""
            } catch (e: Exception) {
                // This branch runs when the stored value is not a Double and the cast throws; the
                // raw text is then shown as it is.
                spo2Data.value?.getFromExtraData("O")
            }
            spo2Value.value = value
        }

        pulse.addSource(source) {
            val data = (it as VitalListModel.VitalsList).vitalData
            spo2Data.value = if (data != null) Utils.toExtraData(data) else null
            // Same conversion as for key "O": a stored 72.9 becomes "72" because toInt truncates,
            // and non-Double values fall back to their raw text.
            val value: String? = try {
                (spo2Data.value?.getGenericFromExtraData("R") as Double?)?.toInt()?.toString() ?: ""
            } catch (e: Exception) {
                spo2Data.value?.getFromExtraData("R")
            }
            pulse.value = value
        }
        user.addSource(source) {
            val data = (it as VitalListModel.VitalsList).vitalData
            spo2Data.value = if (data != null) Utils.toExtraData(data) else null
            // Read as plain text with no numeric conversion; this is null when there is no vital
            // data.
            val value = spo2Data.value?.getFromExtraData("P")
            user.value = value
        }
        date.addSource(source) {
            // vitalDate is turned into a Long timestamp and formatted with the clinic's
            // date-and-time format from Engine.
            date.value = Utils.convertLongToDateString(
                (it as VitalListModel.VitalsList).vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }

        notes.addSource(source) {
            val data = (it as VitalListModel.VitalsList).vitalData
            spo2Data.value = if (data != null) Utils.toExtraData(data) else null
            val value = spo2Data.value?.getFromExtraData("N")
            notes.value = value
        }

        isEditModeOff.addSource(source) {
            // Copies the item's mode flag as it is, with no inversion.
            isEditModeOff.value = (it as VitalListModel.VitalsList).mode
        }

    }
}
