/*
 * Adapter for sleeping-pattern vitals rows that builds a new PhrVitalsSleepingPatternsBinder on
 * every bind, so no binder state carries over between rows.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsSleepingPatterns<T>(
    viewLifecycleOwner: LifecycleOwner,
    layoutId: Int,
    onItemClick: (T, Int, Type) -> Unit
) :
    GenericAdapter<T>(
        viewLifecycleOwner,
        layoutId,
        onItemClick,
        { viewDataBinding, vitalsList, position ->
            val phrVitalsSleepingPatternsBinder =
                PhrVitalsSleepingPatternsBinder(onItemClick = onItemClick)
            viewDataBinding.setVariable(2, phrVitalsSleepingPatternsBinder)
            phrVitalsSleepingPatternsBinder.bind(vitalsList, position)
            /**
             * Applies the bound values at once instead of on the next frame, so a reused row never
             * shows the previous item.
             */
            viewDataBinding.executePendingBindings()
        })
