/*
 * Calls the wrapped owner producer on every call and returns its result unchanged, without caching
 * it.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.lifecycle.ViewModelStoreOwner

class PhrVitalsCognifitOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
): Function0<ViewModelStoreOwner> {
    override operator fun invoke() = ownerProducer()
}
