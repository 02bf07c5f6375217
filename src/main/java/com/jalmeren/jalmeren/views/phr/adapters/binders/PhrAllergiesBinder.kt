/*
 * Exposes one allergy entry to a row. bindData sets the entry, and the topic, the notes visibility
 * and a fixed notes text all derive from it.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.views.phr.models.PhrAllergiesModel

class PhrAllergiesBinder {

    private var data = MutableLiveData<PhrAllergiesModel>()
    private var position = 0

    val topic: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) { value = it.category }
    }

    val shouldHideNotes: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(data) {
            // Case is ignored, so "Food" or "ENVIRONMENTAL" hides the notes, while any other
            // category, such as "Drug", shows them.
            value = it.category.equals("food", true) || it.category.equals("environmental", true)
        }
    }

    val notes: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            value = "Not used for interaction check"
        }
    }

    fun bindData(data: PhrAllergiesModel, pos: Int) {
        this.data.value = data
        this.position = pos
    }
}
