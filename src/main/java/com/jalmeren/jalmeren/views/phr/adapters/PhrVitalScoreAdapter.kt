/*
 * Gives GenericAdapter a bind step that builds a new PhrVitalsScoreBinder on each call, sets it on
 * the row binding with the caller's layout, and then binds the item and position.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalScoreAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    layoutId: Int,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(viewLifecycleOwner, layoutId, onItemClick, { dataBinding, vitalsList, position ->
    val binder = PhrVitalsScoreBinder(onItemClick)
    // 2 is the data binding variable id of the binder
    dataBinding.setVariable(2, binder)
    binder.bind(vitalsList, position)
    /**
     * Applies the binding at once instead of on the next frame.
     */
    dataBinding.executePendingBindings()
}) {
}
