/*
 * Lists search results within one allergy category. Each row inflates phr_search_lay and gets a
 * fresh PhrSearchItemBinder, which carries the category and the click callback.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

/**
 * The binder is put into the layout variable before bind fills it. executePendingBindings then
 * applies the values at once instead of on the next frame.
 */
class PhrAllergyBasedOnCategoryAdapter<T>(
    category: String?,
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: ((item: T, position: Int, type: Type) -> Unit)
) : GenericAdapter<T>(
    viewLifecycleOwner, R.layout.phr_search_lay, onItemClick,
    onBindItem = { viewDataBinding, allergies, position ->
        val binder = PhrSearchItemBinder(category, onItemClick)
        viewDataBinding.setVariable(2, binder)
        binder.bind(allergies, position)
        viewDataBinding.executePendingBindings()
    })
