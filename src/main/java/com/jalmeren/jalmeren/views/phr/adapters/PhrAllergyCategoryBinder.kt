/*
 * Exposes one allergy category's title, subtitle and icon as LiveData for a row. Each field is a
 * MediatorLiveData that watches the GenericBinder source and copies one value from each item it
 * receives.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrAllergyCategoryBinder<T>(onItemClick: (item: T, position: Int, type: Type) -> Unit) :
    GenericBinder<T>(onItemClick), PhrAllergiesCategoryBinder {

    override val title: MediatorLiveData<String> =
        MediatorLiveData<String>().apply {
            // Values arrive only while this LiveData has an active observer, such as the
            // lifecycle-bound layout.
            addSource(getSource()) {
                // Source items must be AllergyCategoriesModel; any other type throws
                // ClassCastException here.
                val model = it as AllergyCategoriesModel
                value = model.title
            }
        }

    override val subTitle: MediatorLiveData<String> =
        MediatorLiveData<String>().apply {
            addSource(getSource()) {
                val model = it as AllergyCategoriesModel
                value = model.subTitle
            }
        }

    override val leadingIcon: MediatorLiveData<Int> =
        MediatorLiveData<Int>().apply {
            addSource(getSource()) {
                val model = it as AllergyCategoriesModel
                // Holds a drawable resource id, not an image.
                value = model.leadingImageDrawable
            }
        }

}
