/*
 * Binds pain-level rows through GenericAdapter, giving each bound row its own
 * PhrVitalsPainLevelBinder.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

/**
 * Each bind creates a new binder with the adapter's onItemClick and sets it as the layout's binder
 * variable before binder.bind runs. Then executePendingBindings applies the values at once.
 */
class PhrVitalsPainLevelAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    layoutId: Int,
    onItemClick: (item: T, position: Int, type: Type) -> Unit,
) : GenericAdapter<T>(
    viewLifecycleOwner = viewLifecycleOwner,
    genericLayout = layoutId,
    onItemClick = onItemClick,
    onBindItem = { viewDataBinding, item, position ->
        val binder = PhrVitalsPainLevelBinder<T>(
            onItemClick =
                onItemClick,
        )
        viewDataBinding.setVariable(BR.binder, binder)
        binder.bind(item, position)
        viewDataBinding.executePendingBindings()
    }
)
