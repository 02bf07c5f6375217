/*
 * Turns one blood glucose vital record into observable display fields for a list row. Every field
 * is a MediatorLiveData fed by the inherited source, so each new item sent through source
 * recomputes all of them. Each listener casts the item to VitalListModel.VitalsList, and most then
 * parse vitalData into an extra-data map and read one key. The meal label goes through a separate
 * lookup that maps a stored meal id to a display name.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.fragments.PhrAddBloodGlucoseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getItemPositionByName
import com.jalmeren.jalmeren.views.phr.utils.toExtraData

class PhrBloodGlucoseBinder<T>(
    onItemClick: (data: T, position: Int, openType: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrBloodGlucoseItems {

    override val vitalDate: MediatorLiveData<String>

    override val userName: MediatorLiveData<String>
    override val mealType: MediatorLiveData<String>

    override val notes: MediatorLiveData<String>

    override val glucoseValue: MediatorLiveData<String>

    override val glucoseUnit: MediatorLiveData<String>

    override val insulinConsumed: MediatorLiveData<String>

    override val isEditModeOff: MediatorLiveData<Boolean>

    init {
        vitalDate = MediatorLiveData<String>().also {
            // vitalDate is held as text, so a non-numeric value makes toLong throw; the number is
            // shown in the clinic's date-and-time format.
            it.addSource(source) { dataModel ->
                val latData =
                    (dataModel as VitalListModel.VitalsList).vitalDate.toLong()
                it.value = Utils.convertLongToDateString(
                    latData,
                    Engine.getInstance().clinicDateAndTimeFormat
                )
            }
        }
        userName = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                val extraData =
                    (dataModel as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData(
                        "P"
                    )
                it.value = extraData
            }
        }
        mealType = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                it.value = getMealType(dataModel)
            }
        }
        notes = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                val extraData =
                    (dataModel as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData(
                        "N"
                    )
                it.value = extraData
            }
        }
        glucoseValue = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                val data=(dataModel as VitalListModel.VitalsList).vitalData.toExtraData()
                // getBloodGlucoseUnit returns a pair: its first element feeds glucoseValue and its
                // second feeds glucoseUnit in the next block, which parses vitalData again on its
                // own.
                val extraData =
                    data?.let { map -> Utils.getBloodGlucoseUnit(map) }
                it.value = extraData?.first
            }
        }
        glucoseUnit = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                val extraData =
                    (dataModel as VitalListModel.VitalsList).vitalData.toExtraData()?.let { map -> Utils.getBloodGlucoseUnit(map) }
                it.value = extraData?.second
            }
        }

        insulinConsumed = MediatorLiveData<String>().also {
            it.addSource(source) { dataModel ->
                val hasInsulin =
                    (dataModel as VitalListModel.VitalsList).vitalData.toExtraData()?.getFromExtraData(
                        "insulin"
                    ).toBoolean()
                it.value =  if (hasInsulin) Utils.localizedString("kTooMuchInsulin") else ""
            }
        }
        isEditModeOff = MediatorLiveData<Boolean>().also{
            it.addSource(source){ dataModel ->
                it.value= (dataModel as VitalListModel.VitalsList).mode
            }
        }
    }

    /**
     * Finds the meal id's index in arrMealId and returns the arrMeal entry at that index. A
     * missing id gives an empty string, and so does an index outside arrMeal, which lands in the
     * catch. The try wraps only the indexing step; the cast, the parsing and the id lookup sit
     * outside it.
     */
    private fun getMealType(it: T): String {
        val vitalData = (it as VitalListModel.VitalsList).vitalData
        val mealId = vitalData.toExtraData()?.getFromExtraData("meal")
        val itemPosition = mealId?.let { id -> PhrAddBloodGlucoseFragment().arrMealId.getItemPositionByName(id) }
        return try {
            itemPosition?.let { position -> PhrAddBloodGlucoseFragment().arrMeal[position] } ?: ""
        } catch (e: Exception) {
            ""
        }
    }


}
