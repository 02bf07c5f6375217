/*
 * Turns one vitals entry into the observable values that a weight-and-BMI row shows. Each property
 * is a MediatorLiveData that listens to the inherited source and recomputes whenever source emits,
 * so all eight update from the same entry. Every listener casts the emitted item to
 * VitalListModel.VitalsList, so source must emit only that type. Six of them parse vitalData with
 * toExtraData and take one field from Utils.getWeightBmiElements, while the date and edit-mode
 * values read the entry directly.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

/**
 * The click callback goes straight to GenericBinder; the listeners below ignore T and rely on the
 * runtime cast instead.
 */
class PhrVitalsWeightAndBmiBinder<T>(onItemClick: (data: T, position: Int, type: Type) -> Unit) : GenericBinder<T>(
    onItemClick
), PhrVitalsWeightAndBmiItems {
    /**
     * Until source first emits, this and every other property here hold no value. The stored
     * vitalDate is turned into a Long and formatted with the clinic's date-and-time format from
     * the Engine singleton.
     */
    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            value = Utils.convertLongToDateString(
                vitalsModel.vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }
    /**
     * When toExtraData gives null, this property and the other five parsed ones are set to null
     * rather than keeping their last value.
     */
    override val setImageDrawable: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).weightImage }
        }
    }
    override val userName: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).userName }
        }
    }
    override val userNameColor: MediatorLiveData<Int?> = MediatorLiveData<Int?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).userNameColor }
        }
    }
    override val unit: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).unit }
        }
    }
    override val weight: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).weight }
        }
    }
    override val bmi: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            val extraDataMap = vitalsModel.vitalData.toExtraData()
            value = extraDataMap?.let { element -> Utils.getWeightBmiElements(element).bmiValue }
        }
    }
    /**
     * Copies the entry's mode flag as-is, so it still updates when vitalData cannot be parsed.
     */
    override val isEditModeOn: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            val vitalsModel = it as VitalListModel.VitalsList
            value = vitalsModel.mode
        }
    }

}
