/*
 * Shows a user's A1C readings as a list and a line chart, fetched for a chosen start date up to
 * the view model's end date. onResume and the range picker call fetchA1C, which asks
 * PhrVitalsViewModel for the list. The observers in dataObservable switch between shimmer, list
 * plus chart, and the no-data view. Each response is sorted in place, plotted by setChartData and
 * then handed to the adapter through getData. Adapter callbacks either open the add/edit screen
 * with the item or confirm and request a delete. The toolbar toggles an edit mode held in the view
 * model, and getData copies that mode onto every item.
 */
package com.jalmeren.jalmeren.views.phr.fragments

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
import com.jalmeren.jalmeren.views.phr.adapters.PhrA1cAdapter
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
class PhrA1CFragment : Hilt_PhrA1CFragment() {

    /**
     * Scoped to this fragment; holds the vitals response, loading state and edit-mode flag.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Shared with the activity; used here only for userId.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    val adapter: PhrA1cAdapter<VitalListModel.VitalsList> by lazy {
        // The callback gets the item and a Type; the second argument is ignored, and any Type
        // other than Edit or Delete does nothing.
        PhrA1cAdapter(this@PhrA1CFragment) { vitalList, _, type ->
            when (type) {
                Type.Edit -> {
                    // Edit mode is cleared first, so the list resubmitted after returning
                    // (onResume refetches) is built with mode false.
                    viewModel.isInEditMode(false)
                    val bundle = Bundle().apply {
                        // Unlike the toolbar add button, this navigation carries the item as a
                        // JSON string plus an EDIT marker.
                        putString("kVitalListItem", Utils.convertJsonToString(vitalList))
                        putString("NAVIGATE_FOR", "EDIT")
                    }
                    findNavController().navigate(R.id.action_phrA1CFragment_to_phrAddA1CFragment, bundle)
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(requireContext(), "kDeleteMessage") { dialog, which ->
                        when (which) {
                            ActionType.POSITIVE -> {
                                // The delete request carries a new VitalsList holding only userID
                                // and vitalID, not the full item.
                                viewModel.deleteVital(
                                    VitalListModel.VitalsList().apply {
                                        this.userID = phrMainViewModel.userId
                                        this.vitalID = vitalList.vitalID
                                    }, Utils.localizedString("kTextDeleting")
                                )
                                dialog.dismiss()
                            }

                            ActionType.NEGATIVE -> dialog.dismiss()
                            ActionType.NEUTRAL -> dialog.dismiss()
                            else -> {}
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so the first emission
        // already has somewhere to go.
        binding.rvVitalsData.adapter = adapter
        onClick()
        dataObservable()
        initials()
    }

    override fun initials() {
        super.initials()

        // The flag is a string resource compared to the literal "true"; any other value gives
        // white.
        val getToolbarColor = if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        createChartView(0f, 0)
        Utils.state(
            toolbarItem<AppCompatTextView>(R.id.txtTitle), 0, Utils.localizedString("kA1c"),
            getToolbarColor
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the list and chart are reloaded after returning from the
        // add/edit screen.
        fetchA1C(startDateFilterCalendar)
    }

    private fun fetchA1C(calendar: Calendar?) {
        // A null calendar sends no request; the start bound is sent as epoch milliseconds in
        // string form.
        calendar?.timeInMillis?.toString()?.let {
            viewModel.getVitalsList(phrMainViewModel.userId, "16", it, viewModel.endDate())
        }
    }

    private fun dataObservable() {
        viewModel.run {
            // it.first is the loading flag. While loading, shimmer shows and list, chart and
            // no-data are hidden; when loading ends, no-data is left for the other observers to
            // decide.
            isLoading.observe(viewLifecycleOwner) {
                binding.shimmerLayout.manageShimmer(it.first)
                binding.rvVitalsData.manageVisibility(!it.first)
                binding.chart1.manageVisibility(!it.first)
                if (it.first) binding.noData.manageVisibility(false)
            }

            getVitalsError.observe(viewLifecycleOwner) {
                binding.noData.manageVisibility(true)
                binding.rvVitalsData.manageVisibility(false)
                binding.chart1.manageVisibility(false)
            }

            vitalsResponse.observe(viewLifecycleOwner) {
                // A null response and an empty list are handled alike.
                if (it?.vitalsList.isNullOrEmpty()) {
                    binding.noData.manageVisibility(true)
                    binding.chart1.manageVisibility(false)
                    binding.rvVitalsData.manageVisibility(false)
                } else {
                    it?.let {
                        // Sorting mutates the response's own list, so getData below, which reads
                        // the same value, also gives the adapter date-ordered items.
                        sortForChart(it)
                    }
                    binding.rvVitalsData.manageVisibility(true)
                    binding.noData.manageVisibility(false)
                    binding.chart1.manageVisibility(true)
                    adapter.submitGenericData(getData(isInEditMode = isInEditMode))
                }
            }
            deleteVitalResponse.observe(viewLifecycleOwner) {
                // Resubmits in edit mode, since delete is reached from the edit-mode list.
                adapter.submitGenericData(getData(true))
            }
            deleteVitalError.observe(viewLifecycleOwner) {
                // A failed delete reloads the current range so the list matches the server.
                fetchA1C(startDateFilterCalendar)
            }
        }
    }

    private fun sortForChart(vitalListModel: VitalListModel) {
        // Ascending by vitalDateFormat; every item must have a non-null vitalDateFormat.
        vitalListModel.vitalsList.sortWith { first: VitalsList, second: VitalsList ->
            (first.vitalDateFormat?.compareTo(second.vitalDateFormat!!))!!
        }
        setChartData(vitalListModel.vitalsList)
        binding.chart1.invalidate()

    }

    /**
     * Each entry's x is the index of the calendarList day that matches the reading's day, and y is
     * the "A" field of its JSON. If calendarList[3] falls on the reading's day, the entry is (3,
     * A).
     */
    private fun setChartData(vitalsList: List<VitalsList>) {
        val values: MutableList<Entry> = ArrayList()
        for (i in vitalsList.indices) {
            val model = vitalsList[i]
            // Days are compared as "MMM dd yyyy" strings, so time of day is ignored.
            val format = SimpleDateFormat("MMM dd yyyy", Locale.US)
            // vitalDate is read as epoch milliseconds.
            val stringDate = format.format(Timestamp(vitalsList[i].vitalDate.toLong()))
            // A literal backslash-backslash-n becomes a newline, then every remaining backslash
            // becomes a double quote, e.g. {\A\:\6.5\} becomes {"A":"6.5"}.
            val vData = model.vitalData.replace("\\\\n", "\n").replace("\\", "\"")
            try {
                val jsonObject = JSONObject(vData)
                for (i in calendarList.indices) {
                    if (format.format(calendarList[i].time) == stringDate) {
                        // A reading whose day is not in calendarList adds no entry.
                        val value = jsonObject.getString("A").toFloat()
                        values.add(Entry(i.toFloat(), value))
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON or a missing "A" key skips only that reading.
                e.printStackTrace()
            }
        }
        // With no entries, the chart keeps whatever data it already had.
        if (values.size > 0) {
            // An existing first data set is reused, with its values replaced and both the data and
            // the chart notified.
            if (binding.chart1.data != null && binding.chart1.data!!.dataSetCount > 0) {
                val set1 = binding.chart1.data!!.getDataSetByIndex(0) as LineDataSet?
                set1!!.values = values
                binding.chart1.data!!.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // create the data set
                val set1 = LineDataSet(values, "A1C")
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

                // create a data object with the dataset
                val data = LineData(set1)
                // Point labels are hidden; only the line, circles and fill are drawn.
                data.setDrawValues(false)

                // set data
                binding.chart1.data = data
            }
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // The start icon doubles as "leave edit mode" while editing; otherwise it opens the
            // range picker.
            if (viewModel.isInEditMode) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                // notify the adapter that the edit mode is false
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode))

            } else {
                // currentIndex preselects the last chosen range.
                rangePickDialog(Utils.localizedString("kTimeEntry"), currentIndex) { position ->
                    currentIndex = position
                    // The calendar is reset to now before subtracting, so repeated picks do not
                    // stack offsets.
                    startDateFilterCalendar = Calendar.getInstance()
                    when (currentIndex) {
                        0 -> startDateFilterCalendar.add(Calendar.DATE, -7) // 1 Week
                        1 -> startDateFilterCalendar.add(Calendar.MONTH, -1) // 1 Month
                        2 -> startDateFilterCalendar.add(Calendar.MONTH, -3) // 3 Months
                        3 -> startDateFilterCalendar.add(Calendar.MONTH, -6) //	6 Months
                        4 -> startDateFilterCalendar.add(Calendar.YEAR, -1)//	1 Year
                        // Calendar months are zero-based, so this is 1 February 1900.
                        5 -> startDateFilterCalendar.set(1900, 1, 1) //			ALL
                    }
                    // Fetches the new range, then rebuilds the calendar list used for chart x
                    // positions.
                    handleTimeRange(startDateFilterCalendar)
                    createCalenderList()
                }
            }
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Does nothing when already in edit mode.
            if (!viewModel.isInEditMode) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                // notify the adapter that the edit mode is true
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode))
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            // Opens the add screen with no bundle.
            findNavController().navigate(R.id.action_phrA1CFragment_to_phrAddA1CFragment)
        }
    }

    /**
     * Sets mode on the response's own item objects in place and returns them in a new list; it is
     * empty when there is no response.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val vitalsList = arrayListOf<VitalsList>()
        for (i in viewModel.vitalsResponse.value?.vitalsList.orEmpty()) {
            i.mode = isInEditMode
            vitalsList.add(i)
        }
        return vitalsList
    }

    override fun handleTimeRange(calendar: Calendar?) {
        // The range callback goes straight to the A1C fetch.
        fetchA1C(calendar)
    }
}
