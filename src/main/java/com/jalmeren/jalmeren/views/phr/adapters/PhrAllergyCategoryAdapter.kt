/*
 * Lists allergy categories. Each row inflates layout_phr_allergy_category_item and gets its own
 * PhrAllergyCategoryBinder with the shared click callback.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

/**
 * A new binder is made for every bind, so no LiveData state carries over from the item a recycled
 * row showed before.
 */
class PhrAllergyCategoryAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: ((item: T, position: Int, type: Type) -> Unit)
) : GenericAdapter<T>(
    viewLifecycleOwner,
    genericLayout = R.layout.layout_phr_allergy_category_item,
    onItemClick = onItemClick,
    onBindItem = { viewDataBinding, vitals, position ->
        val binder = PhrAllergyCategoryBinder(onItemClick)
        viewDataBinding.setVariable(2, binder)
        binder.bind(vitals, position)
        viewDataBinding.executePendingBindings()
    }
)
