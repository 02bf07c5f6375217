/*
 * Weight-and-BMI row adapter. For each item it creates a PhrVitalsWeightAndBmiBinder, registers it
 * on the row's binding and binds the item and position. executePendingBindings then applies the
 * values at once rather than on the next frame.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsWeightAndBmiAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    @LayoutRes layoutId: Int,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(viewLifecycleOwner,
    layoutId,
    onItemClick,
    { binding, item, position ->
    PhrVitalsWeightAndBmiBinder(onItemClick).apply {
        // data binding variable id of the binder
        binding.setVariable(2, this)
        bind(item, position)
        binding.executePendingBindings()
    }
})
