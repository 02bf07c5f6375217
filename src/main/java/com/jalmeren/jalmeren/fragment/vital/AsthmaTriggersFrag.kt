/*
 * Shows a user's asthma trigger entries in a list filtered by a chosen start date, and lets the
 * user add, edit or delete entries. Data is fetched from the screen's vitals view model, using the
 * user id held by the activity-wide view model. The loading, error, delete and list results arrive
 * through LiveData observers, which toggle the shimmer, the empty-state view and the list. Edit
 * mode lives in the view model and is copied onto each item before the list is handed to the
 * adapter, so the rows can show their edit controls.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrAsthmaTriggersAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class AsthmaTriggersFrag : Hilt_AsthmaTriggersFrag() {
    internal val viewModel: PhrVitalsViewModel by viewModels()
    internal val phrMainViewModel: PhrViewModel by activityViewModels()
    /**
     * Title colour resource; it is switched to the custom colour in onViewCreated when the
     * setCustomColor string resource equals "true".
     */
    private var txtColor = R.color.white

    /**
     * Built lazily, so the adapter and its row callback are created when onViewCreated first
     * assigns it to the RecyclerView.
     */
    val adapter by lazy {
        PhrAsthmaTriggersAdapter<VitalListModel.VitalsList>(this) { vital, position, type ->
            when (type) {
                Type.Item -> {}

                Type.Edit -> {
                    // Edit mode is cleared before leaving, so the list opens in normal mode when
                    // this screen is shown again.
                    viewModel.isInEditMode(false)
                    findNavController().navigate(
                        R.id.action_asthmaTriggersFrag_to_phrVitalsAddAsthmaTriggersFragment,
                        Bundle().apply {
                            // The whole entry is passed as JSON, and "EDIT" tells the add screen
                            // to prefill it rather than start blank.
                            putString(
                                "kVitalListItem",
                                Utils.convertJsonToString(vital)
                            )
                            putString("NAVIGATE_FOR", "EDIT")
                        }
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kDeleteMessage"
                    ) { dialogInterface, actionType ->
                        when (actionType) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // The delete request carries a fresh object holding only the user
                                // id and the entry's vitalID, not the full entry.
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = vital.vitalID
                                    }, Utils.localizedString("kTextDeleting")
                                )
                                dialogInterface.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> dialogInterface.dismiss()
                            PhrMaterialDialog.ActionType.NEUTRAL -> dialogInterface.dismiss()
                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to be attached before the observers start, because their callbacks
        // submit data to it.
        binding.rvVitalsData.adapter = adapter
        if (resources.getString(R.string.setCustomColor) == "true")
            txtColor = R.color.custom_txt_color
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        binding.chart1.manageVisibility(false)
        Utils.state(
            toolbarItem(R.id.txtTitle) as AppCompatTextView, 0,
            Utils.localizedString("kAsthmaHistory"), txtColor
        )
    }

    override fun handleTimeRange(startDateFilterCalendar: Calendar?) {
        fetchAsthmaTriggers(startDateFilterCalendar)
    }

    override fun onResume() {
        super.onResume()

        // Refetching on every resume reloads the list after returning from the add or edit screen.
        // It does nothing while the start date is null.
        fetchAsthmaTriggers(startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.isLoading().observe(viewLifecycleOwner) { loading ->
            binding.apply {
                // The first value of the loading pair drives both the shimmer and the list. The
                // empty view is hidden only while loading, and the vitalsResponse observer decides
                // its state afterwards.
                shimmerLayout.manageShimmer(loading.first)
                rvVitalsData.manageVisibility(!loading.first)
                if (loading.first)
                    noData.manageVisibility(false)
            }
        }
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            // Clears the cached list in place, without posting a new value, so the adapter below
            // gets an empty list while the vitalsResponse observer does not run again.
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // After a delete the rows are resubmitted in edit mode, so the user stays in edit
            // mode.
            adapter.submitGenericData(getData(true))
        }
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // A failed delete reloads the list for the current range, so the rows match the server
            // again.
            fetchAsthmaTriggers(startDateFilterCalendar)
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) { vital ->
            if (vital?.vitalsList.isNullOrEmpty()) {
                binding.apply {
                    noData.manageVisibility(true)
                    rvVitalsData.manageVisibility(false)
                }
            } else {
                binding.apply {
                    rvVitalsData.manageVisibility(true)
                    noData.manageVisibility(false)
                }
                doSort(vital)
            }
        }
    }

    /**
     * Sets mode on each cached item itself, rather than on copies, and returns a new list holding
     * those same items. With no cached response it returns an empty list.
     */
    private fun getData(isInEditMode: Boolean = false) =
        arrayListOf<VitalListModel.VitalsList>().apply {
            viewModel.vitalsResponse.value?.vitalsList?.map { vital ->
                vital.apply {
                    mode = isInEditMode
                }
            }?.let {
                addAll(it)
            }
        }

    private fun doSort(vitalList: VitalListModel?) {
        vitalList?.apply {
            // Sorts the cached list in place in descending order of vitalDateFormat, because the
            // comparator compares the second argument against the first.
            vitalsList.sortWith(Comparator { currentdate, previousDate ->
                previousDate.vitalDateFormat.compareTo(currentdate.vitalDateFormat)
            })
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // The same toolbar icon has two roles. In edit mode it leaves edit mode and redraws
            // the rows, and otherwise it opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(visibility = View.GONE)
                toolbarInitialSetup(visibility = View.VISIBLE)
                viewModel.isInEditMode(false)
                doSort(viewModel.vitalsResponse.value)
            } else {
                rangePickDialog(Utils.localizedString("kTimeEntry"), currentIndex) {
                    currentIndex = it
                    // The start date is counted back from now. For example, index 2 picked on 15
                    // June gives 15 March. Index 5 sets a fixed early date instead.
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        0 -> startDateFilterCalendar.add(Calendar.DATE, -7)
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                        4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)
                        5 -> startDateFilterCalendar.set(1900, 1, 1)
                    }
                    // The list is fetched for the new range before createCalenderList is called.
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }
        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
            // The edit button only acts outside edit mode, so a second tap changes nothing.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(visibility = View.GONE)
                editModeToolbar(visibility = View.VISIBLE)
                viewModel.isInEditMode(true)
                doSort(viewModel.vitalsResponse.value)
            }
        }
        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            findNavController().navigate(
                R.id.action_asthmaTriggersFrag_to_phrVitalsAddAsthmaTriggersFragment,
                Bundle().apply {
                    // "ADD" is sent without an entry, so the add screen starts empty.
                    putString("NAVIGATE_FOR", "ADD")
                }
            )
        }
    }

    /**
     * Asks for entries from the calendar's time in milliseconds up to the view model's endDate,
     * passing the fixed type string "5".
     */
    private fun fetchAsthmaTriggers(c: Calendar?) {
        c?.let {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "5",
                it.timeInMillis.toString(),
                viewModel.endDate(),
            )
        }
    }
}
