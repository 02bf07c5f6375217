/*
 * Presents one allergy as title and edit-mode LiveData for a list row and forwards clicks with the
 * row position.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrSingleAllergyBinder(private val genericItemListener: GenericItemListener<RUserAllergy>) {
    private var data = MutableLiveData<RUserAllergy>()
    private var isInEditMode = false
    /**
     * Defaults to 0, so a click before `bind` reports position 0 with a null allergy.
     */
    private var position: Int = 0

    val title: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            value = it.allergyName
        }
    }

    // Re-evaluated whenever a new allergy is bound
    val isEditModeEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The plain flag is read only when `data` changes, so the flag is not republished unless a
        // new allergy is bound.
        addSource(data) {
            value = isInEditMode
        }
    }

    fun bind(data: RUserAllergy, pos: Int, isInEditMode: Boolean = false) {
        // Must be assigned before `data.value`, or the mediator would publish the previous row's
        // flag.
        this.isInEditMode = isInEditMode
        this.data.value = data
        this.position = pos
    }

    fun onClick() {
        genericItemListener.clickItem(this.data.value, position)
    }
}
