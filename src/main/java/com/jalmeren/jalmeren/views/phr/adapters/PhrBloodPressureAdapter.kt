/*
 * Configures the generic adapter for blood pressure rows by supplying the row layout, the click
 * callback and a binding lambda that builds a new binder for every bound item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrBloodPressureAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.layout_phr_blood_pressure_list_item,
    onItemClick,
    { viewDataBinding, vitalsList, pos ->
        PhrBloodPressureBinder(onItemClick, viewDataBinding.root).apply {
            // The layout reads the binder through this variable, so the variable must be set
            // before binding.
            viewDataBinding.setVariable(BR.binder, this)
            bind(vitalsList, pos)
            viewDataBinding.executePendingBindings()
        }
    }
)
