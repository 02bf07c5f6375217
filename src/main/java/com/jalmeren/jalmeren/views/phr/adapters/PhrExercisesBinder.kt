/*
 * Exposes one exercise vital record as LiveData fields for an item layout. Each field is a
 * MediatorLiveData fed by the inherited source, so each new item pushed into source recomputes all
 * of them. Most mappers cast the item to VitalsList, parse its vitalData text through
 * Utils.toExtraData into the shared vitalData map, and then read one key from that map.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData

class PhrExercisesBinder<T>(onItemClick: (T, Int, Type) -> Unit) : GenericBinder<T>(onItemClick), PhrExerciseItems {
    /**
     * Shared scratch map. Each mapper overwrites it from the current item before reading, so a
     * mapper never reads values parsed for an earlier item.
     */
    private var vitalData: MutableLiveData<Map<String, Any>> = MutableLiveData(HashMap())
    override val isSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            // The cast means T must be VitalsList at runtime; any other type throws
            // ClassCastException here.
            value = (it as VitalsList).isSelected
        }
    }

    override val steps: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            value = steps(it)
        }
    }

    override val distance: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            value = distance(it)
        }
    }

    override val duration: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
           value = duration(it)
        }
    }

    override val calories: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            vitalData.value = (it as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
            // Appends the unit to the raw "C" value, for example "250" becomes "250Cals".
            value = "${vitalData.value?.getFromExtraData("C")}Cals"
        }
    }

    override val notes: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            vitalData.value = (it as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
            value = vitalData.value?.getFromExtraData("N")
        }
    }

    override val date: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            // vitalDate is parsed as a Long and formatted with the clinic date-and-time pattern
            // taken from the Engine singleton.
            value =
                Utils.convertLongToDateString((it as VitalsList).vitalDate.toLong(), Engine.getInstance().clinicDateAndTimeFormat)

        }
    }

    override val userName: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            vitalData.value = (it as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
            value = vitalData.value?.getFromExtraData("P")
        }
    }

    override val title: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            vitalData.value = (it as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
            value = vitalData.value?.getFromExtraData("E")
        }
    }



    private fun steps(item: T) : String{
        vitalData.value = (item as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }

        // A missing, blank or "0" step count maps to an empty string, so the row shows nothing
        // instead of zero.
        return if(vitalData.value?.getFromExtraData("S").isNullOrEmpty() ||  vitalData.value?.getFromExtraData("S").toString() == "0")
            ""
        else
            vitalData.value?.getFromExtraData("S").toString()
    }

    private fun distance(item: T) : String{
        vitalData.value = (item as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
        // The function returns from inside the lets. If vitalData is null or has no "D" key, the
        // chain yields null and the elvis returns an empty string. For example, "8" gives "8Km" in
        // metric; otherwise it gives 8 / 1.6 = 5.0 followed by the localized kMiles text.
        vitalData.value?.let{ vitalData ->
            vitalData.getFromExtraData("D")?.let{ distance ->
                return if(Utils.isMetric()) {
                    "${distance}Km"
                }else{
                    "${distance.toFloat()/1.6}${Utils.localizedString("kMiles")}"
                }
            }
        } ?: run {
            return ""
        }
    }

    private fun duration(item: T) : String{
        vitalData.value = (item as VitalsList).vitalData?.let { data -> Utils.toExtraData(data) }
        // "T" is treated as minutes. For example, 135 becomes "2hr 15min", and 120 becomes "2hr "
        // with a trailing space.
        val time = vitalData.value?.getFromExtraData("T")
        val hourVal = "${time?.let { it.toInt()/60 }}hr"
        val minutes = time?.let { it.toInt()%60 }
        // minutes are left out only when they are exactly zero
        val minVal = if (minutes == null || minutes != 0) "${minutes}min" else ""
        return "$hourVal $minVal"
    }

}
