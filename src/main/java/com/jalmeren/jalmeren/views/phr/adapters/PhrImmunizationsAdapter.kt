/*
 * Builds immunization rows from list_item_immunizations and passes the click callback to both
 * GenericAdapter and each binder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrImmunizationsAdapter<T>(
    viewLifeCycleOwner: LifecycleOwner,
    onItemClick: ((T, Int, Type) -> Unit)
) : GenericAdapter<T>(
    viewLifeCycleOwner,
    R.layout.list_item_immunizations,
    onBindItem = { dataBinding, item, position ->
        PhrImmunizationsBinder<T>(onItemClick).also {
            // 2 is the generated data binding variable id of the binder
            dataBinding.setVariable(2, it)
        }.bind(item, position)
        dataBinding.executePendingBindings()
    },
    onItemClick = onItemClick
)
