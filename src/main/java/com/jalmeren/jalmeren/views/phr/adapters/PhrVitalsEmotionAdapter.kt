/*
 * Builds rows for emotion vitals by handing GenericAdapter a bind step that attaches a new
 * PhrVitalsEmotionBinder to each row's layout.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner

import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

/* Adapter for emotion vitals items. */
class PhrVitalsEmotionAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    layoutId: Int,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(viewLifecycleOwner, layoutId, onItemClick, { viewDataBinder, vitalsList, position ->
    val binder = PhrVitalsEmotionBinder(onItemClick).apply {
        viewDataBinder.setVariable(BR.binder, this)
        bind(vitalsList, position)
    }
    /**
     * Applies the bindings now, so the row shows this position's values at once.
     */
    viewDataBinder.executePendingBindings()
})
