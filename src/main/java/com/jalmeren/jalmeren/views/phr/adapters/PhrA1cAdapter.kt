/*
 * Fixes GenericAdapter to the A1C row layout; every bind builds a new PhrA1cBinder around
 * onItemClick and gives it the item and position.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrA1cAdapter<T>(
    viewLifecycleOwner: LifecycleOwner, onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.list_item_phr_a1c,
    onItemClick,
    { viewDataBinding: ViewDataBinding, vitalsList: Any, i: Int ->
        val binder = PhrA1cBinder(onItemClick)
        // data binding variable id of the layout's binder
        viewDataBinding.setVariable(2, binder)
        binder.bind(vitalsList,i)
        /**
         * Applies the new variable at once instead of on the next frame, so a recycled row shows
         * no stale data.
         */
        viewDataBinding.executePendingBindings()
    })
