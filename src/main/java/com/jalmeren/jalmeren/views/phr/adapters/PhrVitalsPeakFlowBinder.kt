/*
 * Turns each vitals record emitted by the inherited source into display strings for a peak-flow
 * row. Every property is a MediatorLiveData that recomputes whenever source emits. Each one casts
 * the item to VitalListModel.VitalsList and reads either its date or keys parsed from its
 * vitalData. Items of any other type fail the cast.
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

class PhrVitalsPeakFlowBinder<T>(onItemClick: (item: T, position: Int, type: Type) -> Unit) : GenericBinder<T>(onItemClick), PhrVitalsPeakFlowItems {

    /**
     * The vitalDate text is converted with toLong, so non-numeric text throws. The result is
     * formatted with the clinic date-and-time format held by the Engine singleton.
     */
    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            value = Utils.convertLongToDateString(
                (it as VitalListModel.VitalsList).vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // This field has no fallback, so a missing "P" key sets the value to null rather than
            // the empty string the other text fields use.
            value = (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("P")
        }
    }

    // Numeric entries are read as Double; otherwise the raw text value is used.
    override val peakExpiratoryFlow: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // The Double is truncated, not rounded, before display, so 412.8 shows as "412". A
            // missing key gives "".
            value = try {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()
                    ?.getGenericFromExtraData<Double>("PEF")?.toInt()?.toString() ?: ""
            } catch (e: Exception) {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("PEF") ?: ""
            }
        }
    }

    override val forcedExpiratoryVolume: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // Unlike PEF, the fraction is kept as Double.toString prints it, so 2.5 shows as "2.5"
            // and a whole 3 shows as "3.0".
            value = try {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()
                    ?.getGenericFromExtraData<Double>("FEV1")?.toString() ?: ""
            } catch (e: Exception) {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("FEV1") ?: ""
            }
        }
    }

    override val forcedVitalCapacity: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            // This uses the same Double-then-raw-text fallback as FEV1, so FVC keeps its
            // fractional part.
            value = try {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()
                    ?.getGenericFromExtraData<Double>("FVC")?.toString() ?: ""
            } catch (e: Exception) {
                (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("FVC") ?: ""
            }
        }
    }

    override val note: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            value = (it as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData("N") ?: ""
        }
    }

    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            // The item's mode flag is copied unchanged and is set again on every emission, like
            // the text fields.
            value = (it as VitalListModel.VitalsList).mode
        }
    }
}
