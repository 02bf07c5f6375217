/*
 * Binds cholesterol vitals rows by passing GenericAdapter a callback that builds and attaches a
 * PhrVitalsCholesterolBinder for each item it binds.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.annotation.LayoutRes
import com.jalmeren.jalmeren.oem.BR
import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrVitalsCholesterolAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    @LayoutRes layoutId: Int,
    onItemClick: (data: T, position: Int, type: Type) -> Unit
) : GenericAdapter<T>(
    viewLifecycleOwner,
    layoutId,
    onItemClick,
    onBindItem = { viewDataBinding, vitalsList, index ->
        run {
            // A new binder is made on each bind call; the binding variable is set before bind, and
            // executePendingBindings applies the values at once so a reused row does not show
            // stale data.
            PhrVitalsCholesterolBinder<T>(onItemClick).apply {
                viewDataBinding.setVariable(BR.binder, this)
                this.bind(data = vitalsList, pos = index)
                viewDataBinding.executePendingBindings()
            }
        }
    }
)
