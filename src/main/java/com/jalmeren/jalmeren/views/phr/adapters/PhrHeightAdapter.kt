/*
 * Passes GenericAdapter the height row layout and a bind callback that wraps each item in a new
 * PhrHeightBinder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.databinding.ViewDataBinding
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrHeightAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: ((item: T, position: Int, type: Type) -> Unit)
) :
    GenericAdapter<T>(
        viewLifecycleOwner,
        R.layout.list_item_phr_height,
        onItemClick,
        fun(
            viewDataBinding: ViewDataBinding,
            item: Any,
            index: Int
        ) {
            /**
             * A new binder is made on each bind call, so a row never reuses another item's binder.
             */
            val binder = PhrHeightBinder(onItemClick)
            // Binding variable id 2 holds the height item
            viewDataBinding.setVariable(2, binder)
            binder.bind(item, index)
            /**
             * Applies the bindings now rather than on the next frame, so a recycled row does not
             * briefly show its old values.
             */
            viewDataBinding.executePendingBindings()
        }) {}
