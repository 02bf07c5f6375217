/*
 * Maps each PhrCardContentModel that reaches the inherited source to the icon and title that
 * PhrItems requires. Any other item type fails the cast.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData

import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.models.PhrCardContentModel

class PhrItemBinder <T> (
    onItemClick: (item: T, position: Int, type: Type) -> Unit
) : GenericBinder<T>(onItemClick), PhrItems {

    /**
     * This only updates while the mediator is being observed.
     */
    override val icon = MediatorLiveData<Int>().apply {
        addSource(source) {
            value = (it as PhrCardContentModel).leadingIcon
        }
    }

    override val title = MediatorLiveData<String>().apply {
        addSource(source) {
            value = (it as PhrCardContentModel).title
        }
    }
}
