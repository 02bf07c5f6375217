/*
 * Fixes the row layout to layout_phr_vitals_list_item. It gives GenericAdapter a bind step that
 * creates a new PhrVitalsBinder on each call, sets it on the binding, and then binds the item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(viewLifecycleOwner, R.layout.layout_phr_vitals_list_item, onItemClick, { dataBinding, vitals, position ->
    val binder = PhrVitalsBinder(onItemClick)
    // 2 is the data binding variable id of the binder
    dataBinding.setVariable(2, binder)
    binder.bind(vitals, position)
    /**
     * Applies the binding now, not on the next frame.
     */
    dataBinding.executePendingBindings()
}) {
}
