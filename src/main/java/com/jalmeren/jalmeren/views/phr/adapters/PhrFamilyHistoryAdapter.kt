/*
 * Supplies a GenericAdapter that inflates phr_family_history_item and, for each row, creates a
 * fresh PhrFamilyHistoryBinder, attaches it and binds the item.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.google.gson.Gson

class PhrFamilyHistoryAdapter<T>(viewLifecycleOwner: LifecycleOwner, onItemClick: (item: T, type: Int, view: Type) -> Unit) :
    GenericAdapter<T>(viewLifecycleOwner,
        R.layout.phr_family_history_item,
        onItemClick,
    { viewDataBinding, item, type ->
        val familyHistoryBinder = PhrFamilyHistoryBinder(onItemClick)
        // binding variable id of the item binder
        viewDataBinding.setVariable(2, familyHistoryBinder)
        familyHistoryBinder.bind(item, type)
        /**
         * Applies the binding at once, so the row shows the new item before layout.
         */
        viewDataBinding.executePendingBindings()
    })

fun toExtraData(extraData: String): Map<String, Any> {
    val tempExtraData = HashMap<String, Any>()
    // Gson fills the raw HashMap with its default types, so JSON numbers arrive as Double.
    return Gson().fromJson(extraData, tempExtraData.javaClass)
}
