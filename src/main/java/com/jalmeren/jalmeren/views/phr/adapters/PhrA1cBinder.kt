/*
 * Exposes a vital-record list item to data binding as observable fields for an A1C row. Each
 * MediatorLiveData listens to the inherited source and, on every emission, casts the item to
 * VitalListModel.VitalsList and recomputes its own value, so all five fields refresh together when
 * a new item arrives. Three of them read keyed entries out of the item's vitalData after
 * converting it with toExtraData.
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

class PhrA1cBinder<T>(onItemClick: (T, position: Int, type: Type) -> Unit) : GenericBinder<T>(onItemClick),
    PhrA1CItems {

    override val a1cValue: MediatorLiveData<Float> = MediatorLiveData<Float>().also {
        // The cast throws ClassCastException if source emits anything other than a VitalsList, so
        // this binder must only be bound to such items; the same holds for every field below.
        it.addSource(source) { item ->
            item as VitalListModel.VitalsList
            // The safe calls give a null value when the extra data or its "A" entry is absent.
            it.value = item.vitalData.toExtraData()?.getFromExtraData("A")?.toFloat()
        }
    }

    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().also {
        it.addSource(source) { item ->
            item as VitalListModel.VitalsList
            it.value = Utils.convertLongToDateString(item.vitalDate.toLong(),
                Engine.getInstance().clinicDateAndTimeFormat
            )
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().also {
        it.addSource(source) { item ->
            item as VitalListModel.VitalsList
            it.value = item.vitalData.toExtraData()?.getFromExtraData("P")
        }
    }

    override val notes: MediatorLiveData<String> = MediatorLiveData<String>().also {
        it.addSource(source) { item ->
            item as VitalListModel.VitalsList
            it.value = item.vitalData.toExtraData()?.getFromExtraData("N")
        }
    }

    override val isEditModeOff: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.addSource(source) { item ->
            item as VitalListModel.VitalsList
            it.value = item.mode
        }
    }
}
