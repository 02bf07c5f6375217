/*
 * Shows a user's height history as a list and a line chart over a chosen date range. Readings are
 * fetched through PhrVitalsViewModel using the user id from the activity-scoped PhrViewModel, then
 * arrive in the vitalsResponse observer. That observer sorts the one cached list in place twice:
 * oldest-first to build the chart, then newest-first for the adapter, so the chart must be fed
 * before the second sort. Toolbar taps switch edit mode, pick the date range or open the add
 * screen. Adapter row callbacks open a delete confirmation or navigate to the edit screen.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.PhrHeightAdapter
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
import org.json.JSONException
import org.json.JSONObject
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class HeightFrag : Hilt_HeightFrag() {

    /**
     * Scoped to this fragment, so the loaded list and the edit-mode flag go away with it.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Shared with the host activity; read here only for the user id.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so the first submitted list
        // has somewhere to go.
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    /**
     * Created lazily on first use; the callback chooses an action from the row's Type and ignores
     * any other value.
     */
    val adapter by lazy {
        PhrHeightAdapter(
            this@HeightFrag,
            { data: VitalListModel.VitalsList, position: Int, type: Type? ->
                when (type) {
                    Type.Delete -> {
                        PhrMaterialDialog.showConfirmationDialog(
                            requireContext(),
                            "kDeleteMessage"
                        ) { dialog, which ->
                            when (which) {
                                PhrMaterialDialog.ActionType.POSITIVE -> {
                                    // The delete request carries only the user id and the row's
                                    // vitalID, not a copy of the whole row.
                                    viewModel.deleteVital(VitalListModel.VitalsList().apply {
                                        setUserID(phrMainViewModel.userId)
                                        vitalID = data.vitalID
                                    }, Utils.localizedString("kTextDeleting"))
                                    dialog.dismiss()
                                }

                                PhrMaterialDialog.ActionType.NEGATIVE -> {
                                    dialog.dismiss()
                                }

                                PhrMaterialDialog.ActionType.NEUTRAL -> {
                                    dialog.dismiss()
                                }

                                else -> {

                                }
                            }

                        }
                    }

                    Type.Edit -> {
                        // Leaves edit mode before navigating. The row goes to the add/edit screen
                        // as a JSON string, together with an "EDIT" flag.
                        viewModel.isInEditMode(false)
                        val bundle = Bundle()
                        bundle.putString("kVitalListItem", Utils.convertJsonToString(data))
                        bundle.putString("NAVIGATE_FOR", "EDIT")
                        findNavController().navigate(R.id.action_heightFrag_to_phrVitalsAddHeightFragment,bundle)
                    }

                    else -> {

                    }
                }
            }
        )
    }

    override fun initials() {
        super.initials()
        // The string resource value "true" selects the custom title colour; any other value gives
        // white.
        val color = when (resources.getString(R.string.setCustomColor)) {
            "true" -> {
                R.color.custom_txt_color
            }

            else -> {
                R.color.white
            }
        }
        // Runs before any data arrives, so the chart is set up ahead of the first response.
        createChartView(0f, 0)
        toolbarItem<AppCompatTextView>(R.id.txtTitle).state(
            visible = 0,
            text = Utils.localizedString("kHeightHistory"),
            txtColor = color
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so coming back from the add or edit screen reloads the
        // current range. Nothing happens while startDateFilterCalendar is null.
        fetchHeight(startDateFilterCalendar)
    }

    private fun dataObservable() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // it.first is the loading flag: the list and chart are hidden while it is true. When
            // loading stops, the vitalsResponse observer decides which view is shown.
            binding.shimmerLayout.manageShimmer(shim = it.first)
            binding.rvVitalsData.manageVisibility(visible = !it.first)
            binding.chart1.manageVisibility(visible = !it.first)
            if (it.first) {
                binding.noData.manageVisibility(visible = false)
            }
        }

        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            // Empties the cached list in place, so the following getData call submits an empty
            // list to the adapter.
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // Marks the rows as edit mode when resubmitting, because deletion is only offered from
            // the edit-mode toolbar.
            adapter.submitGenericData(getData(true))

        }

        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // On a failed delete, reloads the range so the list matches the server again.
            fetchHeight(startDateFilterCalendar)
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // A null response or an empty list both show the no-data view.
            if (it?.vitalsList.isNullOrEmpty()) {
                binding.noData.manageVisibility(visible = true)
                binding.chart1.manageVisibility(visible = false)
                binding.rvVitalsData.manageVisibility(visible = false)
            } else {
                it?.let { it1 ->
                    sortForChart(it1)
                }
                binding.rvVitalsData.manageVisibility(visible = true)
                binding.noData.manageVisibility(visible = false)
                binding.chart1.manageVisibility(visible = true)
                // Re-sorts the same list newest-first and submits it with the current edit mode.
                doSort(it)
            }
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // In edit mode this icon acts as "done" and restores the normal rows; otherwise it
            // opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                doSort(viewModel.vitalsResponse.value)
            } else {
                // The picked index maps to a range start relative to now. For example, index 2
                // subtracts three months, and 5 goes back to 1900. Any other index leaves the
                // start at the current moment.
                rangePickDialog(
                    title = Utils.localizedString("kTimeEntry"),
                    defaultIndex = currentIndex,
                    callback = { position: Int ->
                        currentIndex = position
                        startDateFilterCalendar = Calendar.getInstance()
                        when (currentIndex) {
                            0 -> {
                                startDateFilterCalendar!!.add(Calendar.DATE, -7)
                            }

                            1 -> {
                                startDateFilterCalendar!!.add(Calendar.MONTH, -1)
                            }

                            2 -> {
                                startDateFilterCalendar!!.add(Calendar.MONTH, -3)
                            }

                            3 -> {
                                startDateFilterCalendar!!.add(Calendar.MONTH, -6)
                            }

                            4 -> {
                                startDateFilterCalendar!!.add(Calendar.YEAR, -1)
                            }

                            5 -> {
                                // Calendar months are zero-based, so this is 1 February 1900; the
                                // time of day stays as it is now.
                                startDateFilterCalendar!!.set(1900, 1, 1)
                            }
                        }
                        handleTimeRange(startDateFilterCalendar!!)
                        createCalenderList()
                    }
                )
            }
        }

        // Does nothing if edit mode is already on.
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                doSort(viewModel.vitalsResponse.value)
            }
        }

        // Opens the same add/edit screen with an "ADD" flag and no row data.
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("NAVIGATE_FOR", "ADD")
            findNavController().navigate(R.id.action_heightFrag_to_phrVitalsAddHeightFragment,bundle)
        }
    }

    /**
     * The start date is sent as epoch milliseconds in text form, and the end date comes from the
     * view model.
     */
    private fun fetchHeight(c: Calendar?) {
        c?.let {
            viewModel.getVitalsList(
                userId = phrMainViewModel.userId,
                searchId = "7",
                startDate = c.timeInMillis.toString(),
                endDate = viewModel.endDate()
            )
        }
    }

    private fun sortForChart(vitalListModel: VitalListModel) {
        // Ascending order, so chart points run left to right in time.
        vitalListModel.vitalsList.sortWith { o1, o2 ->
            o1.vitalDateFormat.compareTo(o2.vitalDateFormat)
        }
        setChartData(vitalListModel.vitalsList)
        binding.chart1.invalidate()
    }

    private fun doSort(vitalListModel: VitalListModel?) {
        vitalListModel?.let {
            // Descending order, newest first, for the list. This reorders the same list the chart
            // was built from.
            it.vitalsList.sortWith(comparator = { o1: VitalListModel.VitalsList, o2: VitalListModel.VitalsList ->
                o2.vitalDateFormat.compareTo(o1.vitalDateFormat)
            })
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }

    }

    /**
     * Copies the item references into a new list. setMode changes the cached response objects
     * themselves, and a null list gives an empty result.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalListModel.VitalsList> {
        val list = ArrayList<VitalListModel.VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList.apply {
            this?.forEach {
                it.setMode(isInEditMode)
                list.add(it)
            }
        }
        return list
    }

    /**
     * Each reading becomes a point whose x is the index of the calendarList day with the same "MMM
     * dd yyyy" string, and whose y is the "H" field. For example, a reading on the same day as
     * calendarList[3] becomes Entry(3, height).
     */
    private fun setChartData(vitalsList: List<VitalListModel.VitalsList>) {
        val values = ArrayList<Entry>()

        var enteredDate: String
        var pickedDate: String
        for (i in vitalsList.indices) {
            enteredDate = SimpleDateFormat(
                "MMM dd yyyy",
                Locale.US
            ).format(Timestamp(vitalsList[i].vitalDate.toLong()))
            // Turns the two-character text backslash-n (after a leading backslash) into a real
            // newline, then every remaining backslash into a double quote, before JSON parsing.
            val str = vitalsList[i].vitalData.replace("\\\\n", "\n").replace("\\", "\"")
            try {
                val json = JSONObject(str)
                // Every calendar day is checked, so two readings on the same day give two points
                // at the same x.
                for (j in calendarList.indices) {
                    pickedDate =
                        SimpleDateFormat("MMM dd yyyy", Locale.US).format(calendarList[j].time)
                    if (pickedDate == enteredDate) {
                        val s = json.getString("H")
                        val height = s.toFloat()

                        values.add(Entry(j.toFloat(), height))
                    }
                }
            } catch (e: JSONException) {
                // A reading whose vitalData fails JSON parsing is skipped, and the remaining
                // readings are still plotted.
                e.printStackTrace()
            }
        }

        if (values.size > 0) {
            // With two or more points, a zero-height point is added one step past the last x. For
            // example, a last x of 6 adds Entry(7, 0). A single point gets no extra entry.
            if (values.size != 1) {
                val temp = Entry(values[values.size - 1].x + 1, 0.0f)
                values.add(temp)
            }


            // Reuses the existing data set when there is one and notifies both the data and the
            // chart. Otherwise it builds a new styled set. If no points matched, the chart keeps
            // whatever it showed before.
            if (binding.chart1.data != null && binding.chart1.data.dataSetCount > 0) {
                (binding.chart1.data.getDataSetByIndex(0) as LineDataSet).values = values
                binding.chart1.data.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {

                val set1 = LineDataSet(values, "Height")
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

                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1) // add the data sets
                // create a data object with the data sets
                val data = LineData(dataSets)
                // Hides the number labels on each point.
                data.setDrawValues(false)
                // set data
                binding.chart1.data = data
            }
        }

    }

    /**
     * Range changes from the shared date-range handling all lead to a fresh fetch.
     */
    override fun handleTimeRange(calendar: Calendar?) {
        fetchHeight(calendar)
    }
}
