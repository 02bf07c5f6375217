/*
 * Shows a user's score entries for one vital as a line chart and a list, with a toolbar to pick a
 * date range, switch edit mode and open the add screen. Each resume or range change calls
 * fetchScoreValue, which asks PhrVitalsViewModel for entries from the chosen start date up to
 * viewModel.endDate(). The vitalsResponse observer then plots those entries against calendarList
 * and hands the list, sorted newest first, to the adapter. Edit mode is held in the view model and
 * copied onto every item's mode flag by getData before each submit. Item taps come back through
 * the adapter callback, which either opens the edit screen or confirms and runs a delete.
 */
package com.jalmeren.jalmeren.fragment.vital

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
import com.jalmeren.jalmeren.views.phr.Utils.convertJsonToString
import com.jalmeren.jalmeren.views.phr.Utils.localizedString
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalScoreAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog.ActionType
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog.showConfirmationDialog
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import dagger.hilt.android.AndroidEntryPoint
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Binding, the toolbar helpers, startDateFilterCalendar, currentIndex and calendarList are not
 * declared here and are used from the superclass.
 */
@AndroidEntryPoint
class PhrVitalScoreFrag : Hilt_PhrVitalScoreFrag() {

    @Inject
    lateinit var engine: Engine

    /**
     * Scoped to this fragment, so the list, loading state and edit-mode flag go with it;
     * phrMainViewModel is shared with the activity and supplies userId for every fetch and delete.
     */
    internal val viewModel by viewModels<PhrVitalsViewModel>()
    internal val phrMainViewModel by activityViewModels<PhrViewModel>()

    /**
     * Built lazily on first use in onViewCreated; the callback receives the tapped item, its
     * position and the action Type, and any Type other than Edit or Delete is ignored.
     */
    val adapter by lazy {
        PhrVitalScoreAdapter<VitalListModel.VitalsList>(
            this, R.layout.layout_phr_vitals_score_item, { dataItem, pos, type ->
                when (type) {
                    Type.Edit -> {
                        // Edit mode is switched off before leaving, and the item travels as a JSON
                        // string with NAVIGATE_FOR set to EDIT, so the shared add screen opens in
                        // edit form.
                        viewModel.isInEditMode(false)
                        findNavController().navigate(
                            R.id.action_vitalScoreFrag_to_addVitalScoreFrag,
                            bundleOf(
                                "kVitalListItem" to convertJsonToString(dataItem),
                                "NAVIGATE_FOR" to "EDIT"
                            )
                        )
                    }
                    Type.Delete -> {
                        showConfirmationDialog(requireContext(), "kAreYouSureYouWantToDeleteSubscription") { dialog, actionType ->
                            when (actionType) {
                                ActionType.POSITIVE -> {
                                    // Only the user and vital ids are filled in on a fresh
                                    // VitalsList; the outcome comes back through
                                    // deleteVitalResponse or deleteVitalError, observed in
                                    // dataObservable.
                                    viewModel.deleteVital(
                                        VitalListModel.VitalsList().apply {
                                            userID = phrMainViewModel.userId
                                            vitalID = dataItem.vitalID
                                        }, localizedString("kTextDeleting")
                                    )
                                    dialog.dismiss()
                                }
                                // Both other buttons only close the dialog, without deleting.
                                ActionType.NEGATIVE -> dialog.dismiss()
                                ActionType.NEUTRAL -> dialog.dismiss()
                            }

                        }
                    }
                    else -> {

                    }
                }

            })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the observers start, so the first submitted list has a
        // place to go.
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // The title colour comes from a string resource: the literal "true" picks
        // custom_txt_color, and any other value picks white.
        val txtClr = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        // The chart starts empty and hidden; the vitalsResponse observer shows it once data
        // arrives.
        createChartView(0f, 0)
        binding.chart1.manageVisibility(false)
        (toolbarItem(R.id.txtTitle) as AppCompatTextView).state(
            0,
            localizedString("kPHQ9s"),
            txtClr
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning from the add or edit screen reloads the list
        // from the current start date.
        fetchScoreValue(startDateFilterCalendar)
    }

    private fun dataObservable() {
        // it.first is the loading flag: while it is true the shimmer shows and the list, chart and
        // no-data view are hidden; when it is false the list and chart return, but noData is left
        // as it was.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
            binding.chart1.manageVisibility(!it.first)
            if (it.first) {
                binding.noData.manageVisibility(false)
            }
        }

        // On a fetch error the held list is cleared in place and an empty list is submitted, so
        // old entries do not stay on screen.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        // After a delete the held list is resubmitted with every item in edit mode, without a new
        // fetch.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            adapter.submitGenericData(getData(true))
        }

