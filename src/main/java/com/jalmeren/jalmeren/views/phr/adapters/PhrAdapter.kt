/*
 * Adapts items to the lvview row layout through GenericAdapter; each bind creates a fresh
 * PhrItemBinder, sets it on the row binding, loads the model and position, and then flushes the
 * binding.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrAdapter<T>(viewLifecycleOwner: LifecycleOwner, onItemClick: (T, position: Int, type: Type) -> Unit) :
    GenericAdapter<T>(viewLifecycleOwner, R.layout.lvview,
        onItemClick = onItemClick,
        onBindItem = { binding: ViewDataBinding, model: Any, position: Int ->
            PhrItemBinder(onItemClick)
                .apply {
                    // 2 is the generated binding variable id for the item binder
                    binding.setVariable(2, this)
                    bind(model, position)
                    // Applies the bound values at once rather than on the next frame, so a
                    // recycled row does not show the previous item's data.
                    binding.executePendingBindings()
                }
        })
