/*
 * Holds one custom field for a row layout: bindData sets the entry, and the key and value LiveData
 * each copy the matching property of that entry whenever a new one arrives while they are
 * observed.
 */
package com.jalmeren.jalmeren.activities.newview

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class CustomFieldBinder {
    private val customField = MutableLiveData<CustomFields>()
    val key = MediatorLiveData<String>().apply {
        addSource(customField){
            value = it.key
        }
    }
    val value = MediatorLiveData<String>().apply {
        addSource(customField){
            value = it.value
        }
    }
    private var position: Int? = null

    fun bindData(messageData: CustomFields, position: Int){
        this.customField.value = messageData
        this.position = position
    }
}
