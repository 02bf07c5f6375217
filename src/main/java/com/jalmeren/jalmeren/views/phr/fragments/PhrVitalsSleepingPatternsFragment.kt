/*
 * Shows a user's sleep-pattern vitals for a chosen time window, with an edit mode for editing or
 * deleting entries and a link to an add/edit screen. onResume and the range picker call
 * fetchCholesterolLevel with a start calendar, and PhrVitalsViewModel loads the list. The
 * observers in dataObservable react to its LiveData by sorting the list and submitting it to the
 * adapter. Edit mode lives in the fragment-scoped view model and is stamped onto each item by
 * getData before every submit. The user id comes from the activity-scoped PhrViewModel.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsSleepingPatterns
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsSleepingPatternsFragment : Hilt_PhrVitalsSleepingPatternsFragment() {
    @Inject
    lateinit var engine: Engine
    /**
     * Scoped to this fragment, so the loaded list and the edit-mode flag belong to this screen,
     * while phrMainViewModel is shared across the activity.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    var userId: String? = null
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    /**
     * Built on first access in onViewCreated; the callback receives the tapped item and the action
     * type.
     */
    val adapter by lazy {
        PhrVitalsSleepingPatterns<VitalListModel.VitalsList>(
            this,
            R.layout.layout_phr_vitals_sleeping_patterns,
        ) { item, _, type ->
            when (type) {
                // Edit mode is cleared before navigating, so the list is submitted in normal mode
                // when onResume refetches after the edit screen returns.
                Type.Edit -> {
                    viewModel.isInEditMode(false)
                    findNavController().navigate(
                        R.id.action_phrVitalsSleepingPatternsFragment_to_phrVitalsAddSleepingPatternsFragment,
                        bundleOf(
                            Pair("kVitalListItem", Utils.convertJsonToString(item)),
                            Pair("NAVIGATE_FOR", "EDIT")
                        )
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeletePeakLevel"
                    ) { dialog, actionType ->
                        when (actionType) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // Deletion sends a new VitalsList carrying only the user id and
                                // the item's vitalID, not the item itself.
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = item.vitalID
                                    }, Utils.localizedString("kTextDeleting")
                                )
                                // The dialog closes right after the request is made, without
                                // waiting for its result.
                                dialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            // All three actions dismiss the dialog; only the positive action
                            // deletes.
                            PhrMaterialDialog.ActionType.NEUTRAL -> {
                                dialog.dismiss()
                            }
                        }

                    }
                }

                else -> {

                }
            }

        }
    }

    override fun handleTimeRange(calendar: Calendar?) {
        fetchCholesterolLevel(calendar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    /**
     * The custom colour is used only when the setCustomColor string resource is exactly "true".
     */
    override fun initials() {
        super.initials()
        val color =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        // The chart starts hidden; the isLoading observer shows it again once loading ends.
        binding.chart1.manageVisibility(false)
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.txtTitle),
            0,
            Utils.localizedString("kSleepHistorys"),
            color
        )
    }

    /**
     * Refetches each time the screen resumes, using the current start calendar, so entries added
     * or edited on the next screen appear on return.
     */
    override fun onResume() {
        super.onResume()
        fetchCholesterolLevel(startDateFilterCalendar)
    }

    private fun dataObservable() {
        // Only the first value of the emitted pair is read, as the loading flag. noData is hidden
        // when loading starts but is not set again when loading ends.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
            binding.chart1.manageVisibility(!it.first)
            if (it.first) binding.noData.manageVisibility(false)
        }
        // The cached list is cleared in place so that getData yields an empty list. When there is
        // no cached response, getData returns an empty list anyway.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        // Resubmits the cached list with every item in edit mode, so the edit controls stay
        // visible after a delete.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            adapter.submitGenericData(getData(true))
        }
        // A failed delete refetches the list for the current window.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchCholesterolLevel(startDateFilterCalendar)
        }
        // Comparing b against a reverses the natural order, so the larger vitalDateFormat value
        // comes first.
        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // Newest entries first
            it?.vitalsList?.sortWith { a, b ->
                b.vitalDateFormat.compareTo(a.vitalDateFormat)
            }
            binding.noData.manageVisibility(false)
            adapter.submitGenericData(
                getData(viewModel.isInEditMode())
            )
        }
    }

    private fun onClick() {
        // This icon does two jobs: in edit mode it leaves edit mode, otherwise it opens the range
        // picker.
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                rangePickDialog(
                    Utils.localizedString("kTitleSelectMedicationName"),
                    currentIndex,
                ) {
                    currentIndex = it
                    // The window is always recalculated from now. Index 0 goes back 7 days, 1 one
                    // month, 2 three months, 3 six months and 4 one year. Index 5 sets year 1900,
                    // zero-based month 1 and day 1, and keeps the current time of day. Any other
                    // index leaves the start at now.
                    startDateFilterCalendar =
                        Calendar.getInstance()
                    when (currentIndex) {
                        0 -> {
                            startDateFilterCalendar.add(
                                Calendar.DAY_OF_MONTH,
                                -7
                            )
                        }

                        1 -> {
                            startDateFilterCalendar.add(Calendar.MONTH, -1)
                        }

                        2 -> {
                            startDateFilterCalendar.add(Calendar.MONTH, -3)
                        }

                        3 -> {
                            startDateFilterCalendar.add(Calendar.MONTH, -6)
                        }

                        4 -> {
                            startDateFilterCalendar.add(Calendar.YEAR, -1)
                        }

                        5 -> {
                            startDateFilterCalendar[1900, 1] = 1
                        }
                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        // Enters edit mode only when it is not already on, swaps the toolbars and resubmits the
        // items marked editable.
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }
        // The add path passes only NAVIGATE_FOR "ADD", with no item JSON.
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_phrVitalsSleepingPatternsFragment_to_phrVitalsAddSleepingPatternsFragment,
                bundleOf(Pair("NAVIGATE_FOR", "ADD"))
            )
        }
    }

    /**
     * Sets the mode on the cached items in place, then collects them into a new list, so the
     * adapter gets a fresh list instance on every submit.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalListModel.VitalsList> {
        return arrayListOf<VitalListModel.VitalsList>().apply {
            viewModel.vitalsResponse.value?.vitalsList?.forEach {
                it.setMode(isInEditMode)
                add(it)
            }

        }
    }

    /**
     * A null calendar fetches nothing. The start is sent as epoch milliseconds in a string, for
     * example 0 becomes "0". The end comes from viewModel.endDate().
     */
    private fun fetchCholesterolLevel(calendar: Calendar?) {
        calendar?.let {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "3",
                calendar.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }
}
