/*
 * Turns each vitals item from the binder's source into display values for a body-measurement row:
 * a formatted date, an edit-mode flag, and seven strings read from the item's extra data by key.
 * Every field is a MediatorLiveData that subscribes to the same source when the binder is built,
 * so all fields update together on each emission. The source must emit VitalListModel.VitalsList
 * objects, since every observer casts to that type.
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

/**
 * Generic in T only to match GenericBinder; the observers below still cast each emitted value to
 * VitalsList.
 */
class PhrVitalsBodyMeasurementBinder<T>(
    onItemClick: (data: T, position: Int, type: Type) -> Unit) :
    GenericBinder<T>(onItemClick), PhrVitalsBodyMeasurementItems {

    /**
     * Parses vitalDate to a Long and formats it with the clinic date-and-time format, which is
     * read from Engine on every emission.
     */
    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            this.value = Utils.convertLongToDateString(
                (it as VitalListModel.VitalsList).vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            // vitalData is parsed again in each field's observer on every emission; if toExtraData
            // gives null, the field's value becomes null.
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("P")
        }
    }

    /**
     * Same pattern as userName, reading key "C".
     */
    override val chest: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("C")
        }
    }

    override val arm: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("A")
        }
    }

    override val waist: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("W")
        }
    }

    override val hips: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("H")
        }
    }

    /**
     * Same pattern as userName; each measurement field reads its own key, and keys must match
     * those used when the extra data was written.
     */
    override val thigh: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("T")
        }
    }

    override val calf: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(getSource()) {
            val extraData = (it as VitalListModel.VitalsList).vitalData.toExtraData()
            this.value = extraData?.getFromExtraData("CA")
        }
    }

    /**
     * Copies the item's mode flag as emitted, so toggling mode on the source item updates the row.
     */
    override val isEditModeOn: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(getSource()) {
            this.value = (it as VitalListModel.VitalsList).mode
        }
    }
}
