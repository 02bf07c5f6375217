/*
 * Plugs the temperature row layout into GenericAdapter. For each bound item it makes a new
 * PhrTemperatureBinder with the click callback, attaches it to the row binding, feeds it the item
 * and position, then flushes the bindings.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrTemperatureAdapter<T : Any>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (item: T, position: Int, callType: Type) -> Unit
) : GenericAdapter<T>(viewLifecycleOwner, R.layout.list_item_phr_temperature, onItemClick, { itemBinding, item, position ->
    val binder = PhrTemperatureBinder(onItemClick)
    // Generated data-binding variable id for the item binder
    itemBinding.setVariable(2, binder)
    binder!!.bind(item, position)
    itemBinding.executePendingBindings()
})
