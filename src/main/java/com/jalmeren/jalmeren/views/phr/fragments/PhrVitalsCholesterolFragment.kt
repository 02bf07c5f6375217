/*
 * Shows a user's cholesterol readings as a four-series line chart and a list, limited to records
 * after a chosen start date. On resume, or when a range is picked, fetchCholesterolLevel asks
 * PhrVitalsViewModel for the records. The vitalsResponse observer then plots them in setChartData,
 * sorts them newest first and hands them to the adapter. Edit mode is kept in the view model: the
 * toolbar toggles it, and getData stamps that flag onto every item before each submit. Adapter
 * callbacks either open the add/edit screen or confirm and delete a record.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsCholesterolAdapter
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
class PhrVitalsCholesterolFragment : Hilt_PhrVitalsCholesterolFragment() {

    @Inject
    lateinit var engine: Engine

    /**
     * Fragment-scoped view model that owns the vitals data, the loading state and the edit-mode
     * flag; phrMainViewModel is shared with the activity and supplies the user id.
     */
    val viewModel by viewModels<PhrVitalsViewModel>()
    private val phrMainViewModel by activityViewModels<PhrViewModel>()
    var userId: String? = null
    /**
     * Built lazily on first access in onViewCreated; the callback gets the tapped item and a Type,
     * and any Type other than Edit or Delete is ignored.
     */
    val adapter: PhrVitalsCholesterolAdapter<VitalsList> by lazy {
        PhrVitalsCholesterolAdapter(this, R.layout.layout_phr_vitals_cholesterol_item) { item, _, clicked ->
            when (clicked) {
                Type.Edit -> {
                    // Edit mode is switched off before leaving, and the item is passed as a JSON
                    // string under "kVitalListItem" with NAVIGATE_FOR set to EDIT; the add path
                    // sends only NAVIGATE_FOR.
                    viewModel.isInEditMode(false)
                    findNavController().navigate(R.id.action_phrVitalsCholesterolFragment_to_phrVitalsAddCholesterolFragment,
                        Bundle().apply {
                            putString("kVitalListItem", Utils.convertJsonToString(item))
                            putString("NAVIGATE_FOR", "EDIT")
                        })
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeletePeakLevel"
                    ) { dialog, which ->
                        when (which) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // The delete request carries a fresh VitalsList holding only the
                                // record's vitalID and the current user id, not the full item.
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        vitalID = item.vitalID
                                        userID = phrMainViewModel.getUserId()
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                // Every dialog action dismisses the dialog; only POSITIVE deletes.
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
                else -> {}
            }
        }
    }

    /**
     * Called with the start date of the selected range and simply refetches from that date.
     */
    override fun handleTimeRange(startDate: Calendar?) {
        fetchCholesterolLevel(startDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so the first response
        // already has a list to fill.
        getBinding().rvVitalsData.adapter = adapter

        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        var titleColor: Int
        // The string resource is compared to the literal "true" to choose between the custom title
        // colour and white.
        if (resources.getString(R.string.setCustomColor) == "true") {
            titleColor = R.color.custom_txt_color
        } else {
            titleColor = R.color.white
        }

        // The chart is prepared empty before any data arrives; setChartData fills it later.
        createChartView(0f, 0)
        with(Utils) {
            (toolbarItem(R.id.txtTitle) as AppCompatTextView).state(
                0,
                Utils.localizedString("kCholesterol"),
                titleColor
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching here reloads the list after returning from the add/edit screen, using
        // whatever start date is current.
        fetchCholesterolLevel(startDateFilterCalendar)
    }

    private fun dataObservable() {
        // While loading, the shimmer shows and the chart and list are hidden; noData is hidden
        // when loading starts but is not shown again when it ends.
        viewModel.isLoading().observe(viewLifecycleOwner) { (isLoading, _) ->
            getBinding().shimmerLayout.manageShimmer(isLoading)
            getBinding().chart1.manageVisibility(!isLoading)
            getBinding().rvVitalsData.manageVisibility(!isLoading)
            if (isLoading) {
                getBinding().noData.manageVisibility(false)
            }
        }

        // On a fetch error, the cached list is cleared in place, so getData returns an empty list
        // and the adapter is emptied.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        // After a successful delete, the cached list is resubmitted in edit mode without
        // refetching.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            adapter.submitGenericData(getData(true))
        }

        // A failed delete refetches so the list reflects the server state again.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchCholesterolLevel(startDateFilterCalendar)
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // The chart is built before the sort, so it reads the records in response order;
            // plotting does not depend on that order because x comes from the calendar index.
            it?.vitalsList?.let { it1 ->
                setChartData(it1)
            }
            getBinding().chart1.invalidate()
            // Newest entries first in the list
            it?.vitalsList?.sortWith { t1, t2 ->
                t2.vitalDateFormat.compareTo(t1.vitalDateFormat)
            }
            getBinding().noData.manageVisibility(false)
            getBinding().chart1.manageVisibility(true)
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // The start icon has two roles: it leaves edit mode if active, otherwise it opens the
            // range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                rangePickDialog(Utils.localizedString("kTitleSelectMedicationName"), currentIndex) { position ->
                    currentIndex = position
                    startDateFilterCalendar = Calendar.getInstance()
                    // Maps the picked index to a start date counted back from now. For example,
                    // index 1 on the 15th of a month gives the 15th of the previous month. Index 5
                    // uses month 1, which in Calendar's zero-based months is February 1900.
                    when (currentIndex) {
                        0 -> startDateFilterCalendar.add(Calendar.DATE, -7)
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                        4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)
                        5 -> startDateFilterCalendar.set(1900, 1, 1)
                    }
                    // The fetch is requested first, then the calendar day list that setChartData
                    // matches records against is rebuilt for the new range.
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
            // Entering edit mode swaps the toolbars and resubmits the list, so every item shows
            // its edit and delete controls.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }

        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            // Opens the same screen as editing, but without an item.
            findNavController().navigate(R.id.action_phrVitalsCholesterolFragment_to_phrVitalsAddCholesterolFragment,
                Bundle().apply {
                    putString("NAVIGATE_FOR", "ADD")
                })
        }
    }

    /**
     * The returned list is new, but its elements are the cached objects: apply sets mode on them
     * and returns the same instances. With no response, the result is empty.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val data = arrayListOf<VitalsList>()
        viewModel.vitalsResponse.value?.let {
            it.vitalsList?.let { it1 ->
                data.addAll(it1.map {
                    it.apply {
                        mode = isInEditMode
                    }
                })
            }
        }
        return data
    }

    /**
     * A null start date makes no request. The start is sent as epoch milliseconds in a string,
     * together with the type code "9" and the view model's end date.
     */
    private fun fetchCholesterolLevel(startCal: Calendar?) {
        startCal?.let {
            viewModel.getVitalsList(
                phrMainViewModel.getUserId(),
                "9",
                it.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    /**
     * Each record's vitalDate (epoch millis) is formatted as an "MMM dd yyyy" day in the US locale
     * and compared with every calendar day. The matching index j becomes the x value for all four
     * series, so a record on the day at index 3 adds x=3 points built from its L, H, G and T
     * values.
     */
    private fun setChartData(list: List<VitalsList>) {
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values4 = ArrayList<Entry>()
        for (i in 0 until list.size) {
            val timestamp = Timestamp(list[i].vitalDate.toLong())
            val format = SimpleDateFormat("MMM dd yyyy", Locale.US).format(timestamp)

            // Vital data is stored as an escaped JSON string
            val jsonString = list[i].vitalData.replace("\\\\n", "\n")
            // After the first replace, each remaining backslash becomes a double quote, so text
            // like {\L\:\120\} turns into {"L":"120"}, which JSONObject can parse.
            val jsonOB = jsonString.replace("\\", "\"")

            // A record that fails to parse or has a non-numeric value is skipped and only logged.
            // If the failure comes after some points were added, the series for that record end up
            // with different lengths.
            try {
                val jsonObject = JSONObject(jsonOB)

                // getCalendarList() and a new formatter are fetched on every pass; more than one
                // calendar day with the same formatted string gives that record more than one
                // point.
                for (j in 0 until getCalendarList().size) {
                    val dt = SimpleDateFormat(
                                "MMM dd yyyy",
                                Locale.US
                            ).format(getCalendarList()[j].time)

                    if (dt == format) {
                        values1.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("L").toFloat()
                            )
                        )
                        values2.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("H").toFloat()
                            )
                        )
                        values3.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("G").toFloat()
                            )
                        )
                        values4.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("T").toFloat()
                            )
                        )
                    }
                }


            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        // If no record matches a calendar day, the chart's previous data is cleared.
        if (values1.size > 0) {
            // If the chart already holds datasets, their values are replaced in place; the casts
            // assume indices 0 to 3 are the four LineDataSets created in the else branch.
            if (getBinding().chart1.data != null && getBinding().chart1.data?.dataSetCount!! > 0) {
                val set1 = getBinding().chart1.data?.getDataSetByIndex(0) as LineDataSet
                val set2 = getBinding().chart1.data?.getDataSetByIndex(1) as LineDataSet
                val set3 = getBinding().chart1.data?.getDataSetByIndex(2) as LineDataSet
                val set4 = getBinding().chart1.data?.getDataSetByIndex(3) as LineDataSet
                set1.values = values1
                set2.values = values2
                set3.values = values3
                set4.values = values4
                getBinding().chart1.data?.notifyDataChanged()
                getBinding().chart1.notifyDataSetChanged()
            } else {
                // The labels set the legend order LDL, HDL, Triglyceride and Total, matching the
                // L, H, G and T keys in that order.
                val set1 = LineDataSet(values1, "LDL")
                val set2 = LineDataSet(values2, "HDL")
                val set3 = LineDataSet(values3, "Triglyceride")
                val set4 = LineDataSet(values4, "Total")

                // Each series gets its own colour for the line, circles, fill and highlight, with
                // the same width, radius and fill alpha of 65 out of 255.
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = ColorTemplate.getHoloBlue()
                set1.setCircleColor(ColorTemplate.getHoloBlue())
                set1.lineWidth = 2f
                set1.circleRadius = 3f
                set1.fillAlpha = 65
                set1.fillColor = ColorTemplate.getHoloBlue()
                set1.highLightColor = ColorTemplate.getHoloBlue()
                set1.setDrawCircleHole(true)
                set1.setDrawFilled(true)

                set2.axisDependency = YAxis.AxisDependency.LEFT
                set2.color = Color.rgb(251, 60, 85)
                set2.setCircleColor(Color.rgb(251, 60, 85))
                set2.lineWidth = 2f
                set2.circleRadius = 3f
                set2.fillAlpha = 65
                set2.fillColor = Color.rgb(251, 60, 85)
                set2.highLightColor = Color.rgb(251, 60, 85)
                set2.setDrawCircleHole(true)
                set2.setDrawFilled(true)

                set3.axisDependency = YAxis.AxisDependency.LEFT
                set3.color = Color.rgb(255, 153, 0)
                set3.setCircleColor(Color.rgb(255, 153, 0))
                set3.lineWidth = 2f
                set3.circleRadius = 3f
                set3.fillAlpha = 65
                set3.fillColor = Color.rgb(255, 153, 0)
                set3.highLightColor = Color.rgb(255, 153, 0)
                set3.setDrawCircleHole(true)

                set4.setDrawFilled(true)
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set4.color = Color.rgb(84, 46, 246)
                set4.setCircleColor(Color.rgb(84, 46, 246))
                set4.lineWidth = 2f
                set4.circleRadius = 3f
                set4.fillAlpha = 65
                set4.fillColor = Color.rgb(84, 46, 246)
                set4.highLightColor = Color.rgb(84, 46, 246)
                set4.setDrawCircleHole(true)
                set4.setDrawFilled(true)

                // Values are hidden so the points carry no number labels.
                val data = LineData(set1, set2, set3, set4)
                data.setDrawValues(false)

                getBinding().chart1.data = data
            }
        } else {
            // Only the LDL series is checked: with no LDL point for any calendar day, the whole
            // chart is cleared.
            getBinding().chart1.clear()
        }
    }
}
