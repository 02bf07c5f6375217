/*
 * Adapts a HomeViewModel item into the icon, title and selection state that a row binds to. Each
 * MediatorLiveData listens to the inherited source and copies one field whenever a new item is
 * emitted.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrAddEmotionItemBinder<T>(onItemClick: (T, position: Int, type: Type) -> Unit) : GenericBinder<T>(onItemClick),
    PhrAddEmotionItems {

    override val icon = MediatorLiveData<Int>().also {
        // The cast throws ClassCastException unless source emits HomeViewModel instances, and the
        // same holds for the other two fields.
        it.addSource(source) { item ->
            item as HomeViewModel
            it.value = item.imageId
        }
    }

    override val title = MediatorLiveData<String>().also {
        it.addSource(source) { item ->
            item as HomeViewModel
            it.value = item.title
        }
    }


    override val isSelected = MediatorLiveData<Boolean>().also {
        it.addSource(source) { item ->
            item as HomeViewModel
            it.value = item.isSelected
        }
    }
}
