/*
 * Configures the generic adapter for condition search results. Each bind creates a
 * PhrConditionSearchBinder and sets it as the layout's binder variable. It then binds the item and
 * its position and flushes pending bindings.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrConditionSearchAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.phr_conditions_search_lay,
    onItemClick,
    { viewDataBinding, drugSearchResponse, pos ->
        PhrConditionSearchBinder(onItemClick).apply {
            viewDataBinding.setVariable(BR.binder, this)
            bind(drugSearchResponse, pos)
            viewDataBinding.executePendingBindings()
        }
    }
)
