/*
 * Exposes a title, a subtitle and a leading icon. Each is a MediatorLiveData that follows the
 * inherited source and copies one field from each value it emits.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.MediatorLiveData
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.views.phr.adapters.binders.GenericBinder
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsBinder<T>(onItemClick: (T, Int, Type) -> Unit): GenericBinder<T>(onItemClick), PhrVitalsItems {

    override val title: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        // addSource forwards emissions only while this mediator has active observers.
        addSource(source) {
            // The source must emit a HomeViewModel, because any other value fails this cast even
            // though the class is generic in T.
            value = (it as HomeViewModel).title
        }
    }

    override val subTitle: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(source) {
            // The description can be null, so the subtitle is typed String?.
            value = (it as HomeViewModel).description
        }
    }

    override val leadingIcon: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(source) {
            value = (it as HomeViewModel).imageId
        }
    }


}
