/*
 * Configures the generic adapter for drug search results. Each bind creates a PhrDrugSearchBinder
 * and makes it the layout's binder variable. It then binds the item and its position and flushes
 * pending bindings so the row updates at once.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrDrugSearchAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
): GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.phr_drug_search_item_lay,
    onItemClick,
    { viewDataBinding, strength, pos ->
        PhrDrugSearchBinder(onItemClick).apply {
            viewDataBinding.setVariable(BR.binder, this)
            bind(strength, pos)
            viewDataBinding.executePendingBindings()
        }

    }
)
