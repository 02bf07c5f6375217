/*
 * Fixes the row layout to layout_emotion_item. It gives GenericAdapter a bind step that makes a
 * new PhrAddEmotionItemBinder on each call, sets it on the binding, and then binds the item and
 * position.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalEmotionItemAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner, R.layout.layout_emotion_item, onItemClick,
    { dataBinding, item, position ->
        val binder = PhrAddEmotionItemBinder(onItemClick)
        // 2 is the data binding variable id of the binder
        dataBinding.setVariable(2, binder)
        binder.bind(item, position)
        /**
         * Forces the values to apply now rather than on the next frame.
         */
        dataBinding.executePendingBindings()
    }) {
}
