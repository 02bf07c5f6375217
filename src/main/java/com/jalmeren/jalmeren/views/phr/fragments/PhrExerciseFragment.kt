/*
 * Shows the user's exercise history as a list loaded through PhrVitalsViewModel, and lets the user
 * add, edit or delete entries and narrow the date range. onCreateView puts the toolbar in its
 * browse state, onViewCreated attaches the adapter and observers, and each onResume reloads the
 * list from the view model's default start date. Tapping Edit turns on edit mode, in which tapping
 * a row marks it selected in this fragment and in the view model. After that, Edit opens the edit
 * screen and Delete asks for confirmation before calling deleteVital, and any delete result resets
 * the screen and reloads.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrExerciseBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrExercisesAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class PhrExerciseFragment : Hilt_PhrExerciseFragment() {

    lateinit var binding: FragmentPhrExerciseBinding

    /**
     * True only after tvEdit is tapped; row taps change nothing while it is false, and reset puts
     * it back to false.
     */
    var editMode: Boolean = false
    /**
     * Adapter index of the last tapped row; notify() does nothing until this is set, and reset
     * does not clear it.
     */
    var position: Int? = null

    /**
     * Row chosen in edit mode; Edit sends it to the edit screen as JSON and Delete uses its
     * vitalID. reset sets it to null.
     */
    var selectedItem: VitalListModel.VitalsList? = null

    private val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()

    private val timesEntries =
        arrayOf("1 Week", "1 Month", "3 Months", "6 Months", "1 Year", "All")

    /**
     * Index into timesEntries; the default 2 is "3 Months". It keeps its value between dialog
     * openings.
     */
    var pickerSelectedPos: Int = 2


    private val adapter by lazy {
        // Row-tap callback: it shows Delete and Edit, records the row, and moves the selection
        // flag from the earlier selected row to the tapped one.
        PhrExercisesAdapter<VitalListModel.VitalsList>(this) { model, index, _ ->
            if (editMode) {
                binding.tvDelete.manageVisibility(true)
                binding.tvEdit.manageVisibility(true)
                binding.tvEdit.text("kEdit")
                binding.tvDelete.text("kTextDelete")
                this.position = index
                selectedItem = model
                // Example: earlier selection vitalID 5 at index 0, tap on vitalID 9 at index 3.
                // Row 5 is cleared and notify(0) runs, then row 9 is toggled on and notify()
                // refreshes index 3. Tapping the same row again clears it and then toggles it back
                // on, so it stays selected.
                viewModel.vitalsResponse.value?.vitalsList?.forEach { m ->
                    // Deselect the previously selected entry before toggling the tapped one
                    val previous = viewModel.selectedItem
                    if (previous != null && previous.vitalID == m.vitalID) {
                        m.isSelected = false
                        viewModel.vitalsResponse.value?.vitalsList?.indexOf(previous)
                            ?.let {
                                notify(
                                    it
                                )
                            }
                    }
                    if (model.vitalID == m.vitalID) {
                        m.isSelected = !m.isSelected
                        notify()
                    }
                }

                // Saved after the loop so that the next tap treats this row as the earlier
                // selection.
                viewModel.selectedItem = model
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPhrExerciseBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // Runs before any data arrives, so the toolbar starts in browse mode with localized,
        // coloured text.
        reset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvExercisesList.adapter = adapter
        // With no item animator, toggling a row's selection redraws it in place.
        binding.rvExercisesList.itemAnimator = null

        setObserve()
    }

    private fun setLocalize() {
        // The accent colour depends on whether the setCustomColor string resource reads exactly
        // "true"; any other value falls back to white.
        val color: Int =
            if (resources.getString(R.string.setCustomColor) == "true")
                R.color.custom_txt_color
            else
                R.color.white

        binding.tvNoData.text("kNoHistoryDataNew")

        binding.tvTitle.text("kExerciseHistory")
        binding.tvEdit.text("kEdit")


        binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvEdit.setTextColor(ContextCompat.getColor(requireContext(), color))


        binding.ivAdd.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )
        binding.ivCancel.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )

        binding.ivTime.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )

    }

    private fun setObserve() {

        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)

            binding.rvExercisesList.manageVisibility(!it.first)
            // The no-data text is only hidden here; an empty list or getVitalsError shows it again.
            if (it.first) {
                binding.tvNoData.manageVisibility(false)
            }
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) { viewState ->
            viewState?.vitalsList?.takeIf { it.isNotEmpty() }?.let {
                binding.tvNoData.manageVisibility(false)

                // Clears selection flags that may be left over from an earlier load before the new
                // list is shown.
                for (model in it) {
                    model.isSelected = false
                }

                adapter.submitGenericData(it)
            } ?: run {
                binding.tvNoData.manageVisibility(true)
                adapter.submitGenericData(arrayListOf<VitalListModel.VitalsList>())
            }
        }

        // Success and error are handled the same way. Calling onResume refetches with the default
        // start date, so a range chosen in the picker is dropped.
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

        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            binding.tvNoData.manageVisibility(true)
            binding.rvExercisesList.manageVisibility(false)
        }
    }

    private fun resetItemSelected() {
        // Clears the flag on the model object held by the view model, then redraws the row at the
        // stored position.
        viewModel.selectedItem?.isSelected = false
        notify()
    }

    private fun reset() {
        // Only fragment-side state is reset; viewModel.selectedItem and position keep their
        // values.
        editMode = false
        selectedItem = null

        binding.tvTitle.manageVisibility(true)

        binding.tvDelete.manageVisibility(false)
        binding.ivCancel.manageVisibility(false)
        binding.ivAdd.manageVisibility(true)
        binding.ivTime.manageVisibility(false)

        binding.imgBack.manageVisibility(true)

        setLocalize()
    }

    /**
     * Redraws row i if given, otherwise the stored position, but only once some row has been
     * tapped.
     */
    fun notify(i: Int? = null) {
        this.position?.let {
            adapter.notifyItemChanged(i ?: it)
        }
    }

    override fun onResume() {
        super.onResume()

        getVitalList()

    }

    private fun getVitalList(startDate: String? = null) {
        // The end time is now plus 100 × 1000 ms, which is 100 seconds ahead. startDate is epoch
        // milliseconds as a string.
        viewModel.getVitalsList(
            activityViewModel.getUserId(),
            "8",
            startDate ?: viewModel.defaultStartDate(),
            (System.currentTimeMillis() + (100 * 1000)).toString()
        )
    }

    override fun setOnClickListener() {


        // The first tap enters edit mode. A later tap after a row has been picked clears its flag
        // and opens the edit screen with that row's data.
        binding.tvEdit.setOnClickListener {

            binding.ivCancel.visibility = View.VISIBLE
            binding.ivAdd.visibility = View.GONE
            binding.ivTime.manageVisibility(false)

            binding.imgBack.manageVisibility(false)
            binding.tvTitle.manageVisibility(false)

            binding.tvEdit.text("kTextEditMode")

            editMode = true

            selectedItem?.let { b ->

                resetItemSelected()

                findNavController().navigate(
                    R.id.action_phrExerciseFragment_to_phrAddExerciseFragment,
                    Bundle().apply {
                        // The item is sent as a JSON string under the IMMUNIZATION_ITEM key,
                        // together with the FOR_EDIT mode and a title key.
                        putString("IMMUNIZATION_ITEM", Gson().toJson(b))
                        putString("NAVIGATE_FOR", "FOR_EDIT")
                        putString("EXERCISE_TITLE", "kEditExercise")
                    }
                )
            }
        }

        binding.ivCancel.setOnClickListener {
            resetItemSelected()

            reset()

        }

        binding.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.ivAdd.setOnClickListener {
            findNavController().navigate(
                R.id.action_phrExerciseFragment_to_phrAddExerciseFragment,
                Bundle().apply {
                    putString("EXERCISE_TITLE", "kNewExercise")
                    putString("NAVIGATE_FOR", "FOR_ADD")
                }
            )
        }


        binding.tvDelete.setOnClickListener {
            // Does nothing until a row is selected in edit mode.
            selectedItem?.let { item ->
                PhrMaterialDialog.showConfirmationDialog(
                    requireContext(),
                    "kDeleteMessage"
                ) { dialog, action ->
                    when (action) {
                        PhrMaterialDialog.ActionType.POSITIVE -> {
                            viewModel.deleteVital(
                                VitalListModel.VitalsList().apply {
                                    this.userID = activityViewModel.getUserId()
                                    this.vitalID = item.vitalID
                                },
                                Utils.localizedString("kTextDeleting")
                            )
                        }

                        PhrMaterialDialog.ActionType.NEGATIVE -> dialog.dismiss()
                        else -> {}
                    }
                }

            }
        }

        binding.ivTime.setOnClickListener {
            rangePickDialog()
        }

    }

    private fun rangePickDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = LayoutNumberPickerBinding.inflate(layoutInflater)
        builder.setTitle(Utils.localizedString("kTimeEntry"))
        builder.setCancelable(false)

        val guideNumberPicker = dialogBinding.np

        // The picker writes the index straight into pickerSelectedPos, so a change is kept even
        // when the dialog is cancelled.
        Utils.numberPicker(pickerSelectedPos, timesEntries, guideNumberPicker) { _, index ->
            pickerSelectedPos = index
        }

        builder.setPositiveButton(Utils.localizedString("kTextDone")) { _, _ ->
            getVitalList(getCustomDateTime(pickerSelectedPos).toString())
        }

        builder.setNegativeButton(Utils.localizedString("kCancel")) { dialog, _ ->
            dialog.dismiss()
        }

        builder.setView(dialogBinding.root)
        builder.show()
    }

    private fun getCustomDateTime(position: Int): Long {
        val calendar = Calendar.getInstance()
        // Counts back from the current time. An index outside 0 to 5 leaves the calendar at now.
        when (position) {
            0 -> {
                // 1 Week
                calendar.add(Calendar.DATE, -7)
            }

            1 -> {
                // 1 Month
                calendar.add(Calendar.MONTH, -1)
            }

            2 -> {
                // 3 Months
                calendar.add(Calendar.MONTH, -3)
            }

            3 -> {
                // 6 Months
                calendar.add(Calendar.MONTH, -6)
            }

            4 -> {
                // 1 Year
                calendar.add(Calendar.YEAR, -1)
            }

            5 -> {
                // All
                calendar.set(1900, 1, 1)
            }
        }
        // The copy holds the same instant, so the result equals calendar.timeInMillis.
        val c1 = Calendar.getInstance()
        c1.time = calendar.time
        return c1.timeInMillis
    }

}
