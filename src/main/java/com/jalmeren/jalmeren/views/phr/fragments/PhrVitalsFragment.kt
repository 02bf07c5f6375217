/*
 * Shows a grid of vital-sign categories supplied by PhrVitalsViewModel, with a toolbar that has a
 * back button and a Devices link, and opens the matching detail screen when an item is tapped.
 * onCreateView inflates the binding and attaches the lazily built adapter. onViewCreated then sets
 * the toolbar text and submits the grid data. The adapter's click callback maps each item's key to
 * a navigation action.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.activities.newview.MyDevicesActivity
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsAdapter
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class PhrVitalsFragment : Hilt_PhrVitalsFragment() {

    /**
     * Assigned in onCreateView and replaced each time the view is rebuilt, so it must not be read
     * before that call.
     */
    private lateinit var binding: FragmentPhrVitalsBinding

    private val viewModel by viewModels<PhrVitalsViewModel>()

    private val phrViewModel by viewModels<PhrViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentPhrVitalsBinding.inflate(inflater)

        // Reading adapter here triggers its lazy construction, so the same adapter instance is
        // reused if the view is recreated.
        binding.rvPhrVitalsList.adapter = adapter

        // Lets data-binding expressions in the layout observe LiveData, tied to this fragment's
        // lifecycle.
        binding.lifecycleOwner = this@PhrVitalsFragment

        // Show the toolbar back button and route it to the activity's back handling
        val imgBack: AppCompatImageView = binding.imgBack
        imgBack.visibility = View.VISIBLE
        imgBack.setImageResource(R.drawable.back_icon_w)
        imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the exact string "true" selects the custom text color; any other resource value
        // falls back to white.
        val txtColor = if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        // [ SET TOOLBAR TITLE & COLOR ]
        Utils.state(binding.tvCenterTitle, 0, "Vitals", txtColor)
        Utils.state(binding.tvFirstEnd, 0, "Devices", txtColor)

        // Opens the devices screen as a separate activity rather than through the navigation
        // graph.
        binding.tvFirstEnd.setOnClickListener {
            startActivity(Intent(requireContext(), MyDevicesActivity::class.java))
        }


        // Runs on every view creation, so the grid is rebuilt from setHomeGrid() each time rather
        // than kept from before.
        adapter.submitGenericData(viewModel.setHomeGrid())
    }


    private val adapter by lazy {
        // Keys are lowercased with Locale.ROOT so matching does not depend on the device language.
        // For example, a key of "BP" still reaches the blood pressure screen. Any key not listed
        // is ignored and nothing happens. "cog" navigates straight to a destination id instead of
        // an action.
        PhrVitalsAdapter<HomeViewModel>(this) { homeModel, _, _ ->
            when (homeModel.key.lowercase(Locale.ROOT)) {
                "t" -> findNavController().navigate(R.id.action_vitalFragment_to_temperatureFrag)
                "po" -> findNavController().navigate(R.id.action_vitalFragment_to_pulseOxiMeterFrag)
                "bp" -> findNavController().navigate(R.id.action_vitalFragment_to_bloodPressureFrag)
                "h" -> findNavController().navigate(R.id.action_vitalFragment_to_heightFrag)
                "bm" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsBodyMeasurementFragment)
                "s" -> findNavController().navigate(R.id.action_vitalFragment_to_vitalScoreFrag)
                "pf" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsPeakLevelFragment)
                "ecg" -> findNavController().navigate(R.id.action_vitalFragment_to_ecgVitalsFrag)
                "c" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsCholesterolFragment)
                "inr" -> findNavController().navigate(R.id.action_vitalFragment_to_proTimeINRFrag)
                "at" -> findNavController().navigate(R.id.action_vitalFragment_to_asthmaTriggersFrag)
                "w" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsWeighAndBmiFragment)
                "pl" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsPainLevelFragment)
                "e" -> findNavController().navigate(R.id.action_vitalFragment_to_emotionsFrag)
                "sp" -> findNavController().navigate(R.id.action_vitalFragment_to_phrVitalsSleepingPatternsFragment)
                "dm" -> findNavController().navigate(R.id.action_vitalFragment_to_phrDiabetesManagementFragment)
                "cog" -> findNavController().navigate(R.id.phrVitalsCognifitFragment)
            }
        }
    }

}
