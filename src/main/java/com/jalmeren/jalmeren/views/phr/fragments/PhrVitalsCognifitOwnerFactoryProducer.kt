/*
 * Uses the owner's default view-model factory when the owner offers one, otherwise the fragment's
 * own default factory. Reading owner.value forces the lazy owner, so the owner is created on the
 * first call.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PhrVitalsCognifitOwnerFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke() =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
