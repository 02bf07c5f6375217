/*
 * Lists asthma triggers using list_item_phr_asthma_triggers. Each row gets a new
 * PhrAsthmaTriggersBinder with the shared click callback.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

/**
 * The binder is set into the layout variable before bind, and pending bindings run immediately so
 * the row draws with current data.
 */
class PhrAsthmaTriggersAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: ((item: T, position: Int, type: Type) -> Unit)
) : GenericAdapter<T>(
    viewLifecycleOwner,
    genericLayout = R.layout.list_item_phr_asthma_triggers,
    onItemClick = onItemClick,
    onBindItem = { viewDataBinding, vitalsList, position ->
        val binder = PhrAsthmaTriggersBinder(onItemClick)
        viewDataBinding.setVariable(2, binder)
        binder.bind(vitalsList, position)
        viewDataBinding.executePendingBindings()
    }
)
