/*
 * Adapts GenericAdapter to rows that use the blood glucose layout. Each bind creates a fresh
 * PhrBloodGlucoseBinder that carries the click callback, hands it to the row's binding, and loads
 * the row's data and position into it.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrBloodGlucoseAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (data: T, position: Int, openType: Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.list_item_phr_blood_glucose,
    onItemClick,
    { binding, dataModel, position ->
        val binder = PhrBloodGlucoseBinder<T>(onItemClick)
        // data binding variable id that receives the binder
        binding.setVariable(2, binder)
        binder.bind(dataModel, position)
        /**
         * Flushes the binding right away so the row shows this item's values before it is drawn.
         */
        binding.executePendingBindings()

    }) {
}
