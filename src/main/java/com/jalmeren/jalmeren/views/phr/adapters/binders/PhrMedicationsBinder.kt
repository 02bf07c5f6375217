/*
 * Presents one medication entry as LiveData text, image and selection values for a list row.
 * `bind` stores the entry in `data`, stores the row position, and then parses the entry's
 * extra-data string into `extraData`. `name`, `dose`, `notes`, `image` and `isSelected` follow
 * `data`. `rx`, `date` and `source` follow the parsed map. `onClick` reports the bound entry and
 * its position to the listener.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.retrofit.MedicationList
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData

class PhrMedicationsBinder(private val listener: GenericItemListener<MedicationList>) {
    /**
     * Stays -1 until `bind` runs, so a click before any bind reports -1 with a null entry.
     */
    private var position = -1
    private var data = MutableLiveData<MedicationList>()

    // Parsed form of the bound medication's extra data string
    private var extraData = MutableLiveData<Map<String, Any>?>(HashMap())

    val name: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            value = it.packageName
        }
    }

    val dose: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            // A null dosage still yields the localized label followed by a trailing space.
            value = Utils.localizedString("kTextDosage") + " " + (it.dosage ?: "")
        }
    }

    val rx: LiveData<String> = MediatorLiveData<String>().apply {
        // When the entry has no extra data the map is null, so only the label and a space are
        // shown.
        addSource(extraData) {
            value = Utils.localizedString("kTextRx") + " " + (it?.let { extra ->
                extra.getFromExtraData("rx")
            } ?: "")
        }
    }

    val notes: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            value = it.notes
        }
    }

    val date: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(extraData) {
            // Unlike `rx` and `source`, the date carries no label, so missing data gives an empty
            // string.
            value = (it?.let { extra -> extra.getFromExtraData("dateEntered") } ?: "")
        }
    }

    val source: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(extraData) {
            value = Utils.localizedString("kSource") + ": " + (it?.let { extra ->
                extra.getFromExtraData("sourceName")
            } ?: "")
        }
    }

    val image: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(data) {
            value = it.imageURL
        }
    }

    val isSelected: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(data) {
            value = it.selectionState
        }
    }

    fun bind(list: MedicationList, position: Int) {
        this.data.value = list
        this.position = position
        // Runs after `data` is set and reads the entry back from it, so the map always belongs to
        // the entry just bound.
        extraData.value = data.value?.extraData?.let { Utils.toExtraData(it) }
    }

    fun onClick() {
        listener.clickItem(this.data.value, position)
    }
}
