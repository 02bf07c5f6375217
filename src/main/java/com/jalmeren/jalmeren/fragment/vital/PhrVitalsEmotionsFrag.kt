/*
 * Shows the current user's emotion vitals as a list, fetched from a chosen start date up to the
 * view model's end date. onViewCreated attaches the adapter, sets up the toolbar, registers the
 * LiveData observers and wires the toolbar clicks. onResume then starts a fetch. The view model's
 * LiveData drive the list: the loading flag swaps shimmer and list, a response is sorted and
 * resubmitted, and errors empty the list. Edit mode lives in the view model, and getData stamps it
 * on every row before each submit.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsEmotionAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsEmotionsFrag : Hilt_PhrVitalsEmotionsFrag() {

    @Inject
    lateinit var engine: Engine

    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Created lazily on its first use in onViewCreated. The callback gets the tapped item and the
     * binder type that fired it, and every type other than Edit and Delete is ignored.
     */
    val adapter by lazy {
        PhrVitalsEmotionAdapter<VitalsList>(
            this@PhrVitalsEmotionsFrag,
            R.layout.layout_phr_vitals_emotion_item
        ) { item, _, binderType ->
            when (binderType) {
                Type.Edit -> {
                    // Edit mode is switched off before navigating, so the list submitted after the
                    // fetch on return is built with mode false.
                    viewModel.isInEditMode(false)
                    // The item goes over serialized as JSON with the "EDIT" flag, while the
                    // toolbar add icon opens the same destination with "ADD".
                    findNavController().navigate(
                        R.id.action_emotionsFrag_to_addEmotionsFrag,
                        bundleOf(
                            "kVitalListItem" to Utils.convertJsonToString(item),
                            "NAVIGATE_FOR" to "EDIT"
                        )
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureWantToDelete"
                    ) { dialog, action ->
                        when (action) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // The delete request is a new VitalsList that carries only the
                                // user ID and vital ID, along with a localized deleting message.
                                viewModel.deleteVital(
                                    VitalsList().apply {
                                        userID = phrMainViewModel.getUserId()
                                        vitalID = item.vitalID
                                    }, Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            // Every choice except POSITIVE only closes the dialog and leaves the
                            // list as it is.
                            PhrMaterialDialog.ActionType.NEUTRAL -> {
                                dialog.dismiss()
                            }

                            else -> {}
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        val toolbarTextColor =
            when (resources.getString(R.string.setCustomColor) == "true") {
                true -> R.color.custom_txt_color
                else -> R.color.white
            }
        val chartView = binding.chart1
        chartView.manageVisibility(false)
        toolbarItem<AppCompatTextView>(R.id.txtTitle)
            .apply { this.state(0, Utils.localizedString("kEmotions"), toolbarTextColor) }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, for example when returning from the add or edit screen, using
        // the last chosen start date.
        fetchEmotions(startDateFilterCalendar)
    }

    override fun handleTimeRange(calender: Calendar?) {
        fetchEmotions(calender)
    }

    private fun dataObservable() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // it.first is the loading flag: while it is true the shimmer runs and the list is
            // hidden, and the reverse holds when it is false.
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
        }
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            // Clears the cached list in place, so getData returns an empty list and the adapter
            // empties as well.
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // Resubmits the cached list with every row in edit mode, without refetching.
            adapter.submitGenericData(getData(true))
        }

        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // A failed delete triggers a fresh fetch from the current start date.
            fetchEmotions(startDateFilterCalendar)
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // Sorts in place with o2 compared against o1, so the larger vitalDateFormat value
            // comes first.
            it?.vitalsList?.sortWith({ o1, o2 ->
                o2.vitalDateFormat.compareTo(o1.vitalDateFormat)
            })
            binding.noData.manageVisibility(false)
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // The start icon has two jobs: in edit mode it restores the normal toolbar and leaves
            // edit mode, and otherwise it opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                rangePickDialog(
                    Utils.localizedString("kTitleSelectMedicationName"),
                    currentIndex
                ) { index ->
                    currentIndex = index
                    // The start is counted back from now. For example, index 2 on 15 March gives
                    // 15 December of the year before, and an unlisted index leaves the start at
                    // now.
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        0 -> {
                            startDateFilterCalendar.add(Calendar.DATE, -7)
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
                            // Kotlin maps this to set(1900, 1, 1), which is 1 February 1900
                            // because Calendar months are zero-based, and the time of day is kept.
                            startDateFilterCalendar[1900, 1] = 1
                        }
                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Has no effect when the screen is already in edit mode.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_emotionsFrag_to_addEmotionsFrag,
                bundleOf("NAVIGATE_FOR" to "ADD")
            )
        }
    }

    // Copies the loaded vitals into a new list, flagging each item with the current edit mode.
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        // apply changes the cached items themselves, so the mode flag also sticks on the view
        // model's objects. Only the outer list is new.
        return arrayListOf<VitalsList>().apply {
            viewModel.vitalsResponse.value?.vitalsList?.forEach {
                val item = it.apply { mode = isInEditMode }
                add(item)
            }
        }
    }

    private fun fetchEmotions(fromDate: Calendar?) {
        // A null calendar starts no fetch. The start date is sent as epoch milliseconds in string
        // form.
        fromDate?.apply {
            viewModel.getVitalsList(
                userId = phrMainViewModel.getUserId(),
                searchId = "4",
                startDate = this.timeInMillis.toString(),
                endDate = viewModel.endDate()
            )
        }
    }
}
