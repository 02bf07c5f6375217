/*
 * Returns the hosting activity's view-model store, so view models fetched through it live at
 * activity scope.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PhrVitalsCognifitActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
