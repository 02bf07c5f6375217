/*
 * Chooses creation extras in order: the caller's producer if present and non-null, then the
 * owner's defaults if it offers a default factory, else CreationExtras.Empty. Reading owner.value
 * forces the lazy owner.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PhrVitalsCognifitOwnerExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke() = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
