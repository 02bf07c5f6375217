/*
 * Shows the package (strength) choices for one drug search result and forwards the chosen one to
 * the add-medication screen. On view creation, the JSON-encoded result held by the view model is
 * turned back into a DrugSearchResponse.Item. Each of its strengths then becomes a
 * MedicineDosageModal row in the adapter. A row tap navigates on, passing that row as JSON
 * together with the drug name recorded during the build.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrDrugSearchBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrDrugSearchAdapter
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrDrugSearchViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhrDrugSearchPackageFragment :
    Hilt_PhrDrugSearchPackageFragment() {

    private lateinit var binding: FragmentPhrDrugSearchBinding
    private val viewModel: PhrDrugSearchViewModel by viewModels()
    private var drugSearchResponse: DrugSearchResponse.Item? = null
    private var phrDrugName: String? = null
    /**
     * Built lazily, so the adapter first exists when onCreateView attaches it; the click lambda
     * reads phrDrugName at tap time, after onViewCreated has set it.
     */
    private val adapter: PhrDrugSearchAdapter<MedicineDosageModal> by lazy {
        PhrDrugSearchAdapter(this) { item, _, _ ->
            findNavController().navigate(
                R.id.action_phrDrugSearchPackageFragment_to_phrAddMedicationFragment,
                bundleOf(
                    "kMedicineDosageModal" to Gson().toJson(item),
                    "kPhrDrugName" to phrDrugName,
                    "kFromFragment" to javaClass.simpleName
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrDrugSearchBinding.inflate(inflater, container, false)
        // Lets data-bound observables in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.rvPhrDrugs.adapter = adapter
        // Removing the animator stops item-change animations when the list is resubmitted.
        binding.rvPhrDrugs.itemAnimator = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string resource acts as a flag; only the exact text "true" picks the custom colour,
        // anything else gives white.
        val color: Int = if (
            resources.getString(R.string.setCustomColor) == "true"
        ) {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.tbMedicationsList.tvToolbarTitle.text =
            Utils.localizedString("kPackages")

        binding.tbMedicationsList.tvToolbarTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )

        drugSearchResponse = Gson().fromJson(
            viewModel.drugSearchResponse, DrugSearchResponse.Item::class.java
        )
        drugSearchResponse?.let { response ->
            if (viewModel.drugSearchDetailItemPos != null) {
                phrDrugName = response.name
                val itemList = arrayListOf<MedicineDosageModal>()
                // One row per strength entry, each paired with the item's name, so two strengths
                // yield two rows.
                drugSearchResponse!!.strength.forEach { drugSearchStrength ->
                    itemList.add(
                        MedicineDosageModal(
                            drugSearchResponse!!.name,
                            drugSearchStrength.strength
                        )
                    )
                }
                adapter.submitGenericData(itemList)
            }
        }
    }

    override fun setOnClickListener() {

    }
}
