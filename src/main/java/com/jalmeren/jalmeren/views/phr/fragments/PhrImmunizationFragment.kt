/*
 * Shows a user's immunization records in a list and lets them view, add, edit or delete one.
 * Records arrive through the view model's vitalsResponse, and setObserver feeds them into the
 * adapter. onResume asks for them using the user id from the activity-wide PhrViewModel. A row tap
 * either opens the record read-only or, in edit mode, highlights it through the shared list items'
 * isSelected flags and notify. reset puts the toolbar back in browse mode, and every delete result
 * triggers reset and a reload.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrImmunizationBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrImmunizationsAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhrImmunizationFragment : Hilt_PhrImmunizationFragment() {
    lateinit var binding: FragmentPhrImmunizationBinding
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    /**
     * Decides what a row tap does; reset sets it back to false.
     */
    var editMode: Boolean = false
    /**
     * Last tapped record, which the edit and delete buttons act on. It is separate from
     * viewModel.selectedItem, which tracks the highlighted row.
     */
    private var selectedItem: VitalsList? = null
    /**
     * Index of the last row tapped in edit mode. notify() with no argument repaints this row.
     */
    private var position: Int? = null

    private val adapter: PhrImmunizationsAdapter<VitalsList> by lazy {
        // Every tap stores the record, even outside edit mode.
        PhrImmunizationsAdapter(this) { data, index, _ ->
            selectedItem = data
            if (editMode) {
                binding.tvDelete.manageVisibility(true)
                binding.tvEdit.manageVisibility(true)
                binding.tvEdit.text("kEdit")
                binding.tvDelete.text("kTextDelete")
                position = index
                // Clears the highlight on the previously selected item and repaints its row, then
                // flips isSelected on the tapped one. For example, tapping row 2 after row 0
                // repaints row 0 cleared and row 2 highlighted.
                viewModel.vitalsResponse.value?.vitalsList?.forEach {
                    if (viewModel.selectedItem != null && it.vitalID == viewModel.selectedItem!!.vitalID) {
                        it.isSelected = false
                        viewModel.vitalsResponse.value?.vitalsList?.indexOf(viewModel.selectedItem)
                            ?.let { it1 -> notify(it1) }
                    }
                    if (data.vitalID == it.vitalID) {
                        it.isSelected = !it.isSelected
                        notify()
                    }
                }
                // Kept so the next tap and resetItemSelected know which item to unhighlight.
                viewModel.selectedItem = data
            } else {
                if (selectedItem != null) {
                    // Outside edit mode a tap opens the shared form read-only. The record travels
                    // as a Gson JSON string in the bundle.
                    findNavController().navigate(
                        R.id.action_phrImmunizationFragment_to_phrAddImmunizationFragment,
                        bundleOf(
                            "IMMUNIZATION_TITLE" to "kViewImmunization",
                            "NAVIGATE_FOR" to "FOR_VIEW",
                            "IMMUNIZATION_ITEM" to Gson().toJson(selectedItem)
                        )
                    )
                }
            }
        }
    }

    /**
     * Repaints the given row, or the stored position when none is passed. It does nothing while no
     * row has been tapped in edit mode, even if a position is passed.
     */
    fun notify(position: Int? = null) {
        if (this.position != null) {
            adapter.notifyItemChanged(position ?: this.position!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrImmunizationBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // Runs before the view is returned, so the screen starts in browse mode with its localized
        // text and colours set.
        reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvImmunizationsList.adapter = adapter
        // With no animator, the notifyItemChanged calls repaint highlights without the default
        // change animation.
        binding.rvImmunizationsList.itemAnimator = null
        setObserver()
    }

    private fun setLocalizedText() {
        // Text and icon colour is custom_txt_color only when the setCustomColor string resource
        // reads "true"; otherwise it is white.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.tvNoData.text("kNoHistoryDataNew")
        binding.tvTitle.text("kImmunizationHistory")
        binding.tvEdit.text("kEdit")
        binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvEdit.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), color))
        binding.ivCancel.setColorFilter(ContextCompat.getColor(requireContext(), color))
    }

    private fun setObserver() {
        // Only the first value of the emitted pair is used as the loading flag. While loading, the
        // shimmer shows and both the list and the empty message are hidden.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            binding.shimmerLayout.manageShimmer(isLoading.first)
            binding.rvImmunizationsList.manageVisibility(!isLoading.first)
            if (isLoading.first) {
                binding.tvNoData.manageVisibility(false)
            }
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) { vitalsList ->
            if (!vitalsList?.vitalsList.isNullOrEmpty()) {
                binding.tvNoData.manageVisibility(false)
                // Every incoming item starts unselected, so a refreshed list shows no leftover
                // highlight.
                vitalsList?.vitalsList!!.forEach { it.isSelected = false }
                adapter.submitGenericData(vitalsList.vitalsList)
            } else {
                binding.tvNoData.manageVisibility(true)
                // Submitting an empty list removes stale rows from a previous load.
                adapter.submitGenericData(arrayListOf<VitalsList>())
            }
        }
        // Success and failure are handled the same way: clear the highlight, leave edit mode, and
        // call onResume directly to fetch the list again.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            resetItemSelected()
            reset()
            onResume()
        }
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            resetItemSelected()
            reset()
            onResume()
        }
        // A failed fetch shows the empty message in place of the list.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            binding.tvNoData.manageVisibility(true)
            binding.rvImmunizationsList.manageVisibility(false)
        }
    }

    override fun setOnClickListener() {
        // The first tap enters edit mode. A tap made after a row has been selected opens that
        // record in the form for editing.
        binding.tvEdit.setOnClickListener {
            binding.tvTitle.manageVisibility(false)
            binding.ivCancel.visibility = View.VISIBLE
            binding.ivAdd.visibility = View.GONE
            binding.imgBack.visibility = View.GONE
            binding.tvEdit.text("kTextEditMode")
            editMode = true

            if (selectedItem != null) {
                resetItemSelected()
                findNavController().navigate(
                    R.id.action_phrImmunizationFragment_to_phrAddImmunizationFragment,
                    bundleOf(
                        "IMMUNIZATION_ITEM" to Gson().toJson(selectedItem),
                        "NAVIGATE_FOR" to "FOR_EDIT",
                        "IMMUNIZATION_TITLE" to "kEditImmunization"
                    )
                )
            }
        }

        // Leaves edit mode and drops the highlight.
        binding.ivCancel.setOnClickListener {
            resetItemSelected()
            reset()
        }

        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Opens the same form in add mode, with no record passed.
        binding.ivAdd.setOnClickListener {
            findNavController().navigate(
                R.id.action_phrImmunizationFragment_to_phrAddImmunizationFragment,
                bundleOf("IMMUNIZATION_TITLE" to "kNewImmunization", "NAVIGATE_FOR" to "FOR_ADD")
            )
        }

        binding.tvDelete.setOnClickListener {
            // Does nothing until a row has been selected.
            selectedItem?.let { _item ->
                PhrMaterialDialog.showConfirmationDialog(
                    requireContext(),
                    "kDeleteMessage"
                ) { dialog, action ->

                    when (action) {
                        PhrMaterialDialog.ActionType.POSITIVE -> {
                            // The request carries only the user id and the record's vitalID. Its
                            // outcome comes back through deleteVitalResponse or deleteVitalError.
                            viewModel.deleteVital(
                                VitalsList().apply {
                                    userID = activityViewModel.userId
                                    vitalID = _item.vitalID
                                }, Utils.localizedString("kTextDeleting")
                            )
                        }

                        PhrMaterialDialog.ActionType.NEGATIVE -> {
                            dialog.dismiss()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Clears the view model's highlight flag and repaints the stored row. viewModel.selectedItem
     * itself is kept.
     */
    private fun resetItemSelected() {
        viewModel.selectedItem?.let {
            it.isSelected = false
        }
        notify()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and also when the delete observers call it directly, so the list
        // reflects adds, edits and deletes.
        viewModel.getVitalsList(activityViewModel.userId, "10", "0", viewModel.endDate())
    }

    /**
     * Restores browse mode and clears the fragment's selection. It leaves position and
     * viewModel.selectedItem untouched, and setLocalizedText resets the edit button label.
     */
    private fun reset() {
        editMode = false
        selectedItem = null
        binding.tvTitle.manageVisibility(true)
        binding.tvDelete.manageVisibility(false)
        binding.ivCancel.manageVisibility(false)
        binding.ivAdd.manageVisibility(true)
        binding.imgBack.manageVisibility(true)
        setLocalizedText()
    }
}
