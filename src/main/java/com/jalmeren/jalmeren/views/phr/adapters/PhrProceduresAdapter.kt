/*
 * Supplies GenericAdapter with the procedure row layout and a bind step that, on every bind,
 * creates a new PhrProceduresBinder, binds the item and position, and flushes pending bindings at
 * once.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrProceduresAdapter<T>(viewLifeCycleOwner: LifecycleOwner, onItemClick: (T, Int, Type) -> Unit) :
    GenericAdapter<T>(viewLifeCycleOwner, R.layout.list_item_procedures, onItemClick, { viewDataBinding, data, position ->
        val binder = PhrProceduresBinder(onItemClick)
        viewDataBinding.setVariable(2, binder)
        binder.bind(data, position)
        viewDataBinding.executePendingBindings()
    })
