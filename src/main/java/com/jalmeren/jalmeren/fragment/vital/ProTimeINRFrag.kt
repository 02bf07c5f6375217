/*
 * Shows a patient's Protime/INR readings for a chosen time range as both a line chart and an
 * editable list, with entry points to add, edit and delete readings. Fetches go through
 * PhrVitalsViewModel, and its LiveData observers drive every UI change: a loading flag toggles the
 * shimmer, and a result either shows the empty state or feeds the chart and the list. The chart
 * and the list share one vitals list held by the view model, which is sorted in place first
 * oldest-first for plotting, then newest-first for display. Edit mode is kept in the view model
 * and copied into each item's mode flag whenever the list is resubmitted.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrProtimeINRAdapter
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
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class ProTimeINRFrag : Hilt_ProTimeINRFrag() {
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Only Edit and Delete are acted on; any other Type is ignored. Edit leaves edit mode and
     * passes the whole item as a JSON string, while a confirmed delete sends a fresh VitalsList
     * carrying just the user ID and vital ID.
     */
    val adapter: PhrProtimeINRAdapter<VitalsList> by lazy {
        PhrProtimeINRAdapter(this) { vitalList, position, type ->
            when (type) {
                Type.Edit -> {
                    viewModel.isInEditMode(false)
                    findNavController().navigate(
                        R.id.action_proTimeINRFrag_to_phrVitalsAddProtimeINRFragment, Bundle().apply {
                            putString("kVitalListItem", Utils.convertJsonToString(vitalList))
                            putString("NAVIGATE_FOR", "EDIT")
                        }
                    )
                }

                Type.Delete -> {
                    // Every dialog action dismisses the dialog, but only POSITIVE issues the
                    // delete request.
                    PhrMaterialDialog.showConfirmationDialog(requireContext(), "kDeleteMessage") { iDialog, actionType ->
                        when (actionType) {
                            PhrMaterialDialog.ActionType.POSITIVE -> {
                                viewModel.deleteVital(VitalsList().apply {
                                    this.userID = phrMainViewModel.userId
                                    this.vitalID = vitalList.vitalID
                                }, Utils.localizedString("kTextDeleting"))

                                iDialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEUTRAL -> {
                                iDialog.dismiss()
                            }

                            PhrMaterialDialog.ActionType.NEGATIVE -> {
                                iDialog.dismiss()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the observers are registered, so the first emitted result
        // already has a list to fill.
        binding.rvVitalsData.adapter = adapter

        initials()
        dataObservable()
        onClick()
    }


    override fun initials() {
        super.initials()
        // The flag is compared as a string resource, so only the exact text "true" selects the
        // custom title color.
        val colorCombination = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        createChartView(0f, 0)
        Utils.state(toolbarItem<AppCompatTextView>(R.id.txtTitle), View.VISIBLE, Utils.localizedString("kProtimeInr"),colorCombination)
    }

    override fun handleTimeRange(calendar: Calendar?) {
        fetchProtimeINR(calendar)
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume, with the range already chosen, reloads the list after
        // returning from the add or edit screen.
        fetchProtimeINR(startDateFilterCalendar)
    }

    private fun dataObservable() {
        // Both the list and the chart are hidden while loading; the no-data view is hidden only
        // when loading starts and is shown again only by the result observer.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
            binding.chart1.manageVisibility(!it.first)
            if (it.first) {
                binding.noData.manageVisibility(false)
            }

        }

        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            // Clearing the cached response before resubmitting makes getData return an empty list,
            // so rows from the previous range are not left on screen.
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        viewModel.deleteVitalResponse.observe(viewLifecycleOwner){
                // Each item is resubmitted with its mode set to true, so the edit controls stay
                // visible after a successful delete.
                adapter.submitGenericData(getData(true))
        }

        viewModel.deleteVitalError.observe(viewLifecycleOwner){
            fetchProtimeINR(startDateFilterCalendar)
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            // A null response and an empty list are treated the same way and show only the no-data
            // view.
            if (it?.vitalsList.isNullOrEmpty()) {
                binding.noData.manageVisibility(true)
                binding.chart1.manageVisibility(false)
                binding.rvVitalsData.manageVisibility(false)
            } else {
                if (it != null) {
                    // This must run before doSort: both sort the same list in place, and the chart
                    // entries are read while it is still in ascending order, so the later
                    // descending sort does not change the plot.
                    sortForChart(it)
                }
                binding.rvVitalsData.manageVisibility(true)
                binding.noData.manageVisibility(false)
                binding.chart1.manageVisibility(true)
                doSort(it)
            }
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // In edit mode this icon leaves edit mode and redraws the list; otherwise it opens the
            // range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                doSort(viewModel.vitalsResponse.value)
            } else {
                rangePickDialog(Utils.localizedString("kTimeEntry"),currentIndex){
                    currentIndex = it
                    startDateFilterCalendar = Calendar.getInstance()
                    when(currentIndex){
                        0 -> startDateFilterCalendar.add(Calendar.DAY_OF_MONTH, -7)
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1)
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3)
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6)
                        4 ->  startDateFilterCalendar.add(Calendar.YEAR, -1)
                        // Calendar months are zero-based, so this sets 1 February 1900, which in
                        // effect asks for every reading.
                        5 ->  startDateFilterCalendar.set(1900, 1, 1)

                    }
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // The guard keeps a second tap from re-entering edit mode and resubmitting the list.
            if (viewModel.isInEditMode().not()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                doSort(viewModel.vitalsResponse.value)
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            findNavController().navigate(
                R.id.action_proTimeINRFrag_to_phrVitalsAddProtimeINRFragment,
                Bundle().apply {
                    putString("NAVIGATE_FOR", "ADD")
                }
            )
        }
    }

    // function for get the list
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val vitalsData1 = ArrayList<VitalsList>()
        // map is used only for its side effect: it changes the mode flag on the shared items and
        // copies their references, so the flag is changed in the view model's list too. With no
        // response, the result is empty.
        viewModel.vitalsResponse.value?.vitalsList?.map {
            it.mode = isInEditMode
            vitalsData1.add(it)
        }
        return vitalsData1
    }

    // common function to sort by date
    private fun doSort(vitalListModel: VitalListModel?) {
        vitalListModel?.let {
            // The comparator is reversed (o2 against o1), giving newest-first order for the list.
            it.vitalsList.sortWith { o1, o2 -> o2.vitalDateFormat.compareTo(o1.vitalDateFormat) }
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun fetchProtimeINR(
        c: Calendar?
    ) {
        // A null calendar sends no request. The start is passed as epoch milliseconds in string
        // form, and the end comes from the view model.
        c?.let {
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "15",
                it.timeInMillis.toString(),
                viewModel.endDate()
            )
        }
    }

    // sort list for chart
    private fun sortForChart(vitalListModel: VitalListModel) {
        //Sort Vital List
        vitalListModel.vitalsList.sortWith { o1, o2 -> o1.vitalDateFormat.compareTo(o2.vitalDateFormat) }
        setChartData(vitalListModel.vitalsList)
        binding.chart1.invalidate()
    }

    private fun setChartData(vitalsList: List<VitalsList>) {
        val values = ArrayList<Entry>()

        // Each reading is matched to a day in calendarList, and its x value is that day's index
        // there, not its timestamp. A reading whose day is not in calendarList is not plotted, and
        // two readings on the same day both land on the same x.
        for (i in vitalsList.indices) {
            // The pattern holds only the day, so readings at different times of the same day match
            // the same calendar entry.
            val df = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val formattedDate: String = df.format(Timestamp(vitalsList[i].vitalDate.toLong()))

            // The stored text is unescaped before parsing: a literal backslash-backslash-n becomes
            // a newline, then every other backslash becomes a double quote, so {\I\:\2.5\} turns
            // into {"I":"2.5"}.
            val json = vitalsList[i].vitalData
                .replace("\\\\n", "\n")
                .replace("\\", "\"")

            try {
                val obj = JSONObject(json)
                for (j in calendarList.indices) {
                    val formattedDate1: String = df.format(calendarList[j].time)
                    if (formattedDate1 == formattedDate) {
                        val yValue = obj.getString("I").toFloat()
                        values.add(Entry(j.toFloat(), yValue))
                    }
                }
            } catch (e: JSONException) {
                // A reading whose data is not valid JSON is logged and skipped, and the remaining
                // readings are still plotted.
                e.printStackTrace()
            }
        }

        // When a dataset already exists, only its values are replaced, which keeps the styling set
        // in the else branch. Both notify calls are needed so the chart recomputes its data and
        // then redraws.
        if (binding.chart1.data != null && binding.chart1.data.dataSetCount > 0) {
            val set1 = binding.chart1.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            binding.chart1.data.notifyDataChanged()
            binding.chart1.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(values, "Protime/INR")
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
            val data = LineData(set1)
            // Value labels are turned off, so the points are drawn without their numbers.
            data.setDrawValues(false)

            // set data
            binding.chart1.data = data
        }
    }
}
