/*
 * Shows a user's peak flow readings as a newest-first list and as a line chart with PEF, FEV1 and
 * FVC series. Readings arrive through observers on PhrVitalsViewModel. A fetch is sent on resume
 * and after each time-range pick, with the user id taken from the activity-scoped PhrViewModel.
 * Toolbar clicks switch between normal and edit mode, open the range picker, or navigate to the
 * add screen. Edit mode is a flag on the view model that is copied onto every list item whenever
 * the adapter is given data. Row actions from the adapter either open the same add screen for
 * editing or delete a reading after the user confirms.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.graphics.Color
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
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPeakFlowAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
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

@AndroidEntryPoint
class PhrVitalsPeakLevelFragment : Hilt_PhrVitalsPeakLevelFragment() {

    @Inject
    lateinit var engine: Engine

    var userId: String? = null
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Built lazily on first use, which is when onViewCreated attaches it to the RecyclerView; the
     * callback receives the tapped item and the action type, and any action other than Edit or
     * Delete is ignored.
     */
    val adapter: PhrVitalsPeakFlowAdapter<VitalListModel.VitalsList> by lazy {
        PhrVitalsPeakFlowAdapter(
            this,
            R.layout.layout_phr_vitals_peak_flow_item
        ) { item: VitalListModel.VitalsList, pos: Int, type: Type? ->
            when (type) {
                Type.Edit -> {
                    // Edit mode is turned off before leaving, so the list is in normal mode when
                    // this screen shows again.
                    viewModel.isInEditMode(false)
                    // The item is passed as a serialized string together with an EDIT marker; the
                    // add action further down reuses the same destination with an ADD marker.
                    val bundle = bundleOf(
                        "kVitalListItem" to Utils.convertJsonToString(item),
                        "NAVIGATE_FOR" to "EDIT"
                    )
                    findNavController().navigate(
                        R.id.phrVitalsPeakLevelFragment_to_phrVitalsAddPeakLevelFragment,
                        bundle
                    )
                }
                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeletePeakLevel"
                    ) { dialog, which ->
                        when (which) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = item.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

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

    /**
     * Any range change from the base class goes straight into a fetch.
     */
    override fun handleTimeRange(calendar: Calendar?) {
        fetchPainLevel(calendar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the adapter must be attached before the observers can push data into
        // it, and the toolbar must be set up before click listeners are attached to its items.
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // The title colour depends on a string resource, so a build flavour can switch it by
        // setting that string to "true".
        val id = if (resources.getString(R.string.setCustomColor) == "true"){
            R.color.custom_txt_color
        }else{
            R.color.white
        }
        createChartView(0f, 0)
        // The chart starts hidden and is only shown once the vitals response has at least one
        // entry.
        manageVisibility(binding.chart1, false)
        Utils.state(
            toolbarItem(R.id.txtTitle) as AppCompatTextView,
            0,
            Utils.localizedString("kPeakFlow"),
            id
        )
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the list after returning from the add or edit screen,
        // using the most recently chosen range start.
        fetchPainLevel(startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // Only the first value of the loading pair is read: while true, the shimmer shows and
            // both the chart and the list are hidden.
            manageShimmer(binding.shimmerLayout, it.first)
            manageVisibility(binding.chart1, !it.first)
            manageVisibility(binding.rvVitalsData, !it.first)
        }
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            // The cached list is cleared so that getData returns an empty list and the adapter
            // shows no rows after a failed load.
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // The list is resubmitted with edit mode on, because deletions start from edit mode.
            adapter.submitGenericData(getData(true))
        }
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // After a failed delete, the list is fetched again from the server so the screen
            // matches it.
            fetchPainLevel(startDateFilterCalendar)
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            if (it?.vitalsList.isNullOrEmpty()) {
                manageVisibility(binding.chart1, false)
                manageVisibility(binding.noData, true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                // The chart is built from the list before it is sorted; this does not affect point
                // placement, because x positions come from calendarList indices rather than list
                // order.
                it?.vitalsList?.let { list -> setChartData(list) }
                binding.chart1.invalidate()
                // newest entries first
                it?.vitalsList?.sortWith { a, b -> b.vitalDateFormat.compareTo(a.vitalDateFormat) }
                manageVisibility(binding.noData, false)
                manageVisibility(binding.chart1, true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }

        }
    }

    private fun onClick() {
        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // The same icon does two jobs: in edit mode it cancels editing, otherwise it opens the
            // range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                rangePickDialog(
                    Utils.localizedString(
                        "kTitleSelectMedicationName"
                    ), currentIndex
                ) {
                    currentIndex = it
                    // Every range is counted back from the current moment, not from the range
                    // picked before.
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        0 -> {
                            startDateFilterCalendar.add(
                                Calendar.DATE,
                                -7
                            )
                        }
                        1 -> {
                            startDateFilterCalendar.add(
                                Calendar.MONTH,
                                -1
                            )
                        }
                        2 -> {
                            startDateFilterCalendar.add(
                                Calendar.MONTH,
                                -3
                            )
                        }
                        3 -> {
                            startDateFilterCalendar.add(
                                Calendar.MONTH,
                                -6
                            )
                        }
                        4 -> {
                            startDateFilterCalendar.add(
                                Calendar.YEAR,
                                -1
                            )
                        }
                        5 -> {
                            // Kotlin turns this index assignment into Calendar.set(year, month,
                            // date), which sets the date to 1 February 1900 (months count from
                            // zero) and keeps the time of day; this option acts as the widest
                            // range.
                            startDateFilterCalendar[1900, 1] = 1
                        }
                    }
                    handleTimeRange(startDateFilterCalendar)
                    // The fetch is sent before the calendar list is rebuilt; setChartData later
                    // matches readings against that list.
                    createCalenderList()
                }
            }
        }
        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }
        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            val bundle = bundleOf("NAVIGATE_FOR" to "ADD")
            findNavController().navigate(
                R.id.phrVitalsPeakLevelFragment_to_phrVitalsAddPeakLevelFragment,
                bundle
            )
        }
    }

    /**
     * The returned list is new, but its items are the same objects held in the view model, so
     * setting mode here also changes the cached response.
     */
    private fun getData(isInEditMode: Boolean = false) = arrayListOf<VitalListModel.VitalsList>().apply {
        viewModel.vitalsResponse.value?.vitalsList?.forEach {
            it.mode = isInEditMode
            add(it)
        }
    }

    //region fetch Pain Level
    private fun fetchPainLevel(c: Calendar?) {
        // A null calendar sends no request and leaves the screen as it is.
        if (c != null) {
            // The range start is sent as epoch milliseconds in a string, and the end comes from
            // the view model.
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "31",
                c.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }
    //endregion

    // region chartsData and charts setup
    private fun setChartData(vitalsList: List<VitalListModel.VitalsList>) {
        val pefValues = ArrayList<Entry>()
        val fev1Values = ArrayList<Entry>()
        val fvcValues = ArrayList<Entry>()
        // Holds the reading's day in "MMM dd yyyy" form (US locale) so it can be compared with the
        // days in calendarList as text.
        var prevDate = ""
        for (i in 0 until vitalsList.size) {
            prevDate = SimpleDateFormat(
                "MMM dd yyyy",
                Locale.US
            ).format(Timestamp(vitalsList[i].vitalDate.toLong()))
            val json = vitalsList[i].vitalData
                .replace("\\\\n", "\n").replace("\\", "\"")
            try {
                val data = JSONObject(json)

                // The x value of a point is the index of the first calendar day with the same
                // date, so a reading on the third day of the list is plotted at x = 2; readings
                // whose day is not in calendarList are skipped.
                for (j in 0 until calendarList.size) {
                    if (SimpleDateFormat(
                            "MMM dd yyyy",
                            Locale.US
                        ).format(calendarList[j].time) == prevDate
                    ) {
                        // A reading is plotted only if it has a PEF key, and then FEV1 and FVC are
                        // read as well; a missing key or a value that is not a number lands in the
                        // catch blocks, and only that reading is skipped.
                        if (data.has("PEF")) {
                            pefValues.add(
                                Entry(
                                    j.toFloat(),
                                    data.getString("PEF").toFloat()
                                )
                            )
                            fev1Values.add(
                                Entry(
                                    j.toFloat(),
                                    data.getString("FEV1").toFloat()
                                )
                            )
                            fvcValues.add(
                                Entry(
                                    j.toFloat(),
                                    data.getString("FVC").toFloat()
                                )
                            )
                        }
                        // Stopping at the first matching day gives each reading at most one point
                        // per series.
                        break
                    }
                }
            } catch (e: JSONException) {
                // A malformed payload is logged and the loop moves on to the next reading.
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // With no PEF points the chart keeps whatever data it had before.
        if (pefValues.size > 0) {

            if (pefValues.size != 1) {
                // When there are two or more PEF points, an extra PEF point with value 0 is added
                // one step after the last one; for a last x of 6 it is (7, 0). FEV1 and FVC do not
                // get this point.
                pefValues.add(
                    Entry(
                        pefValues[pefValues.size - 1].x + 1,
                        0f
                    )
                )
            }

            // An existing chart keeps its styled data sets and only has their values replaced,
            // which assumes the sets sit in the order PEF, FEV1, FVC at indices 0 to 2.
            if (binding.chart1.data != null &&
                binding.chart1.data!!.dataSetCount > 0
            ) {
                var set1 = binding.chart1.data!!.getDataSetByIndex(0) as LineDataSet
                var set2 = binding.chart1.data!!.getDataSetByIndex(1) as LineDataSet
                var set3 = binding.chart1.data!!.getDataSetByIndex(2) as LineDataSet

                set1.values = pefValues
                set2.values = fev1Values
                set3.values = fvcValues

                // Both notifications are needed: the first recomputes the data's bounds, the
                // second makes the chart pick up the change.
                binding.chart1.data!!.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {

                // PEF is drawn in red on the left axis, with circle holes and a fill at alpha 65.
                val set1 = LineDataSet(pefValues, "PEF")
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = Color.RED
                set1.setCircleColor(Color.RED)
                set1.lineWidth = 2f
                set1.circleRadius = 3f
                set1.fillAlpha = 65
                set1.fillColor = Color.RED
                set1.highLightColor = Color.RED
                set1.setDrawCircleHole(true)
                set1.setDrawFilled(true)

                // FEV1 is drawn in holo blue with a fill; its line width and fill alpha are left
                // at the library defaults.
                val set2 = LineDataSet(fev1Values, "FEV1")
                set2.color = ColorTemplate.getHoloBlue()
                set2.setCircleColor(ColorTemplate.getHoloBlue())
                set2.circleRadius = 3f
                set2.fillColor = ColorTemplate.getHoloBlue()

                set2.setDrawFilled(true)

                // FVC is drawn in green with a fill and, like FEV1, uses the library defaults for
                // line width.
                val set3 = LineDataSet(fvcValues, "FVC")
                set3.color = Color.GREEN
                set3.setCircleColor(Color.GREEN)
                set3.circleRadius = 3f
                set3.fillColor = Color.GREEN

                set3.setDrawFilled(true)
                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1)
                dataSets.add(set2)
                dataSets.add(set3)

                val data = LineData(*dataSets.toTypedArray())
                // Values are not printed next to the points; the readings are still visible in the
                // list below.
                data.setDrawValues(false)
                binding.chart1.data = data
            }
        }
    }
    //endregion
}
