/*
 * Turns each JSON object emitted by the inherited source into the values a cognifit vitals row
 * binds to. Every property is a MediatorLiveData that registers source when built and recomputes
 * on each emission, which LiveData delivers only while the mediator has an active observer. Only
 * the date and value come from the JSON, while name and note are set empty.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

import org.json.JSONObject

/* Binds a cognifit vitals item to the view. */
class PhrVitalsCognifitBinder<T>(onItemClick: (T, Int, Type) -> Unit) : GenericBinder<T>(onItemClick),
    PhrVitalsCognifitItems {

    override val vitalDate: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) {json->
                val dateLong = (json as JSONObject)["vitalDate"].toString().toLong()
                it.value = Utils.convertLongToDateString(dateLong, Engine.getInstance().clinicDateAndTimeFormat)
            }
        }

    override val userName: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { _ ->
                it.value = ""
            }
        }

    override val painLevel: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { json ->
                 it.value = (json as JSONObject)["value"].toString()
            }
        }

    override val note: MediatorLiveData<String> =
        MediatorLiveData<String>().also {
            it.addSource(source) { _ ->
                it.value = ""
            }
        }

    // Always false
    override val isEditModeOff: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().also {
            it.addSource(source) { _ ->
                it.value = false
            }
        }
}
