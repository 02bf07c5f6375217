/*
 * Shows a user's temperature readings for a chosen time range as a line chart and as a list that
 * can be edited or deleted. A fetch starts on resume or on a range choice and goes through
 * PhrVitalsViewModel; the vitalsResponse observer first sorts the shared list oldest first to plot
 * it, then sorts the same list newest first and hands it to the adapter. The adapter's Edit action
 * opens the add/edit screen with the item as a string, and its Delete action asks for confirmation
 * before calling deleteVital. Edit mode lives in the view model and decides the mode flag that
 * getData writes onto every item before each submit.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrTemperatureAdapter
import com.jalmeren.jalmeren.views.phr.adapters.binders.Type
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog
import com.jalmeren.jalmeren.views.phr.utils.PhrMaterialDialog.ActionType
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
class TemperatureFrag : Hilt_TemperatureFrag() {

    /**
     * Only calculateTem reads this; engine.ms equal to "1" makes readings display in Celsius, and
     * any other value makes them display in Fahrenheit.
     */
    @Inject
    lateinit var engine: Engine

    /**
     * Scoped to this fragment and holds the loading state, the fetched list, the edit-mode flag
     * and the delete results.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Shared with the activity; it supplies the userId used for both fetch and delete.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    // initialize adapter
    val adapter by lazy {
        // The callback gets the item and a nullable Type; a null type and any type other than Edit
        // or Delete do nothing.
        PhrTemperatureAdapter<VitalListModel.VitalsList>(this) { vitalList, _, type ->
            type?.let {
                when (it) {
                    Type.Edit -> {
                        // Edit mode is switched off before leaving, so the list is not still in
                        // edit mode when this screen comes back.
                        viewModel.isInEditMode(false)
                        findNavController().navigate(R.id.action_temperatureFrag_to_phrVitalAddTemperatureFragment,
                            Bundle().apply {
                                // Uses the same destination as the add button, and the
                                // NAVIGATE_FOR value of EDIT is what tells the two apart.
                                putString("kVitalListItem", Utils.convertJsonToString(vitalList))
                                putString("NAVIGATE_FOR", "EDIT")
                            })
                    }
                    Type.Delete -> {
                        PhrMaterialDialog.showConfirmationDialog(requireContext(), "kDeleteMessage") { dialogInterface,
                                                                                                       actionType ->
                            when (actionType) {
                                ActionType.POSITIVE -> {
                                    // The delete request carries a new item with only userID and
                                    // vitalID copied from the tapped row.
                                    viewModel.deleteVital(VitalListModel.VitalsList().apply {
                                        this.userID = phrMainViewModel.userId
                                        this.vitalID = vitalList.vitalID
                                    }, Utils.localizedString("kTextDeleting"))
                                    dialogInterface.dismiss()
                                }
                                ActionType.NEGATIVE -> {
                                    dialogInterface.dismiss()
                                }
                                ActionType.NEUTRAL -> {
                                    dialogInterface.dismiss()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set adapter
        binding.rvVitalsData.adapter = adapter

        initials()
        dataObservable()
        onClick()
    }


    override fun initials() {
        super.initials()
        // The string resource is compared with the literal "true" to choose between the custom
        // text colour and white for the title.
        val colorId = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        createChartView(0f,0)

        // The chart stays hidden until the vitalsResponse observer finds at least one reading.
        binding.chart1.manageVisibility(false)
        val titleView = toolbarItem<AppCompatTextView>(R.id.txtTitle)
        with(Utils) {
            titleView.state(0, Utils.localizedString("kTemperature"), colorId)
        }
    }

    override fun handleTimeRange(calendar: Calendar?) {
        fetchTemperature(calendar)
    }

    /**
     * Fetches again on every resume, so a reading added or edited on the other screen shows when
     * the user comes back.
     */
    override fun onResume() {
        super.onResume()
        fetchTemperature(startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.apply {
            // pair.first is the loading flag; noData is only forced hidden while loading, and
            // after loading its visibility is left to the vitalsResponse observer.
            isLoading.observe(viewLifecycleOwner) { pair ->
                binding.apply {
                    shimmerLayout.manageShimmer(pair.first)
                    rvVitalsData.manageVisibility(!pair.first)
                    chart1.manageVisibility(!pair.first)
                    if (pair.first)
                        noData.manageVisibility(false)
                }
            }

            // this will handle vital list error
            getVitalsError.observe(viewLifecycleOwner) {
                // Clears the cached list in place, so getData returns an empty list and the
                // adapter is emptied.
                handleEmptyResponse()
                vitalsResponse.value?.vitalsList?.clear()
                adapter.submitGenericData(getData())
            }

            deleteVitalResponse.observe(viewLifecycleOwner) {
                // Resubmits the current list with the mode flag set to true on every item.
                adapter.submitGenericData(getData(true))
            }

            deleteVitalError.observe(viewLifecycleOwner) {
                // A failed delete leads to a full fetch of the current range, which brings the
                // list back in step with the server.
                fetchTemperature(startDateFilterCalendar)
            }

            vitalsResponse.observe(viewLifecycleOwner) { vitals ->
                if (vitals?.vitalsList.isNullOrEmpty()) {
                    binding.apply {
                        noData.manageVisibility(true)
                        chart1.manageVisibility(false)
                        rvVitalsData.manageVisibility(false)
                    }
                } else {
                    vitals?.let {
                        // The chart sort must come first, because doSort then reverses the same
                        // list in place and the adapter needs newest first.
                        sortForChart(it)
                    }
                    binding.apply {
                        rvVitalsData.manageVisibility(true)
                        noData.manageVisibility(false)
                        chart1.manageVisibility(true)
                    }
                    doSort(vitals)
                }
            }
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // While in edit mode the start icon works as cancel: it restores the normal toolbar
            // and resubmits the list with mode false.
            if (viewModel.isInEditMode) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                doSort(viewModel.vitalsResponse.value)
            } else {
                // The chosen index sets the range start back from now: 0 is 7 days, 1 is one
                // month, 2 is three months, 3 is six months, 4 is one year and 5 is a fixed date
                // in 1900. For example, index 2 picks the current time minus three months;
                // Calendar months start at 0, so month 1 in the 1900 date is February.
                rangePickDialog(Utils.localizedString("kTimeEntry"), currentIndex) {
                    currentIndex = it
                    startDateFilterCalendar = Calendar.getInstance().apply {
                        when (currentIndex) {
                            0 -> add(Calendar.DATE, -7)
                            1 -> add(Calendar.MONTH, -1)
                            2 -> add(Calendar.MONTH, -3)
                            3 -> add(Calendar.MONTH, -6)
                            4 -> add(Calendar.YEAR, -1)
                            5 -> set(1900, 1, 1)
                        }
                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Tapping this again while already in edit mode does nothing.
            if (viewModel.isInEditMode.not()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                doSort(viewModel.vitalsResponse.value)
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(R.id.action_temperatureFrag_to_phrVitalAddTemperatureFragment,
                Bundle().apply {
                    putString("NAVIGATE_FOR", "ADD")
                })
        }
    }

    /**
     * Writes the mode flag onto the shared item objects instead of copies, so the cached response
     * changes too; it returns an empty list when there is no response or the list is null.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalListModel.VitalsList> {
        val list = ArrayList<VitalListModel.VitalsList>()
        viewModel.vitalsResponse.value?.let { listData ->
            listData.vitalsList?.let { vitalList ->
                for (vitals in vitalList) {
                    vitals.mode = isInEditMode
                    list.add(vitals)
                }
            }
        }
        return list
    }

    private fun doSort(vitalListModel: VitalListModel?) {
        vitalListModel?.let {
            // Comparing list2 with list1 gives descending order, so the newest entries come first.
            it.vitalsList.sortWith { list1, list2 ->
                list2.vitalDateFormat.compareTo(list1.vitalDateFormat)
            }
            adapter.submitGenericData(getData(viewModel.isInEditMode))
        }
    }

    private fun fetchTemperature(c: Calendar?) {
        // A null calendar skips the fetch; the start is sent as epoch milliseconds in a string,
        // and the end comes from viewModel.endDate().
        c?.let { calendar ->
            viewModel.getVitalsList(phrMainViewModel.userId,"14", calendar.timeInMillis.toString(), viewModel.endDate())
        }
    }

    private fun sortForChart(vitalListModel: VitalListModel) {
        // Sorts ascending so the plotted points follow time from left to right.
        vitalListModel.vitalsList.sortWith { list1, list2 ->
            list1.vitalDateFormat.compareTo(list2.vitalDateFormat)
        }
        val bioData: MutableList<VitalListModel.VitalsList> = vitalListModel.vitalsList
        setChartData(bioData)
        binding.chart1.invalidate()
    }

    /**
     * Each reading's vitalDate, in epoch milliseconds, is formatted as "MMM dd yyyy" and matched
     * against every day in calendarList. Each match adds a point at x equal to that day's index,
     * so two readings on the same day share one x, and a day with no reading gets no point.
     */
    private fun setChartData(bioData: List<VitalListModel.VitalsList>) {
        val lineEntries = ArrayList<Entry>()
        for (i in bioData.indices) {
            val bioData_values: VitalListModel.VitalsList = bioData[i]
            val fmt = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val _date: String = bioData[i].vitalDate
            val date_millsec = _date.toLong()
            val oneItem: String = fmt.format(Timestamp(date_millsec))
            val vitalData: String = bioData_values.vitalData
            // Two backslashes followed by n become a newline, and every remaining backslash
            // becomes a double quote; for example, {\T\:\36.6\} becomes {"T":"36.6"}.
            val oneJsonData: String = vitalData.replace("\\\\n", "\n").replace("\\", "\"")

            try {
                val json = JSONObject(oneJsonData)
                for (k in calendarList.indices) {
                    val dateString = fmt.format(calendarList[k].time)
                    if (dateString == oneItem) {
                        var temperature = calculateTem(json)
                        lineEntries.add(Entry(k.toFloat(), temperature))
                    }
                }
            } catch (e: JSONException) {
                // A reading whose data is not valid JSON is skipped, and the rest are still
                // plotted.
                e.printStackTrace()
            }
        }
        if (lineEntries.size > 0) {
            // Append a zero point after the last entry
            if (lineEntries.size != 1) {
                // With two or more points, a point at y 0 is added one step past the last x; for
                // example, points at x 3 and x 5 get an extra point at (6, 0). A single point gets
                // no extra point.
                lineEntries.add(Entry(lineEntries[lineEntries.size - 1].x+1, 0f))
            }
            // An existing first data set is reused by swapping in the new values and notifying the
            // chart; otherwise a new styled set is built. With no points at all, the chart keeps
            // whatever it showed before.
            if (binding.chart1.data != null && binding.chart1.data?.dataSetCount!! > 0) {

                val set1 = binding.chart1.data?.getDataSetByIndex(0) as LineDataSet
                set1.values = lineEntries
                binding.chart1.data?.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                val set1 = LineDataSet(lineEntries, "Temperature")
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
                val chartDta = LineData(set1)
                chartDta.setDrawValues(false)
                binding.chart1.setData(chartDta)
            }
        }
    }

    /**
     * In key "U", the value "1" means the reading in key "T" is in Fahrenheit. For example, with
     * ms equal to "1", U "1" and T "98.6", the result is 37.0 Celsius rounded to one decimal. With
     * another ms, U "0" and T "37", the result is the Fahrenheit value, not rounded. A missing key
     * returns 0f.
     */
    fun calculateTem(json: JSONObject): Float {
        return try {
            val temTyp = json.getString("U")
            if (!TextUtils.isEmpty(engine.ms) && engine.ms == "1") {
                if (temTyp == "1") Utils.round(
                    Utils.convertFahrenheitToCelsius(
                        json.getString("T").toFloat()
                    ), 1
                ) else json.getString("T").toFloat()
            } else {
                if (temTyp == "1") {
                    json.getString("T").toFloat()
                } else {
                    Utils.convertCelsiusToFahrenheit(json.getString("T").toFloat())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            0f
        }
    }
}
