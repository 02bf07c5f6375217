/*
 * Turns fetched vital records into per-skill score series and shows the selected series as a line
 * chart and a list. fetchCognifitList starts a search, and the vitalsResponse observer sorts the
 * records by date and hands them to arrangeCategories. arrangeCategories rebuilds 23 per-skill
 * lists, each holding exactly one slot per record. samArr points at the list picked by the
 * category and subcategory indices, and getData, the adapter and setChartData all read it. The
 * observers of rCategoriesIndex and rSubCategoriesIndex pick a new samArr and redraw both views.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListRequest
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBinding
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.Utils.state
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalCognifitAdapter
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.manageShimmer
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.EntryXComparator
import dagger.hilt.android.AndroidEntryPoint
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class PhrVitalsCognifitFragment : Hilt_PhrVitalsCognifitFragment() {
    /**
     * Sends a new search whenever a calendar is supplied; a null calendar sends nothing.
     */
    public override fun handleTimeRange(calendar: Calendar?) {
        fetchCognifitList(calendar)
    }

    @Inject
    lateinit var engine: Engine

    internal val viewModel: PhrVitalsViewModel by viewModels()
    internal val phrMainViewModel: PhrViewModel by activityViewModels()
    /**
     * Built on first access, which is the binding in onViewCreated; its item callback ignores
     * every argument.
     */
    val adapter: PhrVitalCognifitAdapter<VitalListModel.VitalsList> by lazy {
        PhrVitalCognifitAdapter(
            this,
            R.layout.layout_phr_vitals_cognifit_item,
        ) { _, _, _ -> }
    }
    var userId:String?=null
    /**
     * The adapter must be attached before dataObservable runs, because every observer that fires
     * calls adapter.submitGenericData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvVitalsData.adapter = adapter
        binding.viewModel = viewModel
        initials()
        dataObservable()
        onClick()
    }

    override fun initials() {
        super.initials()
        // The text colour is custom_txt_color only when the setCustomColor string resource is
        // exactly "true"; otherwise it is white.
        val customColor = if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        createChartView(0f, 0)
        with(viewModel) {
            setCognifitData()
        }
        toolbarItem<AppCompatTextView>(R.id.txtTitle).state(visible = View.VISIBLE, txtColor = customColor, text = Utils.localizedString("kCognifit")!!)
        // The add icon and the edit text start hidden, so their click handlers in onClick run only
        // once something else makes them visible.
        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).state(icon = R.drawable.add2_1, visible = View.GONE, txtColor = customColor)
        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).state(
            text = Utils.localizedString("kTextEdit")!!,
            visible = View.GONE,
            txtColor = customColor,
        )
    }

    override fun onResume() {
        super.onResume()

        // Fetches again on every resume. If getStartDateFilterCalendar returns null, no request is
        // sent and the last data stays on screen.
        fetchCognifitList(getStartDateFilterCalendar())
    }

    private fun dataObservable() {
        // isLoading carries a Pair and only first is read. While it is true the shimmer shows and
        // the drop-downs, chart and list are hidden. The noData view is hidden on true but is not
        // shown again on false.
        viewModel.isLoading.observe(viewLifecycleOwner) { show ->
            binding.shimmerLayout.manageShimmer(show.first)
            binding.leftDropDown.manageVisibility(!show.first)
            binding.rightDropDown.manageVisibility(!show.first)
            binding.chart1.manageVisibility(!show.first)
            binding.rvVitalsData.manageVisibility(!show.first)
            if (show.first) {
                binding.noData.manageVisibility(false)
            }
        }

        // After handleEmptyResponse, the list in the last response is emptied, so later reads of
        // vitalsResponse.value see no records.
        viewModel.getVitalsError.observe(viewLifecycleOwner) {
            handleEmptyResponse()
            viewModel.vitalsResponse.value?.vitalsList?.clear()
        }

        viewModel.deleteVitalResponse.observe(viewLifecycleOwner) {
        }

        // A failed delete triggers a full refetch from the start-date filter calendar.
        viewModel.deleteVitalError.observe(viewLifecycleOwner) {
            fetchCognifitList(getStartDateFilterCalendar())
        }
        viewModel.vitalsResponse.observe(viewLifecycleOwner) { data ->

            val list = data?.vitalsList
            binding.chart1.invalidate()
            // The records are sorted in place, oldest first by Utils.dateForChartLastThree, and
            // equal dates compare as 0. This must happen before arrangeCategories because each
            // record's position becomes its slot index in every skill list.
            data?.vitalsList?.sortWith { o1, o2 -> (if (Utils.dateForChartLastThree(o1.vitalDate) == Utils.dateForChartLastThree(o2.vitalDate)) 0 else (Utils.dateForChartLastThree(o1.vitalDate) - Utils.dateForChartLastThree(o2.vitalDate))).toInt() }

            // arrangeCategories resets samArr to the first reasoning list. The adapter then gets
            // that list, whatever the drop-downs showed before.
            arrangeCategories(list)
            binding.leftDropDown.manageVisibility(true)
            binding.rightDropDown.manageVisibility(true)
            binding.noData.manageVisibility(false)
            binding.chart1.manageVisibility(true)
            adapter.submitGenericData(getData())
        }
        // A new category always restarts at subcategory 0. For example, index 1 selects
        // arrVisualShortTermMemory.
        viewModel.rCategoriesIndex.observe(viewLifecycleOwner) { r_index ->

            setCategoriesInList(r_index, 0)
            adapter.submitGenericData(getData())
            binding!!.chart1.invalidate()
            setChartData(getData())
        }
        viewModel.rSubCategoriesIndex.observe(viewLifecycleOwner) { s_index ->

            setCategoriesInList(viewModel.rCategoriesIndex.value, s_index)
            adapter.submitGenericData(getData())
            binding!!.chart1.invalidate()
            setChartData(getData())
        }
        binding.leftDropDown.setOnClickListener {
            // The picker opens on viewModel.categoriesIndex. The chosen index is passed to
            // PhrVitalsCognifitCategoryLambda.
            pickerDialog(values = Constants.arrCognifit, selectedIndex = viewModel.categoriesIndex, PhrVitalsCognifitCategoryLambda(this))
        }
        binding.rightDropDown.setOnClickListener {
            pickerDialog(values = viewModel.arrSubCategories, selectedIndex = viewModel.subCategoriesIndex, PhrVitalsCognifitSubCategoryLambda(this))
        }
    }

    /**
     * Maps category 0..4 to reasoning, memory, attention, motor and perception. Any other
     * category, or a subcategory beyond a group's range, leaves samArr unchanged. For example, (1,
     * 3) selects arrWorkingMemory and (3, 1) selects arrRESPONSE_TIME.
     */
    private fun setCategoriesInList(cat_level: Int?, subcat_level: Int) {
        when (cat_level) {
            0 -> setReasoningList(subcat_level)
            1 -> setMemory(subcat_level)
            2 -> setAttention(subcat_level)
            3 -> setMotor(subcat_level)
            4 -> setPerception(subcat_level)
        }
    }

    /**
     * samArr is assigned the list itself, not a copy, so later clears and sets on that skill list
     * show through getData.
     */
    private fun setPerception(subcat_level: Int) {
        when (subcat_level) {
            0 -> samArr = arrESTIMATION
            1 -> samArr = arrVISUAL_PERCEPTION
            2 -> samArr = arrAUDITORY_PERCEPTION
            3 -> samArr = arrVISUAL_SCANNING
            4 -> samArr = arrRecognition

            5 -> samArr = arrSPATIAL_PERCEPTION
        }
    }
    private fun setMotor(subcat_level: Int) {
        when (subcat_level) {
            0 -> samArr = arrEYE_HAND_COORDINATION
            1 -> samArr = arrRESPONSE_TIME
        }
    }

    private fun setAttention(subcat_level: Int) {
        when (subcat_level) {
            0 -> samArr = arrDIVIDED_ATTENTION
            1 -> samArr = arrUPDATING
            2 -> samArr = arrFOCUS_ATTENTION
            3 -> samArr = arrINHIBITION
        }
    }

    private fun setMemory(subcat_level: Int) {
        when (subcat_level) {
            0 -> samArr = arrVisualShortTermMemory
            1 -> samArr = arrShortMemory
            2 -> samArr = arrContextualizedMemory
            3 -> samArr = arrWorkingMemory
            4 -> samArr = arrNaming
            5 -> samArr = arrAuditoryShortTermMemory
            6 -> samArr = arVisualMemory
        }
    }

    private fun setReasoningList(subcat_level: Int) {
        when (subcat_level) {
            0 -> samArr = arrSHIFTING
            1 -> samArr = arrPLANNING
            2 -> samArr = arrPROCESSING_SPEED
        }
    }

    /**
     * Runs once per response. The lists are cleared before refilling, so records from an earlier
     * fetch never stay behind.
     */
    private fun arrangeCategories(list: List<VitalListModel.VitalsList>?) {
        // Each fetch rebuilds the skill lists from the records it returned (pos indexes them).
        listOf(arrShortMemory, arrAuditoryShortTermMemory, arrVisualShortTermMemory, arrNaming, arVisualMemory, arrWorkingMemory, arrRecognition, arrContextualizedMemory, arrAUDITORY_PERCEPTION, arrDIVIDED_ATTENTION, arrESTIMATION, arrEYE_HAND_COORDINATION,
            arrFOCUS_ATTENTION, arrINHIBITION, arrPLANNING, arrPROCESSING_SPEED, arrRESPONSE_TIME, arrSHIFTING, arrSPATIAL_PERCEPTION, arrUPDATING, arrVISUAL_PERCEPTION, arrVISUAL_SCANNING, arrWIDTH_FIELD_VIEW).forEach { it.clear() }

        list?.forEachIndexed { pos, gmdVitalsList ->
            var arrJson: JSONObject? = if (gmdVitalsList.vitalData == null) null else JSONObject(gmdVitalsList.vitalData)
            // trainingValues is used when present, otherwise assessmentValues, otherwise an empty
            // object. A record that has both only contributes its trainingValues.
            val objTrainingValues: JSONObject? = if (arrJson==null) JSONObject() else {if (arrJson.has("trainingValues")) arrJson.getJSONObject("trainingValues") else {
                if (arrJson.has("assessmentValues")) arrJson.getJSONObject("assessmentValues") else JSONObject()
            }
            }
            // A values object without a skills array leaves only the zero placeholders for that
            // record.
            val jsonArrSkills: JSONArray? = objTrainingValues?.optJSONArray("skills")

            // The score label is rewritten for each record that has a non-empty score, so the last
            // such record in date order wins. If no record has one, the label keeps its previous
            // visibility and text.
            if (objTrainingValues?.has("score") == true && !TextUtils.isEmpty(objTrainingValues.getString("score"))) {
                binding.txtOverAllScore.manageVisibility(true)
                val score = objTrainingValues.getString("score")
                binding.txtOverAllScore.text = Engine.getInstance().setLanguageValue("kOverAllScore") + ": " + score
            }
            // The placeholder must be appended before the skills loop. setDataToArrayOfCollection
            // replaces index pos, which exists only after this call. For example, with three
            // records where only record 1 has PLANNING 55, arrPLANNING ends as [zero, 55, zero].
            setZeoToArray(gmdVitalsList)
            if (jsonArrSkills != null && jsonArrSkills.length() != 0) {
                for (i in 0 until jsonArrSkills!!.length()) {
                    val obj = jsonArrSkills[i] as JSONObject
                    val key = obj.get("key")
                    // Each skill object gets its record's id, date and type, because setChartData
                    // places points by vitalDate.
                    obj.put("vitalID", gmdVitalsList.vitalID)
                    obj.put("vitalDate", gmdVitalsList.vitalDate)
                    obj.put("vitalTypeID", gmdVitalsList.vitalTypeID)
                    setDataToArrayOfCollection(obj, pos)
                    Log.e("", "")
                }
            }
        }

        // After the lists are rebuilt, the first reasoning list is always selected, regardless of
        // the current drop-down indices.
        setCategoriesInList(0, 0)
        try {
            // Any exception thrown while building the chart, including a non-numeric value, is
            // caught here and only printed.
            setChartData(getData())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("", "")
    }

    private fun setZeoToArray(gmdVitalsList: VitalListModel.VitalsList) {
        // A single object is shared by all 23 lists at this record's index. Its "0" value plots as
        // a zero point for any skill the record lacks.
        val obj = JSONObject()
        obj.put("key", "")
        obj.put("value", "0")
        obj.put("vitalID", gmdVitalsList.vitalID)
        obj.put("vitalDate", gmdVitalsList.vitalDate)
        obj.put("vitalTypeID", gmdVitalsList.vitalTypeID)
        arrShortMemory.add(obj)
        arrAuditoryShortTermMemory.add(obj)
        arrVisualShortTermMemory.add(obj)
        arrNaming.add(obj)
        arVisualMemory.add(obj)
        arrWorkingMemory.add(obj)
        arrRecognition.add(obj)
        arrContextualizedMemory.add(obj)
        arrAUDITORY_PERCEPTION.add(obj)
        arrDIVIDED_ATTENTION.add(obj)
        arrESTIMATION.add(obj)
        arrEYE_HAND_COORDINATION.add(obj)
        arrFOCUS_ATTENTION.add(obj)
        arrINHIBITION.add(obj)
        arrPLANNING.add(obj)
        arrPROCESSING_SPEED.add(obj)
        arrRESPONSE_TIME.add(obj)
        arrSHIFTING.add(obj)
        arrSPATIAL_PERCEPTION.add(obj)
        arrUPDATING.add(obj)
        arrVISUAL_PERCEPTION.add(obj)

        arrVISUAL_SCANNING.add(obj)
        arrWIDTH_FIELD_VIEW.add(obj)
    }

    /**
     * Keys that are not listed leave the zero placeholder at pos. A repeated key in one record
     * overwrites the earlier one at the same slot.
     */
    private fun setDataToArrayOfCollection(obj: JSONObject, pos: Int) {
        when (obj["key"]) {
            "SHORT_TERM_MEMORY" -> arrShortMemory.set(pos, obj)
            "AUDITORY_SHORT_TERM_MEMORY" -> arrAuditoryShortTermMemory.set(pos, obj)
            "VISUAL_SHORT_TERM_MEMORY" -> arrVisualShortTermMemory.set(pos, obj)
            "NAMING" -> arrNaming.set(pos, obj)
            "VISUAL_MEMORY" -> arVisualMemory.set(pos, obj)
            "WORKING_MEMORY" -> arrWorkingMemory.set(pos, obj)
            "RECOGNITION" -> arrRecognition.set(pos, obj)
            "CONTEXTUALIZED_MEMORY" -> arrContextualizedMemory.set(pos, obj)
            "AUDITORY_PERCEPTION" -> arrAUDITORY_PERCEPTION.set(pos, obj)
            "DIVIDED_ATTENTION" -> arrDIVIDED_ATTENTION.set(pos, obj)
            "ESTIMATION" -> arrESTIMATION.set(pos, obj)
            "EYE_HAND_COORDINATION" -> arrEYE_HAND_COORDINATION.set(pos, obj)
            "FOCUS_ATTENTION" -> arrFOCUS_ATTENTION.set(pos, obj)
            "INHIBITION" -> arrINHIBITION.set(pos, obj)
            "PLANNING" -> arrPLANNING.set(pos, obj)
            "PROCESSING_SPEED" -> arrPROCESSING_SPEED.set(pos, obj)
            "RESPONSE_TIME" -> arrRESPONSE_TIME.set(pos, obj)
            "SHIFTING" -> arrSHIFTING.set(pos, obj)
            "SPATIAL_PERCEPTION" -> arrSPATIAL_PERCEPTION.set(pos, obj)
            "UPDATING" -> arrUPDATING.set(pos, obj)
            "VISUAL_PERCEPTION" -> arrVISUAL_PERCEPTION.set(pos, obj)
            "VISUAL_SCANNING" -> arrVISUAL_SCANNING.set(pos, obj)
            "WIDTH_FIELD_VIEW" -> arrWIDTH_FIELD_VIEW.set(pos, obj)
        }
    }

    private fun onClick() {
        toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).setOnClickListener {
            // In edit mode the start icon leaves edit mode and restores the normal toolbar.
            // Otherwise it opens the time-range dialog at getCurrentIndex().
            if (viewModel.isInEditMode()) {
                editModeToolbar(View.GONE)
                toolbarInitialSetup(View.VISIBLE)
                viewModel.isInEditMode(false)
            } else {
                rangePickDialog(Utils.localizedString("kTitleSelectMedicationName")!!, getCurrentIndex(), PhrVitalsCognifitTimeRangeLambda(this))
            }
        }

        toolbarItem<AppCompatTextView>(R.id.tv_end_text1).setOnClickListener {
            // Entering edit mode swaps the toolbars and sets the view model flag. The start icon
            // reads that flag on its next tap.
            if (!viewModel.isInEditMode()) {
                toolbarInitialSetup(View.GONE)
                editModeToolbar(
                    visibility = View.VISIBLE,
                )
                viewModel.isInEditMode(true)
            }
        }

        toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).setOnClickListener {
            // The bundle's NAVIGATE_FOR value "ADD" is passed along with this navigation action.
            val bundle = Bundle()
            bundle.putString("NAVIGATE_FOR", "ADD")
            findNavController().navigate(
                R.id.action_phrVitalsCholesterolFragment_to_phrVitalsAddCholesterolFragment,
                bundle,
            )
        }
    }

    // Vital Data Cognifit Score
    var samArr = ArrayList<JSONObject>()
    /**
     * Each skill list has one entry per record in the last response, in sorted order. Each entry
     * is either the record's skill object or the shared zero placeholder.
     */
    var arrShortMemory = ArrayList<JSONObject>()
    var arrAuditoryShortTermMemory = ArrayList<JSONObject>()
    var arrVisualShortTermMemory = ArrayList<JSONObject>()
    var arrNaming = ArrayList<JSONObject>()
    var arVisualMemory = ArrayList<JSONObject>()
    var arrWorkingMemory = ArrayList<JSONObject>()
    var arrRecognition = ArrayList<JSONObject>()
    var arrContextualizedMemory = ArrayList<JSONObject>()
    var arrAUDITORY_PERCEPTION = ArrayList<JSONObject>()
    var arrDIVIDED_ATTENTION = ArrayList<JSONObject>()
    var arrESTIMATION = ArrayList<JSONObject>()
    var arrEYE_HAND_COORDINATION = ArrayList<JSONObject>()
    var arrFOCUS_ATTENTION = ArrayList<JSONObject>()
    var arrINHIBITION = ArrayList<JSONObject>()
    var arrPLANNING = ArrayList<JSONObject>()
    var arrPROCESSING_SPEED = ArrayList<JSONObject>()
    var arrRESPONSE_TIME = ArrayList<JSONObject>()
    var arrSHIFTING = ArrayList<JSONObject>()
    var arrSPATIAL_PERCEPTION = ArrayList<JSONObject>()
    var arrUPDATING = ArrayList<JSONObject>()
    var arrVISUAL_PERCEPTION = ArrayList<JSONObject>()
    var arrVISUAL_SCANNING = ArrayList<JSONObject>()
    var arrWIDTH_FIELD_VIEW = ArrayList<JSONObject>()

    private fun getData() = samArr

    /**
     * The calendar only decides whether a request is sent. The range is always from 1900-02-01 to
     * today, formatted with the English locale, for vital type 100.
     */
    private fun fetchCognifitList(c: Calendar?) {
        val request = VitalListRequest()
        val today: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
            Date(),
        )
        request.vitalTypeID = 100
        request.endDate = today
        request.startDate = "1900-02-01"
        // The request carries loginUserId as username, while searchVitalsList gets
        // phrMainViewModel.userId as a separate argument.
        request.username=phrMainViewModel.loginUserId
        if (c != null) {
            viewModel.searchVitalsList(request, phrMainViewModel.userId)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside, so it closes only through Done or Cancel.
     * Cancel dismisses it without calling value.
     */
    private fun pickerDialog(values: Array<String>, selectedIndex: Int, value: (Int)->Unit) {
        val dialog = AlertDialog.Builder(requireContext())
        val bindingDialog = LayoutNumberPickerBinding.inflate(layoutInflater)
        var stringIndex = 0
        dialog.setCancelable(false)
        with(bindingDialog.np) {
            // stringIndex holds the callback's second argument and starts at 0. Done passes
            // whatever it holds at that moment.
            Utils.numberPicker(selectedIndex, values, this) { i, i2 ->
                stringIndex = i2
            }
        }
        dialog.setPositiveButton(Utils.localizedString("kTextDone")) { _, _ ->
            value(stringIndex)
        }

        dialog.setNegativeButton(Utils.localizedString("kCancel")) { p0, _ ->
            p0.dismiss()
        }
        dialog.setView(bindingDialog.root)
        dialog.show()
    }

    /**
     * The x value of each point is the index of the first calendar entry in the sorted
     * getCalendarList() that falls on the item's day, not the date itself. Items whose day matches
     * no entry are dropped.
     */
    private fun setChartData(vitalsList: List<JSONObject>) {
        var data: LineData
        val values = ArrayList<Entry>()
        for (item in vitalsList) {
            try {
                var vitalDate = item.getString("vitalDate")
                // vitalDate is read as epoch milliseconds, and both sides are compared as "MMM dd
                // yyyy" strings in the US locale, so the time of day is ignored.
                vitalDate = SimpleDateFormat("MMM dd yyyy", Locale.US).format(Timestamp(vitalDate.toLong()))
                getCalendarList().sort()
                for (i in getCalendarList().indices) {
                    if (SimpleDateFormat("MMM dd yyyy", Locale.US).format(getCalendarList()[i].time) == vitalDate) {
                        if (item.has("value")) {
                            values.add(
                                Entry(
                                    i.toFloat(),
                                    item.getString("value").toFloat(),
                                ),
                            )
                        }
                        // The search stops at the first matching day, so a record adds at most one
                        // point even if several calendar entries share that day.
                        break
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // MPAndroidChart line data expects entries in ascending x order, and the records may map
        // to indices out of order.
        Collections.sort(values, EntryXComparator())
        // With no points, the chart is left unchanged and still shows the previously selected
        // series.
        if (values.size > 0) {
            // An existing data set is reused and only its values are replaced, so the styling
            // below is applied once, when the chart first gets data.
            if (binding!!.chart1.data != null &&
                binding!!.chart1.data.dataSetCount > 0
            ) {
                val set1 = binding!!.chart1.data.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                binding!!.chart1.data.notifyDataChanged()
                binding!!.chart1.notifyDataSetChanged()
            } else {
                val score = Engine.getInstance().setLanguageValue("kScore")
                val set1 = LineDataSet(values, score)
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
                // Create a data object with the data sets
                data = LineData(set1)
                // Values are not drawn on the points; only the line, circles and fill are shown.
                data.setDrawValues(false)
                binding!!.chart1.data = data
            }
            binding!!.chart1.manageVisibility(true)
        }
    }
}
