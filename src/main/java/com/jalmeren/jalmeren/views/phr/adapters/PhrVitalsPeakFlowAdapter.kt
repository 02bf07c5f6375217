/*
 * Adapts peak-flow items by creating a new PhrVitalsPeakFlowBinder for each bind. It passes that
 * binder to the item's binding and binds the data at its position.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsPeakFlowAdapter<T : Any>(
    viewLifecycleOwner: LifecycleOwner,
    layoutId: Int,
    onItemClick: (data: T, viewId: Int, type: Type) -> Unit
) :
    GenericAdapter<T>(
        viewLifecycleOwner,
        layoutId,
        onItemClick,
        { binding, data, position ->
            val binder = PhrVitalsPeakFlowBinder(onItemClick)
            // 2 is the binding variable id of the item's binder
            binding.setVariable(2, binder)
            binder.bind(data, position)
            /**
             * Runs the pending binding now, not on the next frame.
             */
            binding.executePendingBindings()
        }
    )
