/*
 * Turns one cholesterol vitals record from the binder's source LiveData into the strings a list
 * row shows. Each field is a MediatorLiveData that observes source, casts each emitted value to
 * VitalListModel.VitalsList and derives one value from it. Most fields parse the record's
 * vitalData and look up a single key. The ratio field instead chains off the derived hdl and total
 * fields.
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
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Whatever T is, every field casts source values to VitalListModel.VitalsList, so source must emit
 * that type or the cast throws ClassCastException.
 */
class PhrVitalsCholesterolBinder<T>(onItemClick: (T, Int, Type) -> Unit) : GenericBinder<T>(onItemClick),
    PhrVitalsCholesterolItems {
    override val vitalDate: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            // Converts the record's vitalDate to a Long and formats it with the clinic
            // date-and-time format held by the Engine singleton.
            it.addSource(source) { value ->
                it.value =
                    Utils.convertLongToDateString(
                        (value as VitalListModel.VitalsList).vitalDate.toLong(),
                        Engine.getInstance().clinicDateAndTimeFormat
                    )
            }
        }
    override val userName: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { value ->
                val vitalData = (value as VitalListModel.VitalsList).vitalData
                // If toExtraData yields null, the safe call sets the field to null; otherwise it
                // reads the value under key "P". The ldl, hdl, triglyceride and total fields below
                // repeat this with their own keys.
                it.value = vitalData.toExtraData()?.getFromExtraData("P")
            }
        }

    override val ldl: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { value ->
                val vitalData = (value as VitalListModel.VitalsList).vitalData
                it.value = vitalData.toExtraData()?.getFromExtraData("L")
            }
        }

    override val hdl: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { value ->
                val vitalData = (value as VitalListModel.VitalsList).vitalData
                it.value = vitalData.toExtraData()?.getFromExtraData("H")
            }
        }

    override val triglyceride: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { value ->
                val vitalData = (value as VitalListModel.VitalsList).vitalData
                it.value = vitalData.toExtraData()?.getFromExtraData("G")
            }
        }

    override val total: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { value ->
                val vitalData = (value as VitalListModel.VitalsList).vitalData
                it.value = vitalData.toExtraData()?.getFromExtraData("T")
            }
        }

    // Total / HDL, rounded to one decimal place; 0 when either value is missing
    override val ratio: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { _ ->
                it.addSource(hdl) { hdl ->
                    it.addSource(total) { t ->
                        var ratio = hdl?.toFloatOrNull()?.takeIf { h -> h != 0f }
                            ?.let { h -> t?.toFloatOrNull()?.div(h) }?.takeIf { r -> r.isFinite() } ?: 0f
                        // For example, total 170 and HDL 40 give 4.25, which HALF_EVEN rounds to
                        // 4.2. If either does not parse as a float or HDL is zero, the ratio
                        // is 0.
                        ratio = BigDecimal(ratio.toDouble()).setScale(1, RoundingMode.HALF_EVEN).toFloat()
                        it.value = ratio.toString()
                    }
                }
            }
        }
    override val isEditModeOn: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().also {
            // Copies the record's mode flag directly, with no parsing.
            it.addSource(source) { value ->
                it.value = (value as VitalListModel.VitalsList).mode
            }
        }
}
