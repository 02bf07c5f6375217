/*
 * Shows a user's procedure records from PhrVitalsViewModel in a RecyclerView and switches between
 * a view mode and an edit mode. In view mode a row tap opens the detail screen. In edit mode a row
 * tap selects that row for edit or delete. onResume requests the list, and the observers in
 * setObserve push results into the adapter and show or hide the shimmer, list and no-data views.
 * After a delete succeeds or fails, the fragment resets the header and calls onResume again to
 * refetch. Every move to the add screen goes through the same navigation action, with a mode
 * string and, for view and edit, the item as Gson JSON.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrProceduresBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrProceduresAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhrProceduresFragment : Hilt_PhrProceduresFragment() {

    private lateinit var binding: FragmentPhrProceduresBinding
    /**
     * Scoped to this fragment, it holds the list, loading state, delete results and the remembered
     * selection. activityViewModel is shared with the host activity and only supplies userId here.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    /**
     * editMode decides what a row tap does. position is the adapter index of the last row tapped
     * in edit mode, and notify falls back to it. selectedItem is this fragment's own copy, kept
     * apart from viewModel.selectedItem.
     */
    private var editMode = false
    private var position: Int? = null
    private var selectedItem: VitalListModel.VitalsList? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because the adapter setup, reset and setLocalized all read binding's
        // views.
        binding = FragmentPhrProceduresBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.rvProceduresList.adapter = adapter
        // With no item animator, the notifyItemChanged calls that flip a row's highlight redraw
        // the row at once, with no crossfade.
        binding.rvProceduresList.itemAnimator = null
        // Every new view starts in view mode with the title, add and back controls visible.
        reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserve()
    }

    private fun setObserve() {
        viewModel.apply {
            vitalsResponse.observe(viewLifecycleOwner) {
                // A non-empty list reaches the adapter. A null or empty response clears the
                // shown rows and shows the no-data text.
                if (it?.vitalsList?.isNotEmpty() == true) {
                    binding.tvNoData.manageVisibility(false)
                    it?.apply {
                        // Every row of a newly delivered list starts without a highlight, whatever
                        // flags the items carried.
                        vitalsList.forEach {
                            it.isSelected = false
                        }
                        adapter.submitGenericData(vitalsList)
                    }
                } else {
                    binding.tvNoData.manageVisibility(true)
                    adapter.submitGenericData(arrayListOf<VitalListModel.VitalsList>())
                }
            }
            // Only the first value of the emitted pair is used, as the loading flag. While it is
            // true, the shimmer replaces the list and the no-data text is hidden.
            isLoading().observe(viewLifecycleOwner) {
                binding.shimmerLayout.manageShimmer(it.first)
                binding.rvProceduresList.manageVisibility(!it.first)
                if (it.first) {
                    binding.tvNoData.manageVisibility(false)
                }
            }
            // Success and failure both return to view mode and call onResume so that getVitalsList
            // runs again. Only the error path also forgets viewModel.selectedItem.
            deleteVitalResponse.observe(viewLifecycleOwner) {
                resetItemSelected()
                reset()
                onResume()
            }
            deleteVitalError.observe(viewLifecycleOwner) {
                resetItemSelected(true)
                reset()
                onResume()
            }
            // A failed fetch hides the list and shows the no-data text instead.
            getVitalsError.observe(viewLifecycleOwner) {
                binding.tvNoData.manageVisibility(true)
                binding.rvProceduresList.manageVisibility(false)
            }
        }
    }

    /**
     * Clears the fragment's selectedItem but not viewModel.selectedItem, which only
     * resetItemSelected(true) drops.
     */
    private fun reset() {
        editMode = false
        selectedItem = null
        binding.apply {
            tvTitle.manageVisibility(true)
            tvDelete.manageVisibility(false)
            ivCancel.manageVisibility(false)
            ivAdd.manageVisibility(true)
            imgBack.manageVisibility(true)
        }
        setLocalized()
    }

    private fun resetItemSelected(isDeleteErr: Boolean = false) {
        // On a failed delete the highlight is cleared and the stored selection is dropped.
        // Otherwise only its highlight is cleared.
        if (isDeleteErr) {
            viewModel.selectedItem?.isSelected = false
            viewModel.selectedItem = null
            notify()
        } else {
            viewModel.selectedItem?.isSelected = false
            notify()
        }
    }

    private fun setLocalized() {
        // Only the exact string "true" in this resource picks the custom colour. Any other value
        // gives white.
        val enableCustomColor = resources.getString(R.string.setCustomColor)
        val colorRes = if (enableCustomColor == "true") R.color.custom_txt_color else R.color.white
        binding.apply {
            tvTitle.text("kMedicalProcedures")
            tvEdit.text("kEdit")
            tvNoData.text("kNoHistoryDataNew")
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
            tvEdit.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
            ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), colorRes))
            ivCancel.setColorFilter(ContextCompat.getColor(requireContext(), colorRes))
            tvDelete.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        }
    }

    /**
     * Does nothing until a row has been tapped in edit mode, because position starts as null. pos
     * overrides position: with position = 3, notify(1) refreshes row 1 and notify() refreshes row
     * 3.
     */
    private fun notify(pos: Int? = null, isDeleted: Boolean = false) {
        position?.let {
            when (isDeleted) {
                true -> adapter.notifyItemRemoved(pos ?: it)
                else -> adapter.notifyItemChanged(pos ?: it)
            }
        }
    }

    /**
     * Built lazily on first access in onCreateView. The click callback receives the tapped model,
     * its index and a third argument that is ignored.
     */
    private val adapter: PhrProceduresAdapter<VitalListModel.VitalsList> by lazy {
        PhrProceduresAdapter(this) { model, pos, _ ->
            selectedItem = model
            when (editMode) {
                true -> {
                    binding.tvDelete.manageVisibility(true)
                    binding.tvEdit.manageVisibility(true)
                    binding.tvEdit.text("kEdit")
                    binding.tvDelete.text("kTextDelete")
                    position = pos
                    // One pass over the list first clears the previous selection's highlight and
                    // then flips the tapped row. Example: row 2 selected, tap row 5: row 2 goes
                    // false and is refreshed through indexOf, then row 5 flips to true and
                    // position 5 is refreshed. Tapping row 2 again clears it and then flips it
                    // back, so it stays selected.
                    viewModel.vitalsResponse.value?.vitalsList?.forEach { list ->
                        // reset selection if already any selected
                        viewModel.selectedItem?.let { selectedItem ->
                            list.takeIf { it.vitalID == selectedItem.vitalID }?.apply {
                                isSelected = false
                                viewModel.vitalsResponse.value?.vitalsList?.indexOf(selectedItem)
                                    ?.let { indexOfSelected -> notify(indexOfSelected) }
                            }
                        }
                        // toggle selection for the clicked item
                        model.apply {
                            list.takeIf { model.vitalID == it.vitalID }
                                ?.apply {
                                    isSelected = !isSelected
                                    notify()
                                }
                        }
                    }
                    // store selected
                    viewModel.selectedItem = model
                }
                else -> {
                    // For view
                    selectedItem?.let { item ->
                        findNavController().navigate(
                            R.id.action_phrProceduresFragment_to_phrAddProcedureFragment,
                            Bundle().apply {
                                putString("PROCEDURE_TITLE", "kViewProcedure")
                                putString("NAVIGATE_FOR", "FOR_VIEW")
                                putString(
                                    "IMMUNIZATION_ITEM",
                                    Gson().toJson(item)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun setOnClickListener() {
        binding.apply {
            tvEdit.setOnClickListener {
                // The first tap only switches the header to edit mode. Once an item is selected, a
                // tap clears its highlight and opens the editor with that item.
                editMode = true
                tvTitle.manageVisibility(false)
                ivAdd.manageVisibility(false)
                tvEdit.text("kTextEditMode")
                ivCancel.manageVisibility(true)
                imgBack.manageVisibility(false)
                selectedItem?.let { item ->
                    resetItemSelected()
                    findNavController().navigate(
                        R.id.action_phrProceduresFragment_to_phrAddProcedureFragment,
                        Bundle().apply {
                            putString("IMMUNIZATION_ITEM", Gson().toJson(item))
                            putString("NAVIGATE_FOR", "FOR_EDIT")
                            putString("PROCEDURE_TITLE", "kEditProcedure")
                        })
                }
            }
            // Leaves edit mode and clears the highlight without opening any screen.
            ivCancel.setOnClickListener {
                resetItemSelected()
                reset()
            }
            imgBack.setOnClickListener {
                findNavController().navigateUp()
            }
            // Opens the same screen in add mode, with no item attached.
            ivAdd.setOnClickListener {
                findNavController().navigate(
                    R.id.action_phrProceduresFragment_to_phrAddProcedureFragment,
                    Bundle().apply {
                        putString("PROCEDURE_TITLE", "kNewProcedure")
                        putString("NAVIGATE_FOR", "FOR_ADD")
                    })
            }
            // Acts only once an item is selected. After confirmation, the delete request carries
            // just the user and vital IDs, and its outcome comes back through the
            // deleteVitalResponse and deleteVitalError observers.
            tvDelete.setOnClickListener {
                selectedItem?.let {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kDeleteMessage"
                    ) { dialog, which ->
                        when (which) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = activityViewModel.userId
                                        vitalID = it.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                            }

                            // Only the negative action dismisses here. Any other action type does
                            // nothing.
                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the add or edit screen reloads the list up to
        // the view model's endDate.
        viewModel.getVitalsList(activityViewModel.userId, "11", "0", viewModel.endDate())
    }
}
