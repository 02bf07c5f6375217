/*
 * Shows the user's family-history entries, fetched through a view model shared with the host
 * activity, and lets the user open one for viewing or, in edit mode, select one to edit or delete.
 * onResume requests the list, the vitalsResponse observer clears every row's isSelected flag and
 * hands the list to the adapter, and the adapter's click lambda either navigates or toggles the
 * highlight. Selection lives in two places, the fragment's selectedItem and position and the view
 * model's selectedItem, so resetItemSelected and reset are called together to clear both the
 * highlight and the edit-mode UI. A finished or failed delete resets the screen and calls onResume
 * again to re-fetch the list.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrFamilyHistoryBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrFamilyHistoryAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrFamilyHistoryFragment : Hilt_PhrFamilyHistoryFragment() {

    @Inject
    lateinit var engine: Engine

    // ViewBinding
    private lateinit var binding: FragmentPhrFamilyHistoryBinding

    // ViewModels
    private val viewModel: PhrVitalsViewModel by activityViewModels()
    /**
     * Supplies the user id for both the list request and the delete request.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    // Selection and position tracking
    private var selectedItem: VitalListModel.VitalsList? = null
    /**
     * Adapter index of the last row tapped in edit mode; notify() with no argument refreshes this
     * row.
     */
    private var position: Int? = null
    /**
     * Decides whether a row tap selects the row (true) or opens it read-only (false).
     */
    private var editMode = false

    // Adapter with click handling logic using the lambda
    private val adapter by lazy {
        // The third callback argument is ignored.
        PhrFamilyHistoryAdapter<VitalListModel.VitalsList>(this) { familyHistoryDetails, position, _ ->
            selectedItem = familyHistoryDetails
            if (editMode) {
                manageVisibility(binding.tvDelete, true)
                manageVisibility(binding.tvEdit, true)
                text(binding.tvEdit, "kEdit")
                text(binding.tvDelete, "kTextDelete")
                this.position = position

                // Update previous selection
                viewModel.vitalsResponse.value?.vitalsList?.forEach {
                    val previousItem = viewModel.selectedItem
                    if (previousItem != null && it.vitalID == previousItem.vitalID) {
                        it.isSelected = false
                        viewModel.vitalsResponse.value?.vitalsList?.let { familyHistoryList ->
                            notify(familyHistoryList.indexOf(previousItem))
                        }
                    }
                    // update current selection
                    if (familyHistoryDetails.vitalID == it.vitalID) {
                        it.isSelected = !it.isSelected
                        notify()
                    }
                }
                // Remembers the tapped item so the next tap can find and clear its highlight.
                viewModel.selectedItem = familyHistoryDetails
            } else {
                // selectedItem was just assigned, so this runs on every tap outside edit mode,
                // passing the item as JSON under the same key that the edit path uses.
                selectedItem?.let { familyHistoryItem ->
                    this@PhrFamilyHistoryFragment.findNavController().navigate(
                        R.id.action_phrFamilyHistoryFragment_to_phrAddFamilyHistoryFragment,
                        Bundle().apply {
                            putString("NAVIGATE_FOR", "FOR_VIEW")
                            putString("IMMUNIZATION_ITEM", Gson().toJson(familyHistoryItem))
                        }
                    )
                }
            }
        }
    }

    // Refreshes the given row, or the last tapped one; does nothing until a row was tapped in edit mode
    private fun notify(pos: Int? = null) {
        position?.let { adapter.notifyItemChanged(pos ?: it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrFamilyHistoryBinding.inflate(inflater)
        binding.lifecycleOwner = this@PhrFamilyHistoryFragment
        binding.rvFamilyHistory.apply {
            adapter = this@PhrFamilyHistoryFragment.adapter
            // With no item animator, notifyItemChanged redraws the highlight at once instead of
            // animating the change.
            itemAnimator = null
        }
        // Puts the buttons and texts into the non-edit state each time the view is created.
        reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
        binding.imgBack.visibility = View.VISIBLE
    }

    override fun setOnClickListener() {
        binding.apply {
            // Navigate to Add Family History Fragment
            ivAdd.setOnClickListener {
                this@PhrFamilyHistoryFragment.findNavController().navigate(R.id.action_phrFamilyHistoryFragment_to_phrAddFamilyHistoryFragment)
            }

            // Edit Selected Family History
            tvEdit.setOnClickListener {
                // The first tap only switches to edit mode; once a row has been selected, a tap
                // clears its highlight and opens the edit screen with FOR_EDIT.
                ivCancel.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE
                tvTitle.visibility = View.GONE
                imgBack.visibility = View.GONE
                text(tvEdit, "kTextEditMode")
                editMode = true
                selectedItem?.let {
                    resetItemSelected()
                    this@PhrFamilyHistoryFragment.findNavController().navigate(R.id.action_phrFamilyHistoryFragment_to_phrAddFamilyHistoryFragment, Bundle().apply {
                        putString("IMMUNIZATION_ITEM", Gson().toJson(it))
                        putString("NAVIGATE_FOR", "FOR_EDIT")
                    })
                }
            }

            // Delete Selected Family History
            tvDelete.setOnClickListener {
                selectedItem?.let {
                    // show confirmation dialog before deletion
                    PhrMaterialDialog.showConfirmationDialog(requireContext(), "kDeleteMessage") { dialog, action ->
                        when (action) {
                            // The delete request carries only the user id and the vital id, not
                            // the full entry.
                            PhrMaterialDialog.ActionType.POSITIVE -> viewModel.deleteVital(VitalListModel.VitalsList().apply {
                                userID = phrMainViewModel.getUserId()
                                vitalID = it.vitalID
                            }, Utils.localizedString("kTextDeleting"))
                            PhrMaterialDialog.ActionType.NEGATIVE -> dialog.dismiss()
                            else -> Unit
                        }
                    }
                }
            }

            // Back Navigation
            imgBack.setOnClickListener {
                this@PhrFamilyHistoryFragment.findNavController().navigateUp()
            }

            // Cancel edit mode
            ivCancel.setOnClickListener {
                resetItemSelected()
                reset()
            }
        }
    }

    /**
     * Observe ViewModel LiveData and update UI accordingly
     */
    private fun setObserver() = with(viewModel) {
        vitalsResponse.observe(viewLifecycleOwner) { vitalListModel ->
            if (vitalListModel?.vitalsList.isNullOrEmpty()) {
                manageVisibility(binding.noData, true)
                adapter.submitGenericData(arrayListOf<VitalListModel.VitalsList>())
            } else {
                manageVisibility(binding.noData, false)
                vitalListModel?.let { model ->
                    model.vitalsList.forEach {
                        // Every row arrives unhighlighted, matching reset(), which drops
                        // selectedItem.
                        it.isSelected = false
                    }
                    adapter.submitGenericData(model.vitalsList)
                }
            }
        }

        isLoading().observe(viewLifecycleOwner) { isLoading ->
            manageShimmer(binding.shimmerLayout, isLoading.first)
            manageVisibility(binding.rvFamilyHistory, !isLoading.first)
        }

        // Success and failure are handled the same way: leave edit mode and call onResume directly
        // to request the list again.
        deleteVitalResponse.observe(viewLifecycleOwner) {
            resetItemSelected()
            reset()
            onResume()
        }

        deleteVitalError.observe(viewLifecycleOwner) {
            resetItemSelected()
            reset()
            onResume()
        }

        // Only changes visibility; the adapter keeps whatever rows it last received.
        getVitalsError.observe(viewLifecycleOwner) {
            manageVisibility(binding.noData, true)
            manageVisibility(binding.rvFamilyHistory, false)
        }
    }

    /**
     * Reset selected item UI state
     */
    private fun resetItemSelected() {
        // Clears the flag on the item the view model remembers and refreshes the row at position;
        // it does nothing to the row if no row was tapped in edit mode.
        viewModel.selectedItem?.isSelected = false
        notify()
    }

    /**
     * Fetch data when the fragment resumes
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume and after every delete outcome, so returning from the add or edit
        // screen reloads the list.
        viewModel.getVitalsList(phrMainViewModel.getUserId(), "12", "0", viewModel.endDate())
    }

    /**
     * Reset all UI elements to default state
     */
    private fun reset() {
        // Does not clear position or the view model's selectedItem, and does not hide tvEdit,
        // which keeps its visibility and is relabelled by setLocalizedText.
        editMode = false
        selectedItem = null
        manageVisibility(binding.tvDelete, false)
        manageVisibility(binding.ivCancel, false)
        manageVisibility(binding.ivAdd, true)
        manageVisibility(binding.tvTitle, true)
        manageVisibility(binding.imgBack, true)
        setLocalizedText()
    }

    /**
     * Apply localized text and color configurations from strings/resources
     */
    private fun setLocalizedText() = with(binding) {
        // The resource string is compared with the literal "true"; any other value falls back to
        // white, and the chosen color is applied to all five header views below.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        text(noData, "kNoHistoryDataNew")
        text(tvTitle, "kFamilyHistory")
        text(tvEdit, "kEdit")
        tvTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        tvEdit.setTextColor(ContextCompat.getColor(requireContext(), color))
        ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), color))
        ivCancel.setColorFilter(ContextCompat.getColor(requireContext(), color))
        tvDelete.setTextColor(ContextCompat.getColor(requireContext(), color))
    }
}