        // A failed delete reloads the list from the current start date.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchScoreValue(startDateFilterCalendar)
        }

        // The chart is built from the list in the order it was received; the sort below then
        // reorders that same held list in place.
        viewModel.vitalsResponse.observe(viewLifecycleOwner) { it ->
            it?.vitalsList?.let { lstVitalsList ->
                setChartData(lstVitalsList)
            }
            binding.chart1.invalidate()

            // newest entries first
            it?.vitalsList?.apply {
                sortWith { t, t2 ->
                    t2.vitalDateFormat.compareTo(t.vitalDateFormat)
                }
            }
            binding.noData.manageVisibility(false)
            binding.chart1.manageVisibility(true)
            // Items keep the current edit-mode state after each reload.
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }


    private fun onClick() {
        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // The start icon has two roles: in edit mode it leaves edit mode and restores the
            // normal toolbar, and otherwise it opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                // The chosen index is kept in currentIndex so the picker reopens on it; each pick
                // starts from the current time and moves back by the matching span.
                rangePickDialog(localizedString("kTitleSelectMedicationName"), currentIndex) {
                    currentIndex = it
                    val calendar = Calendar.getInstance()
                    startDateFilterCalendar = calendar
                    when (currentIndex) {
                        // Index 0 goes back 7 days; indices 1 to 4 go back one month, three
                        // months, six months and one year.
                        0 -> {
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.add(Calendar.DATE, -7)
                            }
                        }
                        1 -> {
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.add(Calendar.MONTH, -1)
                            }
                        }
                        2 -> {
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.add(Calendar.MONTH, -3)
                            }
                        }
                        3 -> {
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.add(Calendar.MONTH, -6)
                            }
                        }
                        4 -> {
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.add(Calendar.YEAR, -1)
                            }
                        }
                        5 -> {
                            // Index 5 sets a fixed early start so every stored entry falls in
                            // range; an index outside 0 to 5 keeps the current time as the start.
                            startDateFilterCalendar.let { itCalendar ->
                                itCalendar.set(1900, 1, 1)
                            }
                        }
                    }
                    // The fetch is requested before createCalenderList rebuilds calendarList,
                    // which setChartData later reads to place points.
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
            // The end text only enters edit mode and does nothing while already in it; leaving
            // edit mode goes through the start icon.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }

        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            // Opens the same destination as the edit action, but with NAVIGATE_FOR set to ADD and
            // no item.
            findNavController().navigate(
                R.id.action_vitalScoreFrag_to_addVitalScoreFrag,
                bundleOf("NAVIGATE_FOR" to "ADD")
            )
        }

    }

    /**
     * Sets mode on each held item in place, so the flag stays on the LiveData objects, then
     * returns them in a new ArrayList; before any response the list is empty.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalListModel.VitalsList> {
        val list = arrayListOf<VitalListModel.VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList?.let {
            it.forEach {
                it.mode = isInEditMode
                list.add(it)
            }
        }
        return list
    }


    /**
     * Called with the new start after a range pick, and it only passes that start on to
     * fetchScoreValue.
     */
    override fun handleTimeRange(calendar: Calendar?) {
        fetchScoreValue(calendar)
    }

    // fetch score entries from the given start date on
    private fun fetchScoreValue(c: Calendar?) {
        // A null calendar skips the request; otherwise the start is sent as epoch milliseconds in
        // text form, so 1000 ms becomes "1000".
        c?.let {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "55",
                c.getTimeInMillis().toString(),
                viewModel.endDate()
            )
        }
    }


    /**
     * Each entry goes at the x index of the calendarList day that shares its MMM dd yyyy string,
     * with its Q value as y; entries on days missing from calendarList, or without Q, add no
     * point.
     */
    private fun setChartData(vitalsList: List<VitalListModel.VitalsList>) {
        val values = ArrayList<Entry>()

        for (i in vitalsList.indices) {
            // Both sides use the same pattern and Locale.US, so only the day is compared and the
            // time of day is ignored.
            val simpleDate = SimpleDateFormat("MMM dd yyyy", Locale.US).format(
                Timestamp(
                    vitalsList[i].vitalDate.toLong()
                )
            )

            // vital data arrives as an escaped JSON string
            vitalsList[i].vitalData
                .replace("\\\\n", "\n")
                .replace("\\", "\"").apply {
                    try {
                        // After the replacements, a double backslash followed by n becomes a
                        // newline and each remaining backslash becomes a quote, so {\Q\:\7\}
                        // parses as {"Q":"7"}; malformed text throws JSONException and that entry
                        // is skipped.
                        val jsonObj = JSONObject(this)
                        val calenderSize = calendarList.size

                        for (x in 0 until calenderSize) {
                            val d: String =
                                SimpleDateFormat(
                                    "MMM dd yyyy",
                                    Locale.US
                                ).format(calendarList[x].time)
                            // If calendarList[3] falls on the entry's day and Q is "7", the point
                            // is Entry(3f, 7f); the loop stops at the first matching day even when
                            // Q is missing.
                            if (d == simpleDate) {
                                if (jsonObj.has("Q")) {
                                    val tscore = jsonObj.getString("Q").toFloat()
                                    val value = Entry(x.toFloat(), tscore)
                                    values.add(value)
                                }
                                break
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
        }
        // When there is at least one point, an existing first data set is updated in place so the
        // chart keeps its styling; only a chart without data gets a new styled set.
        if (values.size > 0) {
            if (binding.chart1.data != null &&
                binding.chart1.data.dataSetCount > 0
            ) {
                val set1 = binding.chart1.data.getDataSetByIndex(0)
                (set1 as LineDataSet).values = values
                (binding.chart1.data).notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // A holo blue line with a filled area at alpha 65 out of 255, plotted against the
                // left axis; point values are turned off below.
                val set1 = LineDataSet(values, "Score")

                set1.apply {
                    axisDependency = YAxis.AxisDependency.LEFT
                    color = ColorTemplate.getHoloBlue()
                    circleColor = ColorTemplate.getHoloBlue()
                    lineWidth = 2f
                    circleRadius = 3f
                    fillAlpha = 65
                    fillColor = ColorTemplate.getHoloBlue()
                    highLightColor = ColorTemplate.getHoloBlue()
                    setDrawCircleHole(true)
                    setDrawFilled(true)
                }

                val dataSets = arrayOf<ILineDataSet>(set1)
                val data = LineData(*dataSets)
                data.setDrawValues(false)
                binding.chart1.data = data
            }
        } else {
            // With no points the chart is cleared, for example when every entry falls outside
            // calendarList.
            binding.chart1.clear()
        }
    }

}
