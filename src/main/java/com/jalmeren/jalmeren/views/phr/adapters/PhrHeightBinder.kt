/*
 * Exposes one vital record as the observable fields of a height list row. Each property is a
 * MediatorLiveData fed by the binder's getSource(), so it recomputes whenever that source emits,
 * casting the item to VitalsList. The height, unit and visibility values all take one path:
 * vitalData is converted with toExtraData, passed to Utils.getHeightProps, and a single field is
 * picked from the result.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

class PhrHeightBinder<T>(
    onItemClick: (T, Int, Type) -> Unit
) : PhrHeightItems, GenericBinder<T>(onItemClick) {

    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // The source must emit VitalsList values, or this cast throws. The date is converted
            // with toLong, then formatted with the clinic date-and-time format from Engine.
            val vitalDate = (it as VitalsList).vitalDate.toLong()
            value = Engine.getInstance().clinicDateAndTimeFormat.let { format ->
                Utils.convertLongToDateString(vitalDate, format)
            }
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // If toExtraData yields null, the safe call sets the name to null instead of keeping
            // the previous value.
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.getFromExtraData("P")
        }
    }

    override val height1: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // Each height, unit and visibility property parses vitalData on its own on every
            // emission. A null extra data or props result sets the value to null.
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.height1
        }
    }

    override val height2: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.height2
        }
    }

    override val unit1: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.unit1
        }
    }

    override val unit2: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.unit2
        }
    }

    /**
     * A null props result leaves this flag null, not false.
     */
    override val height1visible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(getSource()) {
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.height1visibility
        }
    }

    override val height2visible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(getSource()) {
            value = ((it as VitalsList).vitalData)
                .toExtraData()
                ?.let { ed -> Utils.getHeightProps(ed) }
                ?.height2visibility
        }
    }

    /**
     * The mode value is copied straight through, with no parsing of vitalData.
     */
    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(getSource()) {
            value = (it as VitalsList).mode
        }
    }

}
