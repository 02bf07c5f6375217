/*
 * Loads a user's pulse oximeter readings for a chosen time range and shows them as a list and as a
 * two-line chart of SpO2 and heart rate, with edit and delete actions on each reading.
 * fetchPulseOxiMeter asks PhrVitalsViewModel for the readings, and the vitalsResponse observer
 * draws the chart, sorts the list newest first and hands it to the adapter. The edit-mode flag
 * lives in the activity-scoped view model, and getData copies it onto every item before each
 * submit. onResume and a failed delete both refetch from startDateFilterCalendar.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrPulseOxiMeterAdapter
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
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class PulseOxiMeterFrag : Hilt_PulseOxiMeterFrag() {
    /**
     * Both view models are scoped to the host activity, so userId, the loaded readings and the
     * edit-mode flag outlive this fragment's view.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    private val viewModel: PhrVitalsViewModel by activityViewModels()


    private val adapter: PhrPulseOxiMeterAdapter<VitalsList> by lazy {
        // The adapter reports the tapped item and an action type, and only Edit and Delete are
        // handled.
        PhrPulseOxiMeterAdapter<VitalsList>(this) { item, _, type ->
            when (type) {
                Type.Edit -> {
                    // Edit mode is switched off before leaving, and the item goes to the add
                    // screen as a JSON string, with NAVIGATE_FOR set to EDIT.
                    viewModel.isInEditMode(false)
                    findNavController().navigate(
                        R.id.action_pulseOxiMeterFrag_to_addPulseOxiMeterFrag, bundleOf(
                            "kVitalListItem" to Utils.convertJsonToString(item),
                            "NAVIGATE_FOR" to "EDIT"
                        )
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeleteBP",
                    ) { dialog, actionType ->
                        when (actionType) {
                            ActionType.POSITIVE -> {
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = item.vitalID
                                    },
                                    Utils.localizedString("kTextDeleting")
                                )
                                // The dialog is dismissed for every action, but only POSITIVE
                                // sends a delete.
                                dialog.dismiss()
                            }

                            ActionType.NEGATIVE -> {
                                dialog.dismiss()
                            }

                            ActionType.NEUTRAL -> {
                                dialog.dismiss()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun handleTimeRange(calendar: Calendar?) {
        // A time-range change just refetches, and a null calendar sends no request.
        fetchPulseOxiMeter(calendar)
    }

    override fun initials() {
        super.initials()
        // The title colour depends on a string resource holding the text "true", not on a boolean.
        val color =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        createChartView(0.0f, 0)
        Utils.state(
            toolbarItem(R.id.txtTitle) as AppCompatTextView,
            0,
            Utils.localizedString("KPulseOximeterHistory"),
            color
        )
        // The chart stays hidden until setChartData finds at least one SpO2 entry.
        binding.chart1.manageVisibility(false)
    }

    private fun setObserver() {
        viewModel.vitalsResponse.observe(viewLifecycleOwner) { it ->
            if (it?.vitalsList.isNullOrEmpty()) {
                binding.chart1.manageVisibility(false)
                binding.noData.manageVisibility(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode))

            } else {
                binding.noData.manageVisibility(false)
                it?.let { resource ->
                    setChartData(resource.vitalsList)
                    binding.chart1.invalidate()
                    // Newest readings first in the list
                    resource.vitalsList?.sortWith(Comparator { zone1: VitalsList, zone2: VitalsList ->
                        return@Comparator zone2.vitalDateFormat.compareTo(zone1.vitalDateFormat)
                    })
                    binding.noData.manageVisibility(false)
                    adapter.submitGenericData(getData(viewModel.isInEditMode))
                }
            }
        }
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // The first value of the loading pair drives the shimmer, and the list is hidden while
            // it runs.
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
        }

        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            binding.noData.manageVisibility(true)
            binding.rvVitalsData.manageVisibility(false)
        }
        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // After a delete the list is resubmitted with edit mode on, so the screen stays in
            // edit mode.
            adapter.submitGenericData(getData(true))
        }
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // A failed delete reloads the range so that the list matches the server again.
            fetchPulseOxiMeter(startDateFilterCalendar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvVitalsData.adapter = adapter
        initials()
        setObserver()
        onClick()
    }

    private fun onClick() {

        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // The same start icon leaves edit mode when it is on and opens the range picker when
            // it is off.
            if (viewModel.isInEditMode) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode))
            } else {
                rangePickDialog("", currentIndex) { pos ->
                    currentIndex = pos
                    // Each picker index moves the start back from now, for example index 2 goes
                    // back three months, while index 5 sets a year-1900 start to take in all
                    // readings.
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        0 -> startDateFilterCalendar.add(Calendar.DATE, -7)
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                        4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)
                        5 -> startDateFilterCalendar.set(1900, 1, 1)
                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()

                }
            }
        }

        (toolbarItem(R.id.tv_end_text1) as AppCompatTextView).setOnClickListener {
            // Tapping this text only enters edit mode, and it does nothing while edit mode is
            // already on.
            if (!viewModel.isInEditMode) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode))
            }
        }

        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            // Navigating with no bundle makes the add screen start a new reading.
            findNavController().navigate(R.id.action_pulseOxiMeterFrag_to_addPulseOxiMeterFrag)
        }
    }

    /**
     * The items are the same objects held in vitalsResponse, so setting mode here changes them in
     * place and map is used only for that side effect.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val data = ArrayList<VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList?.map { item ->
            item.mode = isInEditMode
            data.add(item)
        }
        return data
    }

    override fun onResume() {
        super.onResume()
        // The range is refetched each time the screen comes back, such as after adding or editing
        // a reading.
        fetchPulseOxiMeter(startDateFilterCalendar)
    }

    private fun fetchPulseOxiMeter(c: Calendar?) {
        // The start time is sent as epoch milliseconds in a string, and the end comes from
        // viewModel.endDate().
        c?.let {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "13",
                c.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setChartData(vitalsList: List<VitalsList>) {
        val entries = ArrayList<Entry>()
        val entries2 = ArrayList<Entry>()

        for (i in vitalsList.indices) {
            val data = vitalsList[i]
            // Readings and calendarList entries are compared at day level through this US-locale
            // text, so the time of day is dropped.
            val sdf: SimpleDateFormat = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val formatted: String =
                sdf.format(Timestamp(vitalsList[i].vitalDate!!.toLong()))

            // vitalData arrives as an escaped JSON string
            val string =
                data.vitalData!!.replace("\\\\n", "\n").replace("\\", "\"")
            try {
                val json = JSONObject(string)
                // Only the first calendarList day with the same date text is used, and its index j
                // becomes the x value, so a reading outside calendarList is not plotted.
                for (j in calendarList.indices) {
                    val date = calendarList[j]
                    val format = sdf.format(date.time)
                    if (format == formatted) {
                        if (json.has("O")) {
                            // The "%" is stripped before parsing, so "97%" plots as 97, while text
                            // that is not a number throws a NumberFormatException that is not
                            // caught here.
                            val bloodSugar = json.getString("O").replace("%", "").toFloat()
                            entries.add(Entry(j.toFloat(), bloodSugar))
                        }
                        if (json.has("R") && !TextUtils.isEmpty(json.getString("R"))) {
                            val heartRate = json.getString("R").toFloat()
                            entries2.add(Entry(j.toFloat(), heartRate))
                        } else {
                            entries2.add(Entry(j.toFloat(), 0.0f))
                        }
                        break
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // With no SpO2 entries the old chart data and the chart's visibility are left as they
        // were.
        if (entries.size > 0) {
            if (binding.chart1.data != null &&
                binding.chart1.data!!.dataSetCount > 0
            ) {
                // Both sets are reused by index, which relies on the chart data having been built
                // by the else branch with SpO2 first and heart rate second.
                val set1 = binding.chart1.data!!.getDataSetByIndex(0) as LineDataSet
                val set2 = binding.chart1.data!!.getDataSetByIndex(1) as LineDataSet

                set1.values = entries
                set2.values = entries2

                binding.chart1.data!!.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                val set1 = LineDataSet(entries, "SPO2")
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

                val set2 = LineDataSet(entries2, "Heart Rate")
                set2.color = Color.RED
                set2.setCircleColor(Color.RED)
                set2.circleRadius = 3f
                set2.fillColor = Color.RED
                set2.setDrawFilled(true)

                val data = LineData(set1, set2)
                // Point value labels are hidden, and only the lines, circles and fills are drawn.
                data.setDrawValues(false)
                binding.chart1.data = data
            }
            // The chart is shown only once it holds data.
            binding.chart1.manageVisibility(true)
        }
    }
}
