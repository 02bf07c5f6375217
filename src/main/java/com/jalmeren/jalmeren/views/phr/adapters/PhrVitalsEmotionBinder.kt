/*
 * Turns one emotion vitals entry into the values an emotion row displays. Every field is a
 * MediatorLiveData fed by source from GenericBinder: on each emission the item is cast to
 * VitalListModel.VitalsList, so any other item type throws ClassCastException. Each field then
 * recomputes from the entry's own properties or from keys of the extra data parsed from vitalData,
 * and each field parses vitalData on its own.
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

class PhrVitalsEmotionBinder<T>(
    onItemClick: (item: T, position: Int, type: Type) -> Unit,
) : GenericBinder<T>(onItemClick), PhrVitalsEmotionItems {

    /**
     * Converts vitalDate with toLong, so it must hold a whole number, and formats it with the
     * clinic date and time format held by Engine.
     */
    override val vitalDate = MediatorLiveData<String>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                Utils.convertLongToDateString(it.vitalDate.toLong(),
                    Engine.getInstance().clinicDateAndTimeFormat)
            }
        }
    }

    /**
     * Null when vitalData yields no extra data or lacks key P.
     */
    override val userName = MediatorLiveData<String>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                it.vitalData.toExtraData()?.getFromExtraData("P")
            }
        }
    }

    /**
     * MoodID must parse as an Int or toInt throws; with no extra data or no MoodID the value is
     * null. The icon and text colour fields below repeat this same lookup.
     */
    override val emotion = MediatorLiveData<String>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                it.vitalData.toExtraData()?.let {
                    it.getFromExtraData("MoodID")?.let { moodId ->
                        getEmotionDetails(moodId.toInt()).emotion
                    }
                }
            }
        }
    }

    override val emotionIcon = MediatorLiveData<Int>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                it.vitalData.toExtraData()?.let {
                    it.getFromExtraData("MoodID")?.let { moodId ->
                        getEmotionDetails(moodId.toInt()).eIcon
                    }
                }
            }
        }
    }

    override val emotionTextColor = MediatorLiveData<Int>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                it.vitalData.toExtraData()?.let {
                    it.getFromExtraData("MoodID")?.let { moodId ->
                        getEmotionDetails(moodId.toInt()).emotionColor
                    }
                }
            }
        }
    }

    /**
     * Same null rule as userName, using key N.
     */
    override val note = MediatorLiveData<String>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let {
                it.vitalData.toExtraData()?.getFromExtraData("N")
            }
        }
    }

    override val isEditModeOff = MediatorLiveData<Boolean>().apply {
        addSource(source) {
            this.value = (it as VitalListModel.VitalsList).let { it.mode }
        }
    }

}
