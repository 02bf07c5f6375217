/*
 * Shows a user's blood glucose readings for a chosen time range as a newest-first list and a line
 * chart, with add, edit and delete actions. Each fetch through PhrVitalsViewModel fills a LiveData
 * response, and its observer sorts that shared list oldest-first to plot one point per matching
 * calendar-day index, then re-sorts it newest-first for the adapter. Edit mode is held in the view
 * model and toggled from the toolbar, and doSort and getData set that flag on each item before
 * resubmitting. Readings are shown in mg/dL or mmol/L by getGlucoseValue according to isMetric,
 * which initials sets from the engine setting.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.PhrBloodGlucoseAdapter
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
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class PhrBloodGlucoseFragment : Hilt_PhrBloodGlucoseFragment() {

    /**
     * Supplies glucoseMetric, which initials reads to decide isMetric.
     */
    @Inject
    lateinit var engine: Engine

    /**
     * True means chart values are in mmol/L and false means mg/dL. It is set in initials and read
     * by getGlucoseValue whenever the chart is built.
     */
    var isMetric = false

    /**
     * Scoped to this fragment, so edit mode and the cached response start fresh with each new
     * fragment instance; phrMainViewModel below is shared with the activity and only supplies the
     * user id here.
     */
    internal val viewModel: PhrVitalsViewModel by viewModels()

    internal val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Created on first access in onViewCreated. The callback receives the tapped item and an
     * action type, and types other than Edit and Delete are ignored.
     */
    val adapter by lazy {
        PhrBloodGlucoseAdapter<VitalsList>(this) { vitals, position, type ->
            when (type) {
                Type.Edit -> {
                    // Edit mode is cleared before leaving, so the list is in normal mode when the
                    // user comes back.
                    viewModel.isInEditMode(false)
                    // The item travels as a JSON string under "kVitalListItem", and "EDIT" tells
                    // the shared add screen to open in edit form rather than add form.
                    findNavController().navigate(
                        R.id.action_phrBloodGlucoseFragment_to_phrAddBloodGlucoseFragment,
                        bundleOf(
                            Pair("kVitalListItem", Utils.convertJsonToString(vitals)),
                            Pair("NAVIGATE_FOR", "EDIT"),
                        )
                    )
                }
                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(), "kDeleteMessage"
                    ) { dialog, action ->
                        when (action) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                // The delete request carries a new VitalsList holding only the
                                // user id and the vital id, plus a localized progress text. The
                                // result comes back through getDeleteVitalResponse or
                                // getDeleteVitalError in dataObservable.
                                viewModel.deleteVital(
                                    VitalsList().apply {
                                        userID = phrMainViewModel.getUserId()
                                        vitalID = vitals.vitalID
                                    }, Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }
                            // Negative, neutral and any other action only close the dialog, so
                            // nothing is deleted.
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


    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been
     * restored in to the view.
     *
     * @param view The View returned by onCreateView().
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     * this is the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so the first response
        // always has a list to fill. initials runs last and sets isMetric, which the chart code
        // reads when it converts values.
        binding.rvVitalsData.adapter = adapter
        onClick()
        dataObservable()
        initials()
    }

    /**
     * Called with the start of the selected range. A null calendar makes no request.
     */
    override fun handleTimeRange(dateFilterCalendar: Calendar?) {
        fetchBloodGlucose(dateFilterCalendar)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, for example after returning from the add or edit screen, so
        // new or changed readings appear.
        fetchBloodGlucose(getStartDateFilterCalendar())
    }

    private fun fetchBloodGlucose(dateFilterCalendar: Calendar?) {
        // The start is sent as epoch milliseconds in string form, and the end comes from
        // viewModel.endDate().
        if (dateFilterCalendar != null) {
            viewModel.getVitalsList(
                phrMainViewModel.getUserId(),
                "2",
                dateFilterCalendar.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    private fun onClick() {

        // The same start icon does two jobs. In edit mode it leaves edit mode and re-sorts the
        // list, and otherwise it opens the time-range picker.
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                doSort(viewModel.getVitalsResponse().value)
            } else {
                rangePickDialog(
                    Utils.localizedString("kTimeEntry"), getCurrentIndex()
                ) { selectedItems ->
                    currentIndex = (selectedItems as? Int)!!
                    // A fresh calendar is taken before each offset, so offsets are measured from
                    // now and do not pile up. For example, picking index 1 after index 0 gives now
                    // minus one month, not now minus 7 days minus one month.
                    startDateFilterCalendar = Calendar.getInstance()
                    // Index 0 is 7 days back, 1 is one month, 2 is three months, 3 is six months
                    // and 4 is one year. Index 5 sets a fixed early start date, and any other
                    // index keeps the start at now.
                    when (getCurrentIndex()) {
                        0 -> {
                            getStartDateFilterCalendar().add(Calendar.DATE, -7)
                        }
                        1 -> {
                            getStartDateFilterCalendar().add(Calendar.MONTH, -1)
                        }
                        2 -> {
                            getStartDateFilterCalendar().add(Calendar.MONTH, -3)
                        }
                        3 -> {
                            getStartDateFilterCalendar().add(Calendar.MONTH, -6)
                        }
                        4 -> {
                            getStartDateFilterCalendar().add(Calendar.YEAR, -1)
                        }
                        5 -> {
                            getStartDateFilterCalendar().set(1900, Calendar.FEBRUARY, 1)
                        }
                        else -> {}
                    }
                    handleTimeRange(getStartDateFilterCalendar())
                    // After the new fetch starts, the calendar list is rebuilt for the new range.
                    // setChartData matches readings against that list to find their x positions.
                    createCalenderList()
                }
            }
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Only enters edit mode when not already in it. The toolbars are swapped, and doSort
            // resubmits the items with their edit flag set.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                doSort(viewModel.getVitalsResponse().value)
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_phrBloodGlucoseFragment_to_phrAddBloodGlucoseFragment,
                bundleOf(Pair("NAVIGATE_FOR", "ADD"))
            )
        }
    }

    /**
     * Sets the mode flag in place on each cached item, so the view model's own objects change, and
     * copies them into a new list for the adapter. It returns an empty list when there is no
     * response or no vitalsList.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val list = ArrayList<VitalsList>()
        viewModel.getVitalsResponse().value?.vitalsList?.map {
            it.setMode(isInEditMode)
            list.add(it)
        }
        return list
    }

    private fun dataObservable() {
        // The first value of the pair is the loading flag. While loading, the shimmer replaces the
        // list and the chart, and the no-data view is hidden.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
            binding.chart1.manageVisibility(!it.first)
            if (it.first) {
                binding.noData.manageVisibility(false)
            }
        }
        // On a fetch error the cached list is emptied and an empty list is submitted, so readings
        // from an earlier range do not stay on screen.
        viewModel.getGetVitalsError().observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.getVitalsResponse().value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }
        viewModel.getVitalsResponse().observe(viewLifecycleOwner) {
            // A null response or a null or empty list shows only the no-data view.
            if (it?.vitalsList?.isEmpty() == true || it?.vitalsList == null) {
                binding.chart1.manageVisibility(false)
                binding.rvVitalsData.manageVisibility(false)
                binding.noData.manageVisibility(true)
            } else {
                // Order matters here because both sorts reorder the same list in place. The chart
                // is built from the oldest-first order, and doSort then reorders it newest-first
                // for the list.
                it?.let { sortForChart(it) }
                binding.rvVitalsData.manageVisibility(true)
                binding.noData.manageVisibility(false)
                binding.chart1.manageVisibility(true)
                doSort(it)
            }
        }
        viewModel.getDeleteVitalResponse().observe(viewLifecycleOwner) {
            // Resubmits the current cached list with every item in edit mode, since deleting is
            // only offered while editing.
            adapter.submitGenericData(
                getData(true)
            )
        }
        viewModel.getDeleteVitalError().observe(viewLifecycleOwner) {
            // A failed delete refetches the current range so the list matches the server again.
            fetchBloodGlucose(getStartDateFilterCalendar())
        }
    }

    /**
     * Sorts the shared list newest-first by vitalDateFormat and submits it with the current edit
     * mode. A null response does nothing.
     */
    private fun doSort(vitalItem: VitalListModel?) {
        vitalItem?.let {
            it.vitalsList.sortWith { o1, o2 ->
                o2.vitalDateFormat.compareTo(o1.vitalDateFormat)
            }
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    /**
     * Sorts oldest-first so chart entries are added in increasing date order. It then redraws the
     * chart.
     */
    private fun sortForChart(vitalItem: VitalListModel) {
        vitalItem.vitalsList.sortWith { o1, o2 ->
            o1.vitalDateFormat.compareTo(o2.vitalDateFormat)
        }
        setChartData(vitalItem.vitalsList)
        binding.chart1.invalidate()
    }

    /**
     * Builds one chart entry for each reading whose day, formatted as "MMM dd yyyy" in Locale.US,
     * matches a day in getCalendarList(). The entry's x is that calendar index and its y is the
     * converted glucose value. A reading on a day not in the list is not plotted, and two readings
     * on the same day give two entries at the same x.
     */
    private fun setChartData(vitalsList: List<VitalsList>) {
        val entries: MutableList<Entry> = mutableListOf()
        for (i in vitalsList.indices) {
            val item = vitalsList[i]
            val dateFormat: DateFormat = SimpleDateFormat(
                "MMM dd yyyy",
                Locale.US
            )

            // vitalDate is parsed as epoch milliseconds, and a non-numeric value throws here.
            val monthName = dateFormat.format(Timestamp(vitalsList[i].vitalDate.toLong()))
            val jsonObj: JSONObject
            var vitalData: String = item.vitalData
            // Turns each literal backslash-backslash-n sequence into a newline, and then turns
            // each remaining backslash into a double quote before parsing. A reading whose text
            // still fails to parse is skipped.
            vitalData = vitalData.replace("\\\\n", "\n")
            vitalData = vitalData.replace("\\", "\"")
            try {
                jsonObj = JSONObject(vitalData)
            } catch (e: JSONException) {
                e.printStackTrace()
                continue
            }

            // Plot the reading at the index of the calendar day it was taken on
            for (i1 in getCalendarList().indices) {
                try {
                    val v1 = getCalendarList()[i1]
                    val dateMon = dateFormat.format(v1.time)

                    if (dateMon == monthName) {
                        val calRevenue = getGlucoseValue(jsonObj)
                        entries.add(Entry(i1.toFloat(), calRevenue))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    break
                }
            }
        }
        // If nothing matched, the chart is left as it was.
        if (entries.size > 0) {
            // With two or more entries, a zero-valued point is added one step past the last x. For
            // example, entries at x 3 and 5 get an extra (6, 0). A single entry gets no extra
            // point.
            if (entries.size != 1) {
                val lastTimeStamp: Float = entries[entries.size - 1].x
                val inc: Float = lastTimeStamp + 1
                val value = 0f
                entries.add(
                    Entry(
                        inc, value
                    )
                )
            }
            // When the chart already has a data set, its values are replaced and both data and
            // chart are told to recalculate, which keeps the existing styling.
            if (binding.chart1.data != null &&
                binding.chart1.data.dataSetCount > 0
            ) {
                val set = binding.chart1.data.getDataSetByIndex(0)
                (set as LineDataSet).values = entries
                binding.chart1.data.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // On first use a styled, filled blue line set is created on the left axis, with
                // value labels turned off.
                val set1 = LineDataSet(entries, "Glucose")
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
                // create a data object with the data sets
                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1)
                val data = LineData(dataSets)
                data.setDrawValues(false)
                // set data
                binding.chart1.data = data
            }
        }
    }

    /**
     * Returns the reading as a float in the unit chosen by isMetric, using the "U" key for the
     * unit and the "V" key for the value, with commas read as decimal points. Any exception, such
     * as a missing key or a value that is not a number, returns 0f.
     */
    fun getGlucoseValue(jsonObj: JSONObject): Float {
        return try {
            var numberFormat: NumberFormat? = null
            var ans = 0f
            var value: Float = 0f
            numberFormat = NumberFormat.getInstance()
            numberFormat.maximumFractionDigits = 2
            if (isMetric) {
                // A value already in mmol/L is kept, rounded to two decimals. For example, "5,678"
                // becomes "5.678", then "5.68", then 5.68.
                if (jsonObj.getString("U") == "mmol/L") {
                    var v = "0"
                    if (!TextUtils.isEmpty(jsonObj.getString("V"))) {
                        v = jsonObj.getString("V").replace(",", ".")
                    }
                    value = java.lang.Float.valueOf(String.format(Locale.US, "%.2f", v.replace(",", ".").toFloat()))
                    ans = value
                } else {
                    // Convert mg/dL to mmol/L
                    var v = "0"
                    if (!TextUtils.isEmpty(jsonObj.getString("V"))) {
                        v = jsonObj.getString("V")
                    }
                    // Dividing by 18.15 converts mg/dL to mmol/L. For example, "100" gives 5.5096,
                    // which formats to at most two fraction digits in the default locale as 5.51.
                    val num = (v.toFloat() / 18.15).toFloat().toString()
                    val numDouble = num.toDouble()
                    val formatted = numberFormat.format(numDouble)
                    ans = formatted.replace(",", ".").toFloat()
                }
            } else {
                // Any unit other than mg/dL, or a missing "V", falls to the conversion branch.
                // There a missing "V" throws, and the method returns 0f.
                if (jsonObj.getString("U") == "mg/dL" &&
                    jsonObj.has("V")
                ) {
                    var v = "0"
                    if (!TextUtils.isEmpty(jsonObj.getString("V"))) {
                        v = jsonObj.getString("V").replace(",", ".")
                    }
                    // The value is first rounded to two decimals and then only the text before the
                    // dot is kept, so this is truncation after rounding. For example, "120.7"
                    // gives "120.70" and then 120, and "119.999" gives "120.00" and then 120.
                    val value1 = String.format(Locale.US, "%.2f", v.replace(",", ".").toFloat())
                    // Keep only the integer part
                    val items = value1.split("\\.".toRegex()).toTypedArray()
                    val listString = items.toList()
                    val lastIndex = listString.indexOfLast { it.isNotEmpty() }
                    val finalString = if (lastIndex >= 0) listString.take(lastIndex + 1) else emptyList()
                    ans = finalString[0].toFloat()
                } else {
                    // Convert mmol/L to mg/dL and keep only the integer part
                    var v = "0"
                    if (!TextUtils.isEmpty(jsonObj.getString("V"))) {
                        v = jsonObj.getString("V").replace(",", ".")
                    }
                    // Multiplying by 18.15 converts mmol/L to mg/dL. For example, 5.5 gives
                    // 99.825, formatted as "99.83" and truncated to 99. This format uses the
                    // default locale, so with a comma separator the text "99,83" has no dot and
                    // becomes 99.83 after the comma is replaced.
                    val value1 = (v.toFloat() * 18.15).toFloat()
                    val num = String.format("%.2f", value1)
                    val items = num.split("\\.".toRegex()).toTypedArray()
                    val listString = items.toList()
                    val lastIndex = listString.indexOfLast { it.isNotEmpty() }
                    val finalString = if (lastIndex >= 0) listString.take(lastIndex + 1) else emptyList()
                    val number = finalString[0]
                    println(number)
                    ans = number.replace(",", ".").toFloat()
                }
            }
            ans
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * Sets the title and its colour, prepares the chart, and decides the glucose unit.
     */
    override fun initials() {
        super.initials()
        // The custom text colour is used only when the setCustomColor string resource is exactly
        // "true".
        val color =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        createChartView(0f, 0)

        toolbarItem<AppCompatTextView>(R.id.txtTitle).state(
            View.VISIBLE,
            Utils.localizedString("kTextBloodGlucose"),
            color
        )

        // A glucoseMetric of 0 forces mg/dL and 1 forces mmol/L. A value of -1, or any other
        // value, falls back to Utils.isMetric().
        isMetric = when {
            engine.glucoseMetric == -1 -> {
                com.jalmeren.jalmeren.views.phr.Utils.isMetric()
            }
            engine.glucoseMetric == 0 -> {
                false
            }
            engine.glucoseMetric == 1 -> {
                true
            }
            else -> {
                com.jalmeren.jalmeren.views.phr.Utils.isMetric()
            }
        }
    }
}
