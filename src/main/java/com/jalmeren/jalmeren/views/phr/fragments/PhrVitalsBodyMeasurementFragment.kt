/*
 * Shows a user's body measurements for a chosen date range as a six-series line chart and a
 * newest-first list, and lets the user add, edit or delete entries. A fetch goes through the
 * fragment-scoped PhrVitalsViewModel, and its LiveData observers redraw the chart and push items
 * to the adapter. The chart matches each record to a day in the inherited calendarList, and the
 * list rows carry an edit-mode flag. The start date lives in the inherited
 * startDateFilterCalendar, which the range picker replaces and onResume reuses, so returning from
 * the add or edit screen refetches the same range.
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
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsBodyMeasurementAdapter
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
class PhrVitalsBodyMeasurementFragment : Hilt_PhrVitalsBodyMeasurementFragment() {

    @Inject
    lateinit var engine: Engine
    var userId: String? = null
    /**
     * Scoped to this fragment, unlike phrMainViewModel, which is shared across the activity and
     * supplies the userId for every fetch and delete.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Called by the range picker callback in onClick with the newly computed start date.
     */
    override fun handleTimeRange(calendar: Calendar?) {
        fetchCholesterolLevel(c = calendar)
    }

    /**
     * Created on first access, which is the adapter assignment in onViewCreated, so the callback's
     * viewModel and navController uses happen only after the view exists.
     */
    val adapter by lazy {
        PhrVitalsBodyMeasurementAdapter<VitalsList>(
            this,
            R.layout.layout_phr_vitals_body_measurements
        ) { data, _, type ->
            when (type) {
                Type.Edit -> {
                    // Leaves edit mode before navigating, so the list is not still in edit mode
                    // when the user comes back.
                    viewModel.isInEditMode(mode = false)
                    // The row is passed as a string under "kVitalListItem", with "NAVIGATE_FOR"
                    // set to "EDIT"; the add button sends only "ADD".
                    findNavController().navigate(
                        R.id.action_phrVitalsBodyMeasurementFragment_to_phrVitalsAddBodyMeasurementFragment,
                        bundleOf(
                            "kVitalListItem" to Utils.convertJsonToString(data),
                            "NAVIGATE_FOR" to "EDIT"
                        )
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeletePeakLevel"
                    ) { dialogInterface, which ->
                        when (which) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // Sends a fresh VitalsList carrying only the user and vital ids
                                // rather than the full row.
                                viewModel.deleteVital(
                                    VitalsList().also {
                                        it.userID = phrMainViewModel.userId
                                        it.vitalID = data.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                dialogInterface.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> dialogInterface.dismiss()
                            PhrMaterialDialog.ActionType.NEUTRAL -> dialogInterface.dismiss()
                            else -> {}
                        }

                    }
                }

                else -> Unit
            }
        }
    }


    /**
     * Attaching the adapter before dataObservable lets the first LiveData emission reach a list
     * that already has an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // A string resource equal to "true" switches the title to the custom colour, and any other
        // value keeps it white.
        val colorRes =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        createChartView(0f, 0)
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.txtTitle),
            0,
            Utils.localizedString("kBodyMeasurement"),
            colorRes
        )
    }

    /**
     * Runs on every resume, including the return from the add or edit screen, so saved changes
     * show up with the current range.
     */
    override fun onResume() {
        super.onResume()
        fetchCholesterolLevel(c = startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.apply {
            // While loading, the list and chart are hidden. The no-data view is hidden only when
            // loading starts and is left as it is when loading ends.
            isLoading.observe(viewLifecycleOwner) { (isVisible, _) ->
                binding.shimmerLayout.manageShimmer(isVisible)
                binding.rvVitalsData.manageVisibility(!isVisible)
                binding.chart1.manageVisibility(visible = !isVisible)
                if (isVisible) {
                    binding.noData.manageVisibility(false)
                }
            }

            getVitalsError.observe(viewLifecycleOwner) {
                handleEmptyResponse()
                // Empties the cached list in place, so the following getData() returns an empty
                // list and the adapter clears.
                vitalsResponse.value?.vitalsList?.clear()
                adapter.submitGenericData(getData())
            }

            deleteVitalResponse.observe(viewLifecycleOwner) {
                // Redraws from the cached response in edit mode without fetching again.
                adapter.submitGenericData(getData(true))
            }

            deleteVitalError.observe(viewLifecycleOwner) {
                // A failed delete refetches with the current range so the list matches the server
                // again.
                fetchCholesterolLevel(c = startDateFilterCalendar)
            }

            vitalsResponse.observe(viewLifecycleOwner) {
                // The chart is built before the sort below, so it reads the records in their
                // received order.
                it?.let { response ->
                    response.vitalsList?.let { vitalsList ->
                        setChartData(vitalsList)
                    }
                }

                binding.chart1.invalidate()

                // Newest entries first
                it?.vitalsList?.sortWith { p1, p2 ->
                    p2.vitalDateFormat.compareTo(p1.vitalDateFormat)
                }

                binding.noData.manageVisibility(visible = false)
                binding.chart1.manageVisibility(true)
                // Keeps whatever edit mode was active when the response arrived.
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }
    }

    private fun onClick() {
        // The start icon has two roles: in edit mode it leaves edit mode, otherwise it opens the
        // range picker.
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(mode = false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else rangePickDialog(title = Utils.localizedString("kTitleSelectMedicationName"),
                defaultIndex = currentIndex,
                callback = {
                    currentIndex = it
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        // Each index moves the start back from now. For example, index 1 on 15
                        // March gives 15 February, and index 4 gives the same day a year earlier.
                        0 -> startDateFilterCalendar.add(Calendar.DATE, -7)
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                        4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)
                        // The indexed assignment resolves to Calendar.set(year, month, date),
                        // which gives 1 February 1900 because months are zero-based.
                        5 -> startDateFilterCalendar[1900, 1] = 1
                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                })
        }
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Does nothing if edit mode is already on, so repeated taps do not resubmit the list.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(mode = true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_phrVitalsBodyMeasurementFragment_to_phrVitalsAddBodyMeasurementFragment,
                bundleOf("NAVIGATE_FOR" to "ADD")
            )
        }
    }

    /**
     * Sets the mode flag on the cached objects themselves, so the flag stays on them after this
     * call. It returns an empty list when there is no response or no list.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val listData: ArrayList<VitalsList> = arrayListOf()
        viewModel.vitalsResponse.value?.vitalsList?.forEach {
            it.mode = isInEditMode
            listData.add(it)
        }
        return listData
    }


    /**
     * A null calendar sends no request. The start date is sent as epoch milliseconds in string
     * form.
     */
    private fun fetchCholesterolLevel(c: Calendar?) {
        c?.let {
            viewModel.getVitalsList(
                userId = phrMainViewModel.userId,
                searchId = "19",
                startDate = it.timeInMillis.toString(),
                endDate = viewModel.endDate()
            )
        }
    }

    /**
     * For each record, x is the index of the calendarList day with the same date, and y is the
     * value of each measurement key. For example, a record dated on calendarList[3] with C equal
     * to 90 adds Entry(3f, 90f) to the chest series.
     */
    private fun setChartData(vitalsList: List<VitalsList>) {
        val chestValues: ArrayList<Entry> = ArrayList()
        val waistValues: ArrayList<Entry> = ArrayList()
        val hipValues: ArrayList<Entry> = ArrayList()
        val armValues: ArrayList<Entry> = ArrayList()
        val thighValues: ArrayList<Entry> = ArrayList()
        val calfValues: ArrayList<Entry> = ArrayList()
        for (i in vitalsList.indices) {
            val valueSet = vitalsList[i]
            // The pattern drops the time of day, so records are matched by calendar day in the
            // default time zone. Two records on the same day get the same x.
            val sdf = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val date =
                sdf.format(Timestamp(vitalsList[i].vitalDate.toLong()))
            // vitalData is stored as escaped JSON
            val str = valueSet.vitalData.replace("\\\\n", "\n").replace("\\", "\"")
            try {
                val jsonObject = JSONObject(str)
                // Scans every day in calendarList for each record, so a record whose day is
                // outside the list adds no points.
                for (j in 0 until calendarList.size) {
                    val cDate = sdf.format(calendarList[j].time)
                    if (cDate == date) {
                        // A missing key throws JSONException and a non-numeric value throws
                        // NumberFormatException, which ends this record. Entries already added to
                        // earlier series for the match stay in place.
                        chestValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("C").toFloat()
                            )
                        )
                        waistValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("W").toFloat()
                            )
                        )
                        hipValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("H").toFloat()
                            )
                        )
                        armValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("A").toFloat()
                            )
                        )
                        thighValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("T").toFloat()
                            )
                        )
                        calfValues.add(
                            Entry(
                                j.toFloat(),
                                jsonObject.getString("CA").toFloat()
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

        // When no record matched a calendar day, the chart is cleared so earlier lines do not
        // remain.
        if (chestValues.size > 0) {
            // Reuses the existing sets by index, which assumes the six sets are in the order the
            // else branch builds them: chest, waist, hips, arm, thigh, calf.
            if (binding.chart1.data != null && binding.chart1.data.dataSetCount > 0) {
                val set1 = binding.chart1.data.getDataSetByIndex(0) as LineDataSet
                val set2 = binding.chart1.data.getDataSetByIndex(1) as LineDataSet
                val set3 = binding.chart1.data.getDataSetByIndex(2) as LineDataSet
                val set4 = binding.chart1.data.getDataSetByIndex(3) as LineDataSet
                val set5 = binding.chart1.data.getDataSetByIndex(4) as LineDataSet
                val set6 = binding.chart1.data.getDataSetByIndex(5) as LineDataSet
                set1.values = chestValues
                set2.values = waistValues
                set3.values = hipValues
                set4.values = armValues
                set5.values = thighValues
                set6.values = calfValues

                // The first call recomputes the data's min and max, and the second makes the chart
                // recompute its axes and legend from them.
                binding.chart1.data.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()

            } else {
                // These labels are the names shown in the chart legend.
                val set1 = LineDataSet(chestValues, "Chest")
                val set2 = LineDataSet(waistValues, "Waist")
                val set3 = LineDataSet(hipValues, "Hips")
                val set4 = LineDataSet(armValues, "Arm")
                val set5 = LineDataSet(thighValues, "Thigh")
                val set6 = LineDataSet(calfValues, "Calf")

                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = ColorTemplate.getHoloBlue()
                set1.setCircleColor(ColorTemplate.getHoloBlue())
                set1.lineWidth = 2f
                set1.circleRadius = 3f
                // An alpha of 65 out of 255 makes the filled area under each line about a quarter
                // opaque.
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

                set5.axisDependency = YAxis.AxisDependency.LEFT
                set5.color = Color.rgb(197, 167, 251)
                set5.setCircleColor(Color.rgb(197, 167, 251))
                set5.lineWidth = 2f
                set5.circleRadius = 3f
                set5.fillAlpha = 65
                set5.fillColor = Color.rgb(197, 167, 251)
                set5.highLightColor = Color.rgb(197, 167, 251)
                set5.setDrawCircleHole(true)
                set5.setDrawFilled(true)

                set6.axisDependency = YAxis.AxisDependency.LEFT
                set6.color = Color.rgb(36, 248, 81)
                set6.setCircleColor(Color.rgb(36, 248, 81))
                set6.lineWidth = 2f
                set6.circleRadius = 3f
                set6.fillAlpha = 65
                set6.fillColor = Color.rgb(36, 248, 81)
                set6.highLightColor = Color.rgb(36, 248, 81)
                set6.setDrawCircleHole(true)
                set6.setDrawFilled(true)

                val dataSets = arrayOf<ILineDataSet>(set1, set2, set3, set4, set5, set6)
                val lineData = LineData(*dataSets)
                // Hides the number labels drawn at each point.
                lineData.setDrawValues(false)
                binding.chart1.data = lineData
            }

        } else {
            // Clearing sets the chart data to null, so the next non-empty result goes to the else
            // branch above and builds new data sets.
            binding.chart1.clear()
        }
    }


}
