/*
 * Binds one encounter row for a data-bound list: bind stores the item and its position, the two
 * mediators turn the item into a title and a formatted date string, and onClick reports the stored
 * item and position to the listener. bind must run before onClick, or the listener gets a null
 * item and position -1.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class PhrEncountersBinder(private val listener: GenericItemListener<Encounters.EncounterList>) {
    /**
     * Built once per binder from the clinic's date-and-time pattern and the device's default
     * locale.
     */
    var df: DateFormat = SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault())

    private val data = MutableLiveData<Encounters.EncounterList>()
    val title: LiveData<String>
    val dateTime: LiveData<String>
    private var position = -1

    init {
        // A mediator's source only pushes values while the mediator itself has an active observer,
        // so title updates only once the layout observes it.
        title = MediatorLiveData<String>().also { title ->
            title.addSource(data) {
                title.value = it.assessmentName
            }
        }

        dateTime = MediatorLiveData<String>().also { date ->
            date.addSource(data) {
                // A null created time sets the date to null rather than leaving the previous row's
                // date in place.
                date.value = it.created?.let { Utils.encountersDateTime(it) }
            }
        }
    }

    fun bind(item: Encounters.EncounterList, position: Int) {
        this.data.value = item
        this.position = position
    }

    fun onClick() {
        listener.clickItem(data.value, position)
    }
}
