/*
 * Supplies a ViewPager2 with exactly two pages: position 0 shows AllPatientFragment, and any other
 * position shows MyPatientFragment.
 */
package com.jalmeren.jalmeren.providerBlock.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalmeren.jalmeren.providerBlock.fragment.AllPatientFragment
import com.jalmeren.jalmeren.providerBlock.fragment.MyPatientFragment

class PatientMainAdapter(
    fa: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fa, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * getInstance is called each time the pager asks for a page, so whether a fresh fragment is
     * made depends on getInstance.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            AllPatientFragment.getInstance()
        } else MyPatientFragment.getInstance()
    }
}
