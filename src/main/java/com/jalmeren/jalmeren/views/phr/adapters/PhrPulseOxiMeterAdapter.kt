/*
 * Pulse-oximeter list adapter. For each row, GenericAdapter inflates the item layout and this
 * block creates a fresh item binder, attaches it to the layout binding, then binds the data and
 * index.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrPulseOxiMeterAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.phr_pulse_oxi_meter_item,
    onItemClick,
    { binding, data, index ->
        val binder = PhrPulseOxiMeterItemBinder(onItemClick, binding.root)
        binding.setVariable(2, binder)
        binder.bind(data, index)
        /**
         * Applies the bindings now rather than on the next frame.
         */
        binding.executePendingBindings()
    }
)
