/*
 * Configures the generic adapter for ECG rows. Each bind creates a PhrEcgItemBinder and sets it as
 * the binder variable. It then binds the item and position and flushes bindings at once.
 */
package com.jalmeren.jalmeren.views.phr.adapters

import androidx.lifecycle.LifecycleOwner
import com.jalmeren.jalmeren.oem.BR
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type

class PhrEcgAdapter<T>(
    viewLifecycleOwner: LifecycleOwner,
    onItemClick: (T, Int, Type) -> Unit
): GenericAdapter<T>(
    viewLifecycleOwner,
    R.layout.row_phr_ecg,
    onItemClick,
    { viewDataBinding, any, pos ->
        PhrEcgItemBinder(onItemClick).apply {
            viewDataBinding.setVariable(BR.binder, this)
            bind(any,pos)
            viewDataBinding.executePendingBindings()
        }
    }
)
