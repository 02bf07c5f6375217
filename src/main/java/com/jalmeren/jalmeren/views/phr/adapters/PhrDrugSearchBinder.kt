/*
 * Builds the title for a drug search row from the item published by the base binder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.fragments.MedicineDosageModal

class PhrDrugSearchBinder<T>(
    onItemClick: (T, Int, Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrDrugSearchItems {
    override val title: MediatorLiveData<String> =
        MediatorLiveData<String>().apply {
            addSource(source){
                // Every item must be a MedicineDosageModal or the cast throws. The title joins
                // name and doze with one space, so name Aspirin and doze 75mg give "Aspirin 75mg".
                val medicine = (it as MedicineDosageModal)
                value = medicine.name + " " + medicine.doze
            }
        }
}
