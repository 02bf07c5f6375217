/*
 * Abstract base fragment for vital-sign screens. It inflates the shared vitals layout, sets up the
 * toolbar icons in the chosen text color, and builds a list with one Calendar per day from a start
 * date through today. It also configures the chart in the layout, whose x-axis labels are produced
 * from that day list. onCreateView creates the binding before initials() and the toolbar setup
 * run, because both read it. Subclasses supply handleTimeRange and can use rangePickDialog, which
 * records the picked range index in currentIndex and hands it to a callback.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsBaseBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBinding
import com.jalmeren.jalmeren.utils.GraphDayAxisFormat
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.Calendar

abstract class PhrVitalBaseFragment : PhrBaseFragment() {
    protected lateinit var binding: FragmentPhrVitalsBaseBinding
    /**
     * First day of the filtered range; createCalenderList reads it, so assign it before rebuilding
     * the list.
     */
    var startDateFilterCalendar: Calendar = Calendar.getInstance()
    /**
     * Day-by-day calendars that createChartView passes to GraphDayAxisFormat.
     */
    protected var calendarList: ArrayList<Calendar> = ArrayList()
    /**
     * Index into timesString; 2 selects "3 Month", which matches the three-month window set by
     * defaultStartDate.
     */
    var currentIndex = 2
    // Getter-method forms some screens call (getStartDateFilterCalendar() ...); JVM names differ from the property getters.
    @JvmName("startDateFilterCalendarValue") fun getStartDateFilterCalendar(): Calendar = startDateFilterCalendar
    @JvmName("currentIndexValue") fun getCurrentIndex(): Int = currentIndex
    @JvmName("calendarListValue") protected fun getCalendarList(): ArrayList<Calendar> = calendarList
    @JvmName("bindingValue") protected fun getBinding(): FragmentPhrVitalsBaseBinding = binding
    /**
     * Color resource id for toolbar items; onCreateView swaps it before toolbarInitialSetup reads
     * it.
     */
    private var txtColor = R.color.white
    protected val timesString = arrayOf(
            "1 Week",
            "1 Month",
            "3 Month",
            "6 Month",
            "1 Year",
            "All")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhrVitalsBaseBinding.inflate(inflater, container, false)
        // Any value other than the exact string "true" keeps the white default.
        if (resources.getString(R.string.setCustomColor) == "true")
            txtColor = R.color.custom_txt_color
        initials()
        toolbarInitialSetup(View.VISIBLE)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Subclasses that override this should keep these steps, since the start date and day list
     * feed the chart's axis labels.
     */
    open fun initials() {
        startDateFilterCalendar = defaultStartDate()
        createCalenderList()
        binding.rvVitalsData.manageVisibility(true)
    }

    protected fun toolbarInitialSetup(visibility: Int) {
        with(Utils) {
            // The add icon, back icon and edit text all receive the same visibility, so they
            // appear or hide together.
            toolbarItem<JalmeRenImageView>(R.id.iv_end_icon1).state(visibility, R.drawable.add2_1, txtColor)
            toolbarItem<JalmeRenImageView>(R.id.iv_start_icon).apply {
                state(visibility, R.drawable.back_icon_w, txtColor)
                setOnClickListener { activity?.onBackPressed() }
            }
            toolbarItem<AppCompatTextView>(R.id.tv_end_text1).state(visibility, Utils.localizedString("kTextEdit"), txtColor)
        }
    }

    /**
     * The title and the edit-mode items are toggled in opposite directions: a VISIBLE argument
     * hides the title.
     */
    protected fun editModeToolbar(visibility: Int) {
        if (visibility == View.VISIBLE)
            toolbarItem<View>(R.id.txtTitle).manageVisibility(false)
        else
            toolbarItem<View>(R.id.txtTitle).manageVisibility(true)

        with(Utils) {
            toolbarItem<AppCompatTextView>(R.id.tv_end_text1).state(visibility, Utils.localizedString("kTextEditMode"), txtColor)
            toolbarItem<JalmeRenImageView>(R.id.iv_start_icon1).state(visibility, R.drawable.ic_check_white_24dp, txtColor)
        }
    }

    /**
     * Clears the chart data and swaps both the chart and the list for the no-data view.
     */
    protected fun handleEmptyResponse() {
        binding.chart1.clear()
        binding.noData.manageVisibility(true)
        binding.chart1.manageVisibility(false)
        binding.rvVitalsData.manageVisibility(false)
    }

    protected abstract fun handleTimeRange(addCalender: Calendar?)


    /**
     * Each entry is a separate clone, so later date arithmetic does not change stored entries. The
     * loop stops only on today's date, so the start must not be later than today.
     */
    fun createCalenderList() {
        var calendar = startDateFilterCalendar.clone() as Calendar
        calendarList.clear()
        // Adds one entry per day from the start date up to today
        while (!equalsDate(calendar, Calendar.getInstance())) {
            calendarList.add(calendar)
            calendar = calendar.clone() as Calendar
            calendar.add(Calendar.DATE, 1)
        }
        // The loop exits on the entry equal to today without adding it, so today is appended here.
        // A start date of today therefore yields exactly one entry.
        calendarList.add(calendar)
    }


    /**
     * Returns the current moment moved back three months, keeping the time of day.
     */
    private fun defaultStartDate(): Calendar {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -3) //3 MONTH DEFAULT
        val c = Calendar.getInstance()
        c.time = cal.time
        return c.clone() as Calendar
    }


    /**
     * Compares only day, month and year, so differences in time of day are ignored.
     */
    private fun equalsDate(cal: Calendar, cal2: Calendar) = cal.get(Calendar.DATE) == cal2.get(Calendar.DATE) && cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)

    /**
     * yAxis is the upper bound and yAxis1 the lower bound for both y-axes; createChartView(200f,
     * 40) gives both axes the range 40 to 200, while yAxis = 0f leaves the chart's automatic
     * range.
     */
    protected fun createChartView(yAxis: Float, yAxis1: Int) {
        binding.chart1.description.isEnabled = false
        binding.chart1.setTouchEnabled(true)
        binding.chart1.dragDecelerationFrictionCoef = 0.9f
        binding.chart1.isDragEnabled = true
        binding.chart1.setScaleEnabled(true)
        binding.chart1.setDrawGridBackground(false)
        binding.chart1.isHighlightPerDragEnabled = true
        binding.chart1.setPinchZoom(false)
        binding.chart1.animateX(1500)

        val l: Legend = binding.chart1.legend
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.BLACK
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)

        val xAxisFormatter: IAxisValueFormatter = GraphDayAxisFormat(binding.chart1, calendarList)

        val xAxis: XAxis = binding.chart1.xAxis
        xAxis.textSize = 11f
        // A granularity of 1 stops labels at fractional positions between days.
        xAxis.granularity = 1f
        xAxis.textColor = Color.BLACK
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = xAxisFormatter

        val leftAxis: YAxis = binding.chart1.axisLeft
        leftAxis.textColor = Color.BLACK
        if (yAxis != 0f) {
            leftAxis.axisMaximum = yAxis
            leftAxis.axisMinimum = yAxis1.toFloat()
        }
        leftAxis.setDrawGridLines(true)
        leftAxis.isGranularityEnabled = true

        val rightAxis: YAxis = binding.chart1.axisRight
        rightAxis.textColor = Color.BLACK

        if (yAxis != 0f) {
            rightAxis.axisMaximum = yAxis
            rightAxis.axisMinimum = yAxis1.toFloat()
        }
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.isGranularityEnabled = false
    }

    /**
     * The lookup is limited to the included toolbar, and T is not checked, so asking for the wrong
     * view type fails at the call site.
     */
    protected fun <T : View> toolbarItem(id: Int): T = binding.includeToolbarPhrVitals.findViewById(id)

    override fun setOnClickListener() {

    }

    /**
     * defaultIndex chooses the row the picker shows first; the callback runs only when Done is
     * pressed.
     */
    protected fun rangePickDialog(title: String, defaultIndex: Int, callback: (i: Int) -> Unit) {
        val builder = AlertDialog.Builder(requireContext())
        val rangeView = LayoutNumberPickerBinding.inflate(layoutInflater)
        builder.setTitle(title)
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false)
        Utils.numberPicker(defaultIndex, timesString, rangeView.np) { _, i ->
            currentIndex = i
        }
        builder.setPositiveButton(Utils.localizedString("kTextDone")) { _: DialogInterface?, _: Int -> callback(currentIndex) }
        // Cancel only dismisses the dialog, but any row already scrolled to has been written to
        // currentIndex.
        builder.setNegativeButton(Utils.localizedString("kCancel")) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.setView(rangeView.root)
        builder.show()
    }
}
