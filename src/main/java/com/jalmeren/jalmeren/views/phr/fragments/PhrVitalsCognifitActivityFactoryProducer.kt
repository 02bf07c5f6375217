/*
 * Returns the hosting activity's default view-model factory on each call; it throws if the
 * fragment is detached.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PhrVitalsCognifitActivityFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
