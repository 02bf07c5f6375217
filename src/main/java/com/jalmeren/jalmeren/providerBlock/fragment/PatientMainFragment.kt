/*
 * Shows the provider's patients in two swipeable tabs, All Patients and My Patients, held in a
 * ViewPager2 whose pages come from PatientMainAdapter. When the view is inflated, the header title
 * is localized and the menu icon is hidden. On every resume a new adapter is set, and a
 * TabLayoutMediator links it to the tab bar and labels positions 0 and 1. The page-change
 * callback, registered once in onViewCreated, only logs the current index.
 */
package com.jalmeren.jalmeren.providerBlock.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPatientMainBinding
import com.jalmeren.jalmeren.providerBlock.Adapter.PatientMainAdapter
import com.jalmeren.jalmeren.utils.Engine
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PatientMainFragment : Fragment() {
    private lateinit var binding: FragmentPatientMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPatientMainBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        val headerTitle : AppCompatTextView = binding.root.findViewById(R.id.header_txt)
        headerTitle.text = Engine.getInstance().getLocalizedString("kPatients","Patients")
        val headerMenu : ImageView = binding.root.findViewById(R.id.onmenu)
        headerMenu.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
    }

    override fun onResume() {
        super.onResume()

        // The pages are hosted through childFragmentManager and this fragment's lifecycle, so they
        // belong to this fragment rather than to the activity.
        val pagerAdapter = PatientMainAdapter(childFragmentManager, lifecycle)
        binding.vpMainPatient.adapter = pagerAdapter
        // Runs on every resume, replacing the adapter and reattaching a mediator, so the tab
        // titles are read from Engine again each time.
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpMainPatient,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    0 -> {
                        tab.text =  Engine.getInstance().getLocalizedString("kAllPatient","All Patients")
                    }
                    1 -> {
                        tab.text =  Engine.getInstance().getLocalizedString("kMyPatient","My Patients")
                    }
                    else -> {
                        // Only two tabs get labels; any position above 1 throws here, with a
                        // localized message.
                        throw Resources.NotFoundException(
                            Engine.getInstance()
                                .getLocalizedString("kPositionNotFound", "Position Not Found")
                        )
                    }
                }
            }
        ).attach()
    }

    /**
     * Called once per view from onViewCreated; registering again on the same pager would add a
     * second logging callback.
     */
    fun listeners() {
        binding.vpMainPatient.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Logs currentItem rather than the position argument, so during a swipe it shows
                // the page the pager reports as current, not the one being scrolled.
                Log.e("", "Viewpager Index : " + binding.vpMainPatient.currentItem)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("", "Viewpager Index : " + binding.vpMainPatient.currentItem)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.e("", "Viewpager Index : " + binding.vpMainPatient.currentItem)
            }
        })
    }
}
