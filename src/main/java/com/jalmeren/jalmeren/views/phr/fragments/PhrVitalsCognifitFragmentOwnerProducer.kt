/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import androidx.fragment.app.Fragment

class PhrVitalsCognifitFragmentOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke() = fragment
}
