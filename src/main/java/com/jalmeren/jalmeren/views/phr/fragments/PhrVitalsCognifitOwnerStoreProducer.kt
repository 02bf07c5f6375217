/*
 * Returns the store of the lazily created owner. The first call creates that owner, and later
 * calls reuse the same instance.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PhrVitalsCognifitOwnerStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke() = owner.value.viewModelStore
}
