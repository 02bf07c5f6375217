/*
 * Configures GenericAdapter with the phr_search_lay layout and a bind step that creates a new
 * PhrSearchItemBinder for every bind.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrMedicationSearchAdapter <T>(category: String?, viewLifecycleOwner: LifecycleOwner, onItemClick: (item: T, position: Int, type: Type) -> Unit) :
    GenericAdapter<T>(
        viewLifecycleOwner, R.layout.phr_search_lay, onItemClick,
        { viewDataBinding, drugSearchResponse: Any, position: Int ->
            val binder = PhrSearchItemBinder(category, onItemClick)
            viewDataBinding.setVariable(2, binder)

            binder.bind(drugSearchResponse, position)
            /**
             * This applies the new binder at once, so a recycled row does not briefly show its
             * previous item.
             */
            viewDataBinding.executePendingBindings()
        }
    )
