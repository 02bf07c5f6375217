/*
 * Shows a user's blood pressure readings as a three-line chart and a list whose rows can be edited
 * or deleted, with toolbar controls to pick a time range, toggle edit mode and add an entry. Each
 * resume and each range pick calls fetchBloodPressure with the start calendar, which asks
 * PhrVitalsViewModel for vitals from that start up to viewModel.endDate(). The vitalsResponse
 * observer then plots the readings, sorts them newest first and pushes them to the adapter. The
 * edit-mode flag lives in the view model, and getData stamps it onto every row before each submit.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrBloodPressureAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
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
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class BloodPressureFrag : Hilt_BloodPressureFrag() {
    /**
     * Scoped to this fragment, so list, loading and edit-mode state belong to this screen; the
     * user id comes from the activity-scoped PhrViewModel instead.
     */
    private val viewModel by viewModels<PhrVitalsViewModel>()
    private val phrMainViewModel by activityViewModels<PhrViewModel>()
    /**
     * Lazy, so the adapter is built on first use in onViewCreated; the callback gets the row
     * model, an unused second argument and the action type.
     */
    val adapter by lazy {
        PhrBloodPressureAdapter<VitalListModel.VitalsList>(this) { model, _, viewType ->
            when (viewType) {
                Type.Edit -> {
                    // Clears the stored edit-mode flag before leaving, so the next vitalsResponse
                    // submit builds rows with edit mode off.
                    viewModel.isInEditMode(false)
                    findNavController().navigate(
                        R.id.action_bloodPressureFrag_to_phrVitalsAddBloodPressureFragment,
                        Bundle().apply {
                            // The whole row travels as a JSON string under kVitalListItem, and
                            // NAVIGATE_FOR tells the destination to edit rather than add.
                            putString(
                                "kVitalListItem", Utils.convertJsonToString(model)
                            )
                            putString("NAVIGATE_FOR", "EDIT")
                        })
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(), "kAreYouSureYouWantToDeleteBP"
                    ) { dialog, type ->
                        when (type) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // Only userID and vitalID are set on the request object; the list
                                // is refreshed by the deleteVitalResponse or deleteVitalError
                                // observers, not here.
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = model.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            // Negative and neutral both just close the dialog without deleting.
                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEUTRAL -> {
                                dialog.dismiss()
                            }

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
        // The adapter is attached before dataObservable registers observers, so the first submit
        // already has a target.
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // The resource is compared with the exact text true, so any other value, including TRUE,
        // falls back to white.
        val color = if (resources.getString(R.string.setCustomColor).equals("true")) {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        createChartView(150f, 0)
        // The chart starts hidden; the isLoading and vitalsResponse observers decide when it
        // appears.
        binding.chart1.manageVisibility(false)
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.txtTitle),
            0,
            Utils.localizedString("kBp"),
            color
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so entries added or edited on the add screen show after
        // navigating back.
        fetchBloodPressure(startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // it.first is the loading flag: while true, progress shows and both chart and list are
            // hidden.
            showProgress(it.first)
            binding.chart1.manageVisibility(!it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
        }
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            // On a fetch error the cached list is emptied in place and an empty list is submitted,
            // so stale rows do not stay on screen.
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // Rebuilds rows from the current cached response with edit mode on; nothing is
            // refetched here.
            adapter.submitGenericData(getData(true))
        }
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // A failed delete triggers a full refetch for the current start date.
            fetchBloodPressure(startDateFilterCalendar)
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // The chart is fed before the in-place sort below; each point's x is its index in
            // calendarList, not its position in this list.
            if (it != null) if (it.vitalsList != null) setChartData(it.vitalsList)
            binding.chart1.invalidate()
            // Newest entries first in the list
            it?.vitalsList?.sortWith { o1, o2 ->
                o2.vitalDateFormat.compareTo(o1.vitalDateFormat)
            }
            // Runs on every successful response, even an empty list, so noData is hidden and the
            // chart shown regardless.
            binding.noData.manageVisibility(false)
            binding.chart1.manageVisibility(true)
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // In edit mode the start icon acts as cancel, restoring the normal toolbar; otherwise
            // it opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                // currentIndex is passed in and replaced by the pick.
                rangePickDialog(Utils.localizedString("kTimeEntry"), currentIndex) {
                    currentIndex = it
                    // A fresh calendar at the current time is shifted back per range, for example
                    // index 0 moves it seven days back; index 5 sets year 1900 with Calendar month
                    // index 1, which is February.
                    startDateFilterCalendar = Calendar.getInstance()
                    // Picked range index: week, month, 3 months, 6 months, year, all
                    when (currentIndex) {
                        0 -> {
                            startDateFilterCalendar.add(Calendar.DAY_OF_MONTH, -7)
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
                            startDateFilterCalendar.set(1900, 1, 1)
                        }
                    }
                    // handleTimeRange, overridden below, refetches from the new start.
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Ignored when already in edit mode; otherwise swaps toolbars and resubmits every row
            // with edit mode on.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_bloodPressureFrag_to_phrVitalsAddBloodPressureFragment,
                Bundle().apply {
                    putString("NAVIGATE_FOR", "ADD")
                })
        }
    }

    /**
     * Sets the mode on the cached model objects themselves and returns a new list holding those
     * same instances, so the adapter gets a distinct list each call; with no response or no list
     * it returns an empty list.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalListModel.VitalsList> {
        val arrayList = ArrayList<VitalListModel.VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList?.forEach {
            it.setMode(isInEditMode)
            arrayList.add(it)
        }
        return arrayList
    }

    private fun fetchBloodPressure(c: Calendar?) {
        // A null calendar skips the request; the start goes out as epoch milliseconds in text
        // form.
        c?.apply {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "1",
                timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    /**
     * Builds three series on shared x positions: each reading's date, as MMM dd yyyy, is compared
     * with every day in calendarList, and on a match its R, S and D values become points at that
     * day's index. A reading whose day is not in calendarList adds no points; two readings on the
     * same day both land on that index.
     */
    private fun setChartData(vitalsList: List<VitalListModel.VitalsList>) {
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        for (i in 0 until vitalsList.size) {
            // Both sides are formatted with the US locale, so the string match does not depend on
            // device language.
            val sdf = SimpleDateFormat(
                "MMM dd yyyy", Locale.US
            ).format(
                Timestamp(vitalsList[i].vitalDate.toLong())
            )
            // Unescape the stored JSON before parsing
            val vitalData = vitalsList[i].vitalData
                .replace("\\\\n", "\n").replace("\\", "\"")
            // A JSONException, from unparsable data or a missing R, S or D key, is printed, and
            // the rest of that reading is skipped while earlier readings keep their points.
            try {
                val json = JSONObject(vitalData)
                for (j in 0 until calendarList.size) {
                    if (sdf == SimpleDateFormat("MMM dd yyyy", Locale.US).format(
                            calendarList[j].time
                        )
                    ) {
                        values1.add(
                            Entry(
                                j.toFloat(), json.getString("R").toFloat()
                            )
                        )
                        values2.add(
                            Entry(
                                j.toFloat(), json.getString("S").toFloat()
                            )
                        )
                        values3.add(
                            Entry(
                                j.toFloat(), json.getString("D").toFloat()
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // With no matching points the chart keeps whatever data it already had.
        if (values1.size > 0) {
            // Existing data is reused by index 0 to 2, matching the three-set layout built in the
            // else branch; both notify calls let the chart recompute before the observer's
            // invalidate.
            if (binding.chart1.data != null && binding.chart1.data.dataSetCount > 0) {
                val set1 = binding.chart1.data.getDataSetByIndex(0) as LineDataSet
                val set2 = binding.chart1.data.getDataSetByIndex(1) as LineDataSet
                val set3 = binding.chart1.data.getDataSetByIndex(2) as LineDataSet
                set1.values = values1
                set2.values = values2
                set3.values = values3
                binding.chart1.data.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // The first series holds the R values.
                val set1 = LineDataSet(values1, "HeartRate")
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
                val set2 = LineDataSet(values2, "Systolic")
                set2.color = Color.RED
                set2.setCircleColor(Color.RED)
                set2.circleRadius = 3f
                set2.fillColor = Color.RED
                set2.setDrawFilled(true)
                val set3 = LineDataSet(values3, "Diastolic")
                set3.axisDependency = YAxis.AxisDependency.LEFT
                set3.color = Color.YELLOW
                set3.setCircleColor(Color.YELLOW)
                set3.lineWidth = 2f
                set3.circleRadius = 3f
                set3.fillAlpha = 65
                set3.fillColor = ColorTemplate.getHoloBlue()
                set3.highLightColor = Color.YELLOW
                set3.setDrawCircleHole(true)
                set3.setDrawFilled(true)
                set3.setCircleColorHole(Color.WHITE)
                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1)
                dataSets.add(set2)
                dataSets.add(set3)
                val data = LineData(dataSets)
                // Per-point value labels are turned off for all three series.
                data.setDrawValues(false)
                binding.chart1.data = data
            }
        }
    }

    override fun handleTimeRange(calendar: Calendar?) {
        fetchBloodPressure(calendar)
    }
}
