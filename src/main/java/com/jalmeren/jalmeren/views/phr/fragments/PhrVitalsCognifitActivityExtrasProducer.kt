/*
 * Returns the extras producer's result when that producer exists and gives non-null, else the
 * hosting activity's default creation extras, which throws if the fragment is detached.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PhrVitalsCognifitActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke() =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
