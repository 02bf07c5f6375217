/*
 * Turns one vital-sign record into observable display values for a temperature row. Each field is
 * a MediatorLiveData fed by the inherited source, so each new item the base binder publishes makes
 * every field recompute, and the getters required by PhrTemperatureItems hand these fields to the
 * layout. Every field casts the item to VitalListModel.VitalsList, so any other item type throws
 * ClassCastException. Most fields also parse its vitalData string into extra data again on their
 * own.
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

class PhrTemperatureBinder<T : Any?>(onItemClick: (item: T, position: Int, callType: Type) -> Unit) : GenericBinder<T>(
    onItemClick
), PhrTemperatureItems {
    /**
     * vitalDate must be a numeric string because toLong throws NumberFormatException otherwise;
     * the clinic format is read from the Engine singleton on each update.
     */
    private val vitalDate = MediatorLiveData<String>().apply {
        addSource(source) {
            value = Utils.convertLongToDateString(
                (it as VitalListModel.VitalsList).vitalDate
                    .toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }

    private val userName = MediatorLiveData<String>().apply {
        addSource(source) {
            val map = toExtraData((it as VitalListModel.VitalsList).vitalData)
            // When toExtraData gives null the value becomes null; otherwise it is the entry under
            // key "P".
            value = map?.let { extraData -> getFromExtraData(extraData, "P") }
        }
    }

    private val temperature = MediatorLiveData<String>().apply {
        addSource(source) {
            val map = toExtraData((it as VitalListModel.VitalsList).vitalData)
            // getTemperatureValueUnit returns a pair whose first is the value and second the unit;
            // this field and tempUnit each compute that pair separately.
            value = map?.let { extraData -> Utils.getTemperatureValueUnit(extraData) }?.first
        }
    }

    private val tempUnit = MediatorLiveData<String>().apply {
        addSource(source) {
            val map = toExtraData((it as VitalListModel.VitalsList).vitalData)
            value = map?.let { extraData -> Utils.getTemperatureValueUnit(extraData) }?.second
        }
    }

    private val note = MediatorLiveData<String>().apply {
        addSource(source) {
            val map = toExtraData((it as VitalListModel.VitalsList).vitalData)
            value = map?.let { extraData -> getFromExtraData(extraData, "N") }
        }
    }

    private val editModeOff = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            // The item's mode is passed through as is, with no conversion.
            value = (it as VitalListModel.VitalsList).mode
        }
    }

    override fun getVitalDate(): MediatorLiveData<String> {
        return vitalDate
    }

    override fun getUserName(): MediatorLiveData<String> {
        return userName
    }

    override fun getTemperature(): MediatorLiveData<String> {
        return temperature
    }

    override fun getTempUnit(): MediatorLiveData<String> {
        return tempUnit
    }

    override fun getNote(): MediatorLiveData<String> {
        return note
    }

    override fun isEditModeOff(): MediatorLiveData<Boolean> {
        return editModeOff
    }
}
