/*
 * Shows a user's pain-level readings as a line chart and a list, refetches them for a chosen time
 * range, and lets the user add, edit or delete entries. onViewCreated attaches the adapter, sets
 * the title, registers observers on the screen's view model and wires the toolbar clicks. onResume
 * and the range picker both request data through fetchPainLevel, and the result arrives in the
 * vitalsResponse observer, which plots the readings, sorts them newest first and hands them to the
 * adapter. The edit-mode flag kept in the view model decides how getData marks each item.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalsPainLevelAdapter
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
class PhrVitalsPainLevelFragment : Hilt_PhrVitalsPainLevelFragment() {

    @Inject lateinit var engine: Engine
    var userId: String? = null
    /**
     * Scoped to this fragment and holds the readings, loading state and edit-mode flag.
     */
    internal val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with other screens there; it supplies the userId for
     * every request.
     */
    internal val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Built lazily on first access. The callback gets the tapped item and the action type: Edit
     * leaves edit mode and opens the add screen with the item as JSON under kVitalListItem, while
     * Delete first asks for confirmation.
     */
    val adapter: PhrVitalsPainLevelAdapter<VitalsList> by lazy {
        PhrVitalsPainLevelAdapter(this, R.layout.layout_phr_vitals_pain_level_item) { item, position, type ->
            when (type) {
                Type.Edit -> {
                    viewModel.isInEditMode(false)
                    val bundle = Bundle()
                    bundle.putString("NAVIGATE_FOR", "EDIT")
                    bundle.putString("kVitalListItem", Utils.convertJsonToString(item))
                    findNavController().navigate(
                        R.id.action_phrVitalsPainLevelFragment_to_phrVitalsAddPainLevelFragment,
                        bundle
                    )
                }

                Type.Delete -> {
                    PhrMaterialDialog.showConfirmationDialog(
                        requireContext(),
                        "kAreYouSureYouWantToDeletePainLevel"
                    ) { dialog, it ->
                        when (it) {
                            ActionType.POSITIVE -> {
                                // The delete request carries only the user id and the item's
                                // vitalID; the second argument is the localized progress text.
                                viewModel.deleteVital(
                                    VitalsList().apply {
                                        userID = phrMainViewModel.userId
                                        vitalID = item.vitalID
                                    }, Utils.localizedString("kTextDeleting"))
                                dialog.dismiss()
                            }

                            ActionType.NEGATIVE -> dialog.dismiss()
                            ActionType.NEUTRAL -> dialog.dismiss()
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
        binding.rvVitalsData.adapter = adapter
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // The title colour depends on whether the setCustomColor string resource is exactly
        // "true".
        val isCustomColor =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        createChartView(0f,0)
        Utils.state(
            toolbarItem(R.id.txtTitle) as AppCompatTextView,
            View.VISIBLE,
            Utils.localizedString("kPainLevel"),
            isCustomColor
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the fragment resumes, so the list reloads after returning from the add
        // or edit screen.
        fetchPainLevel(startDateFilterCalendar)
    }

    override fun handleTimeRange(cal: Calendar?) {
        fetchPainLevel(cal)
    }


    private fun dataObservable() {
        // Only the first value of the emitted pair is used. While it is true, the shimmer shows
        // and the list, chart and no-data view are hidden.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.shimmerLayout.manageShimmer(it.first)
            binding.rvVitalsData.manageVisibility(!it.first)
            binding.chart1.manageVisibility(!it.first)
            if (it.first) {
                binding.noData.manageVisibility(false)
            }
        }

        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            // Clears the cached readings and submits the now empty list so that stale rows
            // disappear. getData() defaults to view mode.
            viewModel.vitalsResponse.value?.vitalsList?.clear()
            adapter.submitGenericData(getData())
        }

        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
            // Resubmits the cached list with edit mode on, so the rows stay in edit mode after a
            // deletion.
            adapter.submitGenericData(getData(true))
        }

        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            // On a failed delete, the current range is reloaded from the server.
            fetchPainLevel(startDateFilterCalendar)
        }

        viewModel.vitalsResponse.observe(viewLifecycleOwner) {
            it?.vitalsList?.let {
                // Runs before the sort; setChartData places each reading by matching its date, so
                // list order does not affect x positions.
                setChartData(it)
            }
            binding.chart1.invalidate()
            // newest entries first
            it?.vitalsList?.sortWith { o1, o2 ->
                o2.vitalDateFormat.compareTo(o1.vitalDateFormat)
            }
            binding.noData.manageVisibility(false)
            binding.chart1.manageVisibility(true)
            adapter.submitGenericData(getData(viewModel.isInEditMode()))
        }
    }

    private fun onClick() {
        (toolbarItem(R.id.iv_start_icon1) as JalmeRenImageView).setOnClickListener {
            // In edit mode the start icon cancels editing; otherwise it opens the range picker.
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            } else {
                rangePickDialog(
                    Utils.localizedString("kTitleSelectMedicationName"),
                    currentIndex
                ) { selectedIndex ->
                    currentIndex = selectedIndex
                    startDateFilterCalendar = Calendar.getInstance()
                    // The start moves back from now: 0 by a week, 1/2/3 by one, three or six
                    // months, 4 by a year. For 5, Calendar months are zero-based, so set(1900, 1,
                    // 1) means 1 February 1900 and keeps the current time of day.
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
            // Enters edit mode only when the screen is not already in it.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(View.VISIBLE)
                viewModel.isInEditMode(true)
                adapter.submitGenericData(getData(viewModel.isInEditMode()))
            }
        }

        (toolbarItem(R.id.iv_end_icon1) as JalmeRenImageView).setOnClickListener {
            val bundle = Bundle()
            // Unlike Edit, no item is passed, so the next screen gets only NAVIGATE_FOR set to
            // ADD.
            bundle.putString("NAVIGATE_FOR", "ADD")
            findNavController().navigate(
                R.id.action_phrVitalsPainLevelFragment_to_phrVitalsAddPainLevelFragment,
                bundle
            )
        }
    }

    /**
     * Sets the mode on each cached item in place and copies the references into a new list. It
     * returns an empty list when there is no response.
     */
    private fun getData(isInEditMode: Boolean = false): ArrayList<VitalsList> {
        val list = ArrayList<VitalsList>()
        viewModel.vitalsResponse.value?.vitalsList?.forEach {
            it.setMode(isInEditMode)
            list.add(it)
        }
        return list
    }


    private fun fetchPainLevel(c: Calendar?) {
        // A null calendar sends no request. The start is passed as epoch milliseconds in text
        // form, and the end comes from the view model.
        c?.let { s ->
            val startDate = s.timeInMillis.toString()
            viewModel.getVitalsList(
                phrMainViewModel.userId,
                "30", startDate, viewModel.endDate()
            )
        }
    }

    /**
     * Each reading's vitalDate (epoch ms) is formatted as "MMM dd yyyy" in the US locale and
     * matched against the days in calendarList. The x value is the index of the matching day, and
     * y is the "L" field as a float. For example, if the fourth day matches and L is "6", the
     * result is Entry(3, 6). Readings with no matching day, no "L" field or JSON that does not
     * parse add nothing.
     */
    private fun setChartData(vitalsList1: List<VitalsList>) {
        val values: MutableList<Entry> = ArrayList()
        for (i in vitalsList1.indices) {
            val ss = Timestamp(vitalsList1[i].vitalDate.toLong())
            val dateOfLastPeriod = SimpleDateFormat("MMM dd yyyy", Locale.US).format(ss)
            val formatter1 = SimpleDateFormat("MMM dd yyyy", Locale.US)
            val vitalListModel = vitalsList1[i]
            // First turns each backslash-backslash-n sequence into a real newline, then turns
            // every remaining backslash into a double quote, and only then parses.
            var json = vitalListModel.vitalData.replace("\\\\n", "\n").replace("\\", "\"")
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(json)
                // place the value at the index of the matching day on the chart's x axis
                for (c in calendarList.indices) {
                    val mSampleLocal = formatter1.format(calendarList[c].time)
                    if (mSampleLocal == dateOfLastPeriod) {
                        if (jsonObject.has("L")) {
                            val level = jsonObject.getString("L")
                            values.add(Entry(c.toFloat(), level.toFloat()))
                        }
                        // Stops at the first matching day, so each reading adds at most one entry;
                        // two readings on the same day share one x value.
                        break
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // With no plottable values, the chart data is cleared.
        if (values.size > 0) {
            // When a dataset already exists, only its values are replaced and both the data and
            // the chart are notified, which keeps the existing styling.
            if (binding.chart1.data != null && binding.chart1.data.dataSetCount > 0) {
                val set1 = binding.chart1.data.getDataSetByIndex(0) as LineDataSet
                set1.setValues(values)
                binding.chart1.data.notifyDataChanged()
                binding.chart1.notifyDataSetChanged()
            } else {
                // create a dataset and give it a type
                val set1 = LineDataSet(values, Engine.getInstance().setLanguageValue("kPainLevel"))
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
                val data = LineData(set1)
                // Hides the number labels over each point.
                data.setDrawValues(false)

                // set data
                binding.chart1.data = data
            }
        } else {
            // With nothing to plot, the chart's data is removed.
            binding.chart1.clear()
        }
    }
}
