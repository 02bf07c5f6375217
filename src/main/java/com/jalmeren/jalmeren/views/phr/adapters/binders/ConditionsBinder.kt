/*
 * Wraps one condition entry for a list row. bind stores the entry and its position, and the
 * description, entered date, source label and selection flag update from it as LiveData. The date
 * and source are read from the entry's extra data. onClick hands the bound entry and its position
 * back to the listener.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData

class ConditionsBinder(private val listener: GenericItemListener<UserConditionList>) {
    private var userCondition = MutableLiveData<UserConditionList>()

    private var position = 0

    var isInEditMode: Boolean = false

    var isFromAssessment: Boolean = false

    var condition: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(userCondition) { value = it.description }
    }

    var date: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(userCondition) {
            // If there is no extra data or no "dateEntered" key, the date is an empty string
            // rather than null.
            value = it?.extraData?.let { extra -> Utils.toExtraData(extra) }?.getFromExtraData("dateEntered") ?: ""
        }
    }

    var source: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(userCondition) {
            // When no source is found, the label still reads "Source: " followed by nothing.
            value =
                "Source: ${it?.extraData?.let { extra -> Utils.toExtraData(extra) }?.getFromExtraData("sourceName") ?: ""}"
        }
    }

    var isSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(userCondition) {
            value = it.isSelected
        }
    }

    fun bind(userCondition: UserConditionList, position: Int, isFromAssessment: Boolean, isInEditMode: Boolean) {
        this.userCondition.value = userCondition
        this.position = position
        this.isInEditMode = isInEditMode
        this.isFromAssessment = isFromAssessment
    }

    fun onClick() {
        listener.clickItem(userCondition.value, position)
    }
}
