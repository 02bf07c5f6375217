/*
 * Shows a user's weight and BMI history as a two-line chart above a list, loaded for a chosen date
 * range. Resuming the screen or picking a range calls fetchWeightBmi, which asks
 * PhrVitalsViewModel for vitals. The vitalsResponse observer then feeds setChartData and the
 * adapter. Edit mode lives in the view model, and getData stamps it onto every item before the
 * list is resubmitted. Chart points are placed by matching each vital's day against calendarList,
 * so that list has to cover the fetched range for any point to appear.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsWeightAndBmiAdapter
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
class PhrVitalsWeightAndBmiFragment :
    Hilt_PhrVitalsWeightAndBmiFragment() {

    @Inject
    lateinit var engine: Engine
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    var userId: String? = null

    /**
     * Built lazily so the item callback can use the fragment's view models and navigation. The
     * callback gets the tapped item plus an action type, and types other than Edit and Delete are
     * ignored.
     */
    val adapter by lazy {
        PhrVitalsWeightAndBmiAdapter<VitalsList>(
            this,
            R.layout.layout_phr_vitals_weight_and_bmi_item
        ) { item, _, type ->
            when (type) {
                Type.Edit -> {
                    // Edit mode is switched off before leaving, so when this screen comes back its
                    // list is rebuilt in normal mode.
                    viewModel.isInEditMode(false)
                    // The edit screen receives the whole item serialized as JSON, plus "EDIT" so
                    // it opens in edit mode and not add mode.
                    findNavController().navigate(
                        R.id.action_phrVitalsWeighAndBmiFragment_to_phrVitalsAddWeightAndBmiFragment,
                        bundleOf(
                            "kVitalListItem" to Utils.convertJsonToString(item),
                            "NAVIGATE_FOR" to "EDIT"
                        )
                    )
                }

                Type.Delete -> {
                    // requireContext throws if the fragment is no longer attached when Delete is
                    // tapped.
                    val context = requireContext()
                    PhrMaterialDialog.showConfirmationDialog(
                        context,
                        "kAreYouSureYouWantToDeletePeakLevel"
                    ) { dialog, which ->
                        when (which) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // The request object carries only the current user's ID and the
                                // item's vitalID, not the rest of the item's fields.
                                viewModel.deleteVital(
                                    VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = item.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> dialog.dismiss()
                            PhrMaterialDialog.ActionType.NEUTRAL -> dialog.dismiss()
                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The adapter is attached before the observers are registered, so the first emitted response
     * always has a list to fill.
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
        // The custom text colour is used only when the string resource is exactly "true"; any
        // other value gives white.
        val customColor = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        createChartView(0f, 0)
        with(Utils) {
            toolbarItem<AppCompatTextView>(R.id.txtTitle)
                .state(0, localizedString("kWeightHistory"), customColor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means a reading added or edited on the next screen shows up
        // on return.
        fetchWeightBmi(startDateFilterCalendar)
    }

    /**
     * A null calendar is dropped by fetchWeightBmi, so no request is made.
     */
    override fun handleTimeRange(calendar: Calendar?) {
        fetchWeightBmi(calendar)
    }

    private fun dataObservable() {
        // The first value of the pair is the loading flag; the chart and list are hidden while it
        // is true.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first)
            binding.chart1.manageVisibility(!it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
        }
        // On a load error the cached list is emptied in place, so getData returns nothing and the
        // adapter shows an empty list.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        // After a successful delete the cached list is resubmitted with edit mode on, so the
        // screen stays in edit mode; no refetch happens here.
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            adapter.submitGenericData(getData(true))
        }

        // A failed delete triggers a fresh fetch, so the list matches the server again.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchWeightBmi(start = startDateFilterCalendar)
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // The chart is built before sorting; its x positions come from calendarList indexes,
            // not from list order.
            setChartData(vitalsList = it?.vitalsList ?: emptyList())
            binding.chart1.invalidate()
            // sort by date, newest first
            it?.vitalsList?.sortByDescending { it.vitalDateFormat }
            binding.noData.manageVisibility(false)
            binding.chart1.manageVisibility(true)
            // Sorting mutates the response's own list, which getData then copies into the adapter,
            // newest first.
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1)
            .setOnClickListener {
                // This toolbar icon cancels edit mode when it is on; otherwise it opens the range
                // picker.
                if (viewModel.isInEditMode()) {
                    editModeToolbar(View.GONE)
                    toolbarInitialSetup(View.VISIBLE)
                    viewModel.isInEditMode(false)
                    adapter.submitGenericData(getData(viewModel.isInEditMode()))
                } else {
                    rangePickDialog(
                        Utils.localizedString("kTitleSelectMedicationName"),
                        currentIndex
                    ) {
                        currentIndex = it
                        startDateFilterCalendar = Calendar.getInstance()
                        // Each index moves the start back from now: 0 is 7 days, 1 is one month, 2
                        // is three months, 3 is six months and 4 is a year. For example, index 1
                        // picked on 15 March gives 15 February. Index 5 sets 1 February 1900,
                        // because Calendar months are zero-based.
                        when (currentIndex) {
                            0 -> startDateFilterCalendar.add(Calendar.DAY_OF_MONTH, -7)
                            1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                            2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                            3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                            4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)
                            5 -> startDateFilterCalendar.set(1900, 1, 1)
                        }
                        handleTimeRange(startDateFilterCalendar)
                        // calendarList is rebuilt for the new start date, and setChartData uses it
                        // to map vital dates to x positions.
                        createCalenderList()
                    }
                }
            }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1)
            .setOnClickListener {
                if (!viewModel.isInEditMode()) {
                    toolbarInitialSetup(View.GONE)
                    editModeToolbar(View.VISIBLE)
                    viewModel.isInEditMode(true)
                    adapter.submitGenericData(getData(viewModel.isInEditMode()))
                }
            }

        //Add Vitals
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1)
            .setOnClickListener {
                findNavController().navigate(
                    R.id.action_phrVitalsWeighAndBmiFragment_to_phrVitalsAddWeightAndBmiFragment,
                    bundleOf(
                        "NAVIGATE_FOR" to "ADD"
                    )
                )
            }
    }

    /**
     * The mode flag is written onto the shared VitalsList objects themselves; the returned list is
     * new, but its elements are the same objects.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val arrayList = ArrayList<VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList?.forEach {
            it.mode = isInEditMode
            arrayList.add(it)
        }
        return arrayList
    }

    private fun fetchWeightBmi(start: Calendar?) {
        if (start != null) {
            // The start is sent as epoch milliseconds in string form, and the end comes from the
            // view model.
            viewModel.getVitalsList(
                phrMainViewModel.userId, "6", start.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    /**
     * vitalDate is read as epoch milliseconds and formatted to "MMM dd yyyy" in US locale. Each
     * calendarList day is formatted the same way and compared, so matching is by day, and a
     * matching day at index i gives both points x = i.
     */
    private fun setChartData(vitalsList: List<VitalsList>) {
        val values = ArrayList<Entry>()
        val values1 = ArrayList<Entry>()
        for (i in vitalsList.indices) {
            val vitalData = vitalsList[i]
            val sdf = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val netDate = Timestamp(vitalsList[i].vitalDate.toLong())
            val date = sdf.format(netDate)
            // The payload arrives escaped. A backslash-backslash-n sequence becomes a newline,
            // then every remaining backslash becomes a quote, so {\W\:\70\} turns into {"W":"70"}.
            val dataJson = vitalData.vitalData.replace(
                "\\\\n", "\n"
            ).replace("\\", "\"")

            try {

                val jsonObject = JSONObject(
                    dataJson

                )
                for (index in calendarList.indices) {
                    if (sdf.format(calendarList[index].time) == date) {
                        // BMI is read from key "B" with commas stripped, so "1,234" parses as
                        // 1234. A missing or empty value plots as 0.
                        val bmi = if (jsonObject.has("B") && !TextUtils.isEmpty(jsonObject.getString("B"))) {
                            if (jsonObject.getString("B").contains(","))
                                jsonObject.getString("B").replace(",", "").toFloat()
                            else jsonObject.getString("B").toFloat()
                        } else
                            0F
                        // Weight and BMI share the same x, so both lines line up on the same
                        // calendar day.
                        values.add(Entry(index.toFloat(), convertWeightKg(jsonObject)))
                        values1.add(Entry(index.toFloat(), bmi))
                    }
                }

            } catch (e: JSONException) {
                // A payload that is not valid JSON skips only that vital; the other vitals are
                // still plotted.
                e.printStackTrace()
            }
        }
        // When no vital matched a calendar day, the chart data is cleared.
        if (values.size > 0) {
            // With two or more points, a zero-valued point is appended past the last x. For
            // example, if the last weight x is 12, a point is added at 13.
            if (values.size != 1) {
                values.add(Entry(values[values.size - 1].x + 1, 0f))
                values1.add(Entry(values[values.size - 1].x + 1, 0f))
            }

            val set1: LineDataSet?
            val set2: LineDataSet?
            if (binding.chart1.data != null &&
                binding.chart1.data!!.dataSetCount > 0
            ) {
                set1 = binding.chart1.data!!
                    .getDataSetByIndex(0) as LineDataSet
                set2 = binding.chart1.data!!
                    .getDataSetByIndex(1) as LineDataSet
                set1.values = values
                set2.values = values1
                // Both the data object and the chart are notified, so axis ranges are recomputed
                // for the new values.
                binding.chart1.data!!.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // create a dataset and give it a type
                set1 = LineDataSet(values, "Weight")
                set2 = LineDataSet(values1, "BMI")
                // Both lines share the left axis, so weight and BMI are drawn on one scale.
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = ColorTemplate.getHoloBlue()
                set1.circleColor = ColorTemplate.getHoloBlue()
                set1.lineWidth = 2f
                set1.circleRadius = 3f
                set1.fillAlpha = 65
                set1.fillColor = ColorTemplate.getHoloBlue()
                set1.highLightColor = ColorTemplate.getHoloBlue()
                set1.setDrawCircleHole(true)
                set1.setDrawFilled(true)

                set2.axisDependency = YAxis.AxisDependency.LEFT
                set2.color = Color.rgb(251, 60, 85)
                set2.circleColor = Color.rgb(251, 60, 85)
                set2.lineWidth = 2f
                set2.circleRadius = 3f
                set2.fillAlpha = 65
                set2.fillColor = Color.rgb(251, 60, 85)
                set2.highLightColor = Color.rgb(251, 60, 85)
                set2.setDrawCircleHole(true)
                set2.setDrawFilled(true)

                // create a data object with the data sets
                val data = LineData(set1, set2)
                // Per-point value labels are turned off; only the lines and circles are drawn.
                data.setDrawValues(false)
                binding.chart1.data = data
            }
        } else {
            // With no matched points the chart's data is removed, instead of keeping the previous
            // range's lines.
            binding.chart1.clear()
        }
    }

    /**
     * Returns weight in the display system. When Engine's ms is "1" the result is kilograms,
     * otherwise pounds, and the stored unit "U" decides whether a conversion is needed.
     */
    private fun convertWeightKg(jsonObject: JSONObject): Float {
        return try {
            if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms == "1") {
                if (jsonObject.getString("U").equals("kg", ignoreCase = true)) {
                    val data = jsonObject.getString("W").toDouble()
                    // For kilograms, the value is formatted to one decimal in the default locale.
                    // In a comma-decimal locale, W "70.46" becomes "70,5", then 70.5. In a
                    // dot-decimal locale there is no comma, so the raw 70.46 is returned
                    // unrounded.
                    if (String.format(Locale.getDefault(), "%.1f", data).contains(","))
                        String.format(Locale.getDefault(), "%.1f", data).replace(",", ".").toFloat()
                    else
                        data.toFloat()
                } else {
                    // A stored non-kg value is converted to metric, and any comma in the converted
                    // text is swapped for a dot before parsing.
                    if (
                        UtilsLogicCalculation.convertWeightFromUsToMetric(jsonObject.getString("W")).toString().contains(",")
                    ) UtilsLogicCalculation.convertWeightFromUsToMetric(jsonObject.getString("W")).toString()
                        .replace(",", ".")
                        .toFloat()
                    else
                        UtilsLogicCalculation.convertWeightFromUsToMetric(jsonObject.getString("W"))
                }
            } else {
                // In the other system, "lbs" values pass through as-is and anything else is
                // converted from metric to US units.
                if (jsonObject.getString("U").equals("lbs", ignoreCase = true)) {
                    jsonObject.getString("W").toFloat()
                } else {
                    UtilsLogicCalculation.convertWeightFromMetricToUs(jsonObject.getString("W"))
                }
            }
        } catch (e: JSONException) {
            // A missing "U" or "W" key lands here, and the weight is plotted as 0.
            e.printStackTrace()
            0f
        }

    }
}
