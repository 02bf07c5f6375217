/*
 * Follows the procedures adapter pattern with the protime/INR row layout: each bind creates a
 * PhrProtimeINRBinder, binds the item and position, and runs pending bindings right away.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrProtimeINRAdapter<T>(viewLifecycleOwner: LifecycleOwner, onItemClick: (T, Int, Type) -> Unit) :
    GenericAdapter<T>(viewLifecycleOwner, R.layout.list_item_phr_protime_inr,
        onItemClick, { viewDataBinding, data, position ->
            val binder = PhrProtimeINRBinder(onItemClick)
            viewDataBinding.setVariable(2, binder)
            binder.bind(data, position)
            viewDataBinding.executePendingBindings()
        }
    )
