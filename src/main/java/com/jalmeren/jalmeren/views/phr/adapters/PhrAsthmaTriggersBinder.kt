/*
 * Exposes one asthma-trigger vital record as a set of LiveData fields for a list item binding.
 * Every field is a MediatorLiveData that observes the same getSource() stream from GenericBinder.
 * Each field casts every emitted item to VitalListModel.VitalsList and recomputes its own value,
 * so all fields refresh together when the source emits. Most fields parse the record's vitalData
 * into extra data, read one key and map it through a Constants lookup array.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

/**
 * Item clicks go straight to GenericBinder; this class only adds the derived display fields that
 * PhrAsthmaTriggersItems requires.
 */
class PhrAsthmaTriggersBinder<T>(
        onItemClick: (T, position: Int, type: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrAsthmaTriggersItems {

    override val vitalDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // vitalDate is stored as text, so it is parsed to a Long before being formatted with
            // the clinic date and time format held by Engine.
            value = Utils.convertLongToDateString((it as VitalListModel.VitalsList).vitalDate.toLong(),
                    Engine.getInstance().clinicDateAndTimeFormat)
        }
    }

    override val userName: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            val s = (it as VitalListModel.VitalsList).vitalData
            // The P key is shown as stored, with no array lookup, and the value becomes null when
            // the extra data cannot be parsed or lacks the key.
            value = s.toExtraData()?.getFromExtraData("P")
        }
    }

    override val where: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // The stored where value is an index into Constants.arrWhere. If the extra data is
            // null or has no where key, index 0 is used, so such a record shows arrWhere[0].
            value = Constants.arrWhere[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("where")?.toInt() ?: 0]
        }
    }

    override val _when: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = Constants.arrWhen[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("when")?.toInt() ?: 0]
        }
    }

    /**
     * surrounding reads the surround key and falls back to index 0 in the same way as where.
     */
    override val surrounding = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = Constants.arrSurroundings[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("surround")?.toInt() ?: 0]
        }
    }
    override val condition: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // This field is driven by the activity key, not by a key named condition.
            value = Constants.arrCondition[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("activity")?.toInt() ?: 0]
        }
    }
    override val severity: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = Constants.arrSeverity[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("severity")?.toInt() ?: 0]
        }
    }
    override val remedy: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            value = Constants.arrRemedy[(it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("remedy")?.toInt() ?: 0]
        }
    }
    override val note: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(getSource()) {
            // Unlike the lookup fields, note has no fallback, so a record without an N key yields
            // null.
            value = (it as VitalListModel.VitalsList).vitalData
                    .toExtraData()
                    ?.getFromExtraData("N")
        }
    }
    override val isEditModeOff = MediatorLiveData<Boolean>().apply {
        addSource(getSource()) {
            // The record's mode flag is published as is, with no conversion.
            value = (it as VitalListModel.VitalsList).mode
        }
    }

}
