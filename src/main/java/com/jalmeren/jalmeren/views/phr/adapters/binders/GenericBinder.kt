/*
 * Generic row binder: bind stores an item of any type with its position, source exposes it, and
 * onClick passes the item, position and a click type to the supplied callback.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class GenericBinder<T>(private val onItemClick: (T, Int, Type) -> Unit) {
    private var data = MutableLiveData<T>()
    val source: LiveData<T> = data
    @JvmName("sourceValue") fun getSource(): LiveData<T> = source
    private var position = 0

    fun bind(data: Any, pos: Int) {
        @Suppress("UNCHECKED_CAST")
        this.data.value = data as T
        position = pos
    }

    fun onClick(type: Type? = Type.Item) {
        data.value?.let { item -> type?.let { onItemClick(item, position, it) } }
    }
}
