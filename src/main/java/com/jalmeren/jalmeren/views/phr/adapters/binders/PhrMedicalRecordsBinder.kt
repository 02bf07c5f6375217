/*
 * Binds one medical-record row: bind stores the position, the item and an edit-mode flag, two
 * mediators turn the stored item into a title and a date string, and onClick hands the current
 * item and position to the listener. Until bind runs, onClick passes a null item and position -1.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.model.MedicalRecordList.MedicalRecordsList
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.listener.GenericItemListener

class PhrMedicalRecordsBinder(private val listener: GenericItemListener<MedicalRecordsList>) {
    private var position = -1
    /**
     * Only the value passed to bind sets this.
     */
    var isInEditMode = false

    private val data = MutableLiveData<MedicalRecordsList>()

    val title: LiveData<String>
    val recordDate: LiveData<String>
    init {
        title = MediatorLiveData<String>().also { title ->
            title.addSource(data) {
                title.value = it.title
            }
        }

        recordDate = MediatorLiveData<String>().also { recordDate ->
            recordDate.addSource(data) {
                // A missing recordDate is passed as 0L rather than skipped, so it is still
                // formatted with the clinic date pattern instead of clearing the field.
                recordDate.value = Utils.convertLongToDateString(
                    it.recordDate?.toLong() ?: 0L,
                    Engine.getInstance().clinicDateFormat
                )
            }
        }
    }

    fun bind(item: MedicalRecordsList, position: Int, isInEditMode: Boolean) {
        this.position = position
        // Setting data makes each observed mediator recompute at once on this thread.
        this.data.value = item
        this.isInEditMode = isInEditMode
    }

    fun onClick() {
        listener.clickItem(data.value, position)
    }
}
