/*
 * Turns one blood-pressure vital record, arriving through the inherited `source` LiveData, into
 * display values for a list row: the date, the user label, the systolic, diastolic and rate text,
 * their colors, a note and an edit flag. Each property is a MediatorLiveData that recomputes when
 * `source` emits, and, as MediatorLiveData does, it only listens to `source` while it has active
 * observers. Readings come from `vitalData` after `toExtraData()`, under the keys "P", "S", "D",
 * "R" and "N". The only other shared input is `root`, whose context resolves color resources.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getGenericFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

/**
 * `root` is used only for its context, when resolving color resources.
 */
class PhrBloodPressureBinder<T>(onItemClick: (T, Int, Type) -> Unit, root: View) :
    GenericBinder<T>(onItemClick), PhrBloodPressureItems {
    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            val vitalsList = it as VitalsList
            // The stored date is converted to a Long and formatted with the clinic-wide date and
            // time pattern from the Engine singleton.
            val date = vitalsList.vitalDate.toLong()
            value = Utils.convertLongToDateString(date, Engine.getInstance().clinicDateAndTimeFormat)
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            val vitalsList = it as VitalsList
            val user = vitalsList.vitalData.toExtraData()?.getFromExtraData("P") ?: ""
            // A missing "P" key, missing extra data, or empty text all fall back to the "User
            // Specified" label.
            value = user.ifEmpty { "User Specified" }
        }
    }

    override val systolic: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            var systolic: String
            // The value is read as a number first and as text if that fails
            systolic = try {
                val vitalsList = it as VitalsList
                val genName = vitalsList.vitalData.toExtraData()?.getGenericFromExtraData<Double>("S")
                // The Double is truncated, not rounded, so 128.7 shows as "128". A missing value
                // shows as "0".
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val vitalsList = it as VitalsList
                // When this text path is used, the stored string is shown unchanged, so "128.7"
                // keeps its decimals.
                vitalsList.vitalData.toExtraData()?.getFromExtraData("S") ?: "0"
            }
            value = systolic

        }
    }

    /**
     * Reads "S" the same way as `systolic`, then maps the number to one of three color bands.
     */
    override val systolicColor: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(source) {
            var systolic: String
            systolic = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("S")
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val items = it as VitalsList
                items.vitalData.toExtraData()?.getFromExtraData("S") ?: "0"
            }
            val systolicValue = systolic.toDoubleOrNull()?.toInt() ?: 0
            // The bands are: 120 or below gives clr_a1c_1, 121 to 140 gives clr_a1c_2, and above
            // 140 gives red. A 0 from unparsable text lands in the first band.
            value = if (systolicValue <= 120){
                ContextCompat.getColor(root.context, R.color.clr_a1c_1)

            } else if (systolicValue <= 140){
                ContextCompat.getColor(root.context, R.color.clr_a1c_2)
            } else {
                ContextCompat.getColor(root.context, R.color.red)
            }
        }
    }

    override val diastolic: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            var diastolic: String
            diastolic = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("D")
                // Same truncation as systolic: 85.9 becomes "85", and a missing key gives "0".
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                it as VitalsList
                it.vitalData.toExtraData()?.getFromExtraData("D") ?: "0"
            }
            value = diastolic

        }
    }

    override val diastolicColor: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(source) {
            var diastolic: String
            diastolic = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("D")
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val items = it as VitalsList
                items.vitalData.toExtraData()?.getFromExtraData("D") ?: "0"
            }

            // The bands are: 80 or below gives clr_a1c_1, 81 to 90 gives clr_a1c_2, and above 90
            // gives red. For example, 85 gives clr_a1c_2.
            value = if (diastolic.toInt() <= 80) {
                ContextCompat.getColor(root.context, R.color.clr_a1c_1)

            } else if (diastolic.toInt() <= 90) {
                ContextCompat.getColor(root.context, R.color.clr_a1c_2)
            } else {
                ContextCompat.getColor(root.context, R.color.red)
            }
        }
    }

    override val rate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            var rate: String
            rate = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("R")
                // "R" is read like the pressures and truncated to a whole number.
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val items = it as VitalsList
                items.vitalData.toExtraData()?.getFromExtraData("R") ?: "0"
            }

            value = rate

        }
    }

    /**
     * Builds exactly the same text as `rate` from the same "R" key, so the two stay equal on every
     * emission.
     */
    override val rateLabel: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            var rate: String
            rate = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("R")
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val items = it as VitalsList
                items.vitalData.toExtraData()?.getFromExtraData("R") ?: "0"
            }

            value = rate

        }
    }

    override val rateLabelColor: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(source) {
            var rate: String
            rate = try {
                val items = it as VitalsList
                val genName = items.vitalData.toExtraData()?.getGenericFromExtraData<Double>("R")
                genName?.toInt()?.toString() ?: "0"
            } catch (e: Exception) {
                val items = it as VitalsList
                items.vitalData.toExtraData()?.getFromExtraData("R") ?: "0"
            }

            // The range is inclusive: 60 and 100 get irregular_bp, while 59 or 101 get red.
            value = if (rate.toInt() in 60..100) {
                ContextCompat.getColor(root.context, R.color.irregular_bp)

            } else {
                ContextCompat.getColor(root.context, R.color.red)
            }
        }
    }

    override val note: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val items = it as VitalsList
            // The note stays null when the extra data or the "N" key is absent. No default text is
            // applied.
            value = items.vitalData.toExtraData()?.getFromExtraData("N")
        }
    }

    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            val items = it as VitalsList
            // Mirrors the record's `mode` flag directly, with no conversion.
            value = items.mode
        }
    }
}
