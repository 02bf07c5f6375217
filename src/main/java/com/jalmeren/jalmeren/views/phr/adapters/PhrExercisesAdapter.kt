/*
 * Specialises GenericAdapter for exercise rows that use the list_item_exercises layout. Each bind
 * creates a fresh PhrExercisesBinder with the click callback and stores it in the layout's binder
 * variable. It then binds the item and position and flushes pending bindings at once.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrExercisesAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (item: T, position: Int, type: Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.list_item_exercises,
    onItemClick,
    onBindItem = { viewDataBinding, item, position ->
        val binder = PhrExercisesBinder(onItemClick)
        // data binding variable id of the binder
        viewDataBinding.setVariable(2, binder)
        binder.bind(item, position)
        viewDataBinding.executePendingBindings()
    }
)
