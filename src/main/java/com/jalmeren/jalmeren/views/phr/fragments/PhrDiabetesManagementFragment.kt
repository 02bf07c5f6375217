/*
 * Shows the diabetes-management screen: a list of grid items from PhrVitalsViewModel, drawn by
 * PhrVitalsAdapter, with a back button and a localized title. onCreateView inflates the binding
 * and attaches the lazily built adapter. onViewCreated then sets the title and submits the data,
 * so the binding must exist before it runs. A tap on an item goes through the adapter callback to
 * a navigation action chosen by the item's key.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrDiabetesManagementBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsAdapter
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class PhrDiabetesManagementFragment : Hilt_PhrDiabetesManagementFragment() {

    private lateinit var binding: FragmentPhrDiabetesManagementBinding
    private val viewModel by viewModels<PhrVitalsViewModel>()

    // Opens the detail screen matching the tapped grid item's key
    private val adapter by lazy {
        PhrVitalsAdapter<HomeViewModel>(this) { homeModel,_,_ ->
            when(homeModel.key.lowercase(Locale.getDefault())){

                "bg" -> {
                    findNavController().navigate(R.id.action_phrDiabetesManagementFragment_to_phrBloodGlucoseFragment)
                }
                "a1c" -> {
                    findNavController().navigate(R.id.action_phrDiabetesManagementFragment_to_phrA1CFragment)
                }

            }

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentPhrDiabetesManagementBinding.inflate(inflater,container,false)
        binding.rvDiabetesList.adapter = adapter
        binding.lifecycleOwner = this

        val img = binding.imgBack
        img.visibility = View.VISIBLE
        img.setImageResource(R.drawable.back_icon_w)
        img.setOnClickListener {
            // Back goes through the activity's back handling, not a direct nav-controller pop.
            requireActivity().onBackPressed()
        }



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Only the exact string "true" selects the custom color; any other value, such as "True",
        // falls back to white.
        val colorResId =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        Utils.state(
            binding.tvCenterTitle,
            0,
            Utils.localizedString("kDiabetesManagement"),
            colorResId
        )




        // This runs on every view creation, so returning from a detail screen resubmits the grid
        // built by the view model.
        adapter.submitGenericData(viewModel.setDiabetesGrid())

    }






}
