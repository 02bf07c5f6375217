/*
 * Gathers stateless helpers for the PHR screens: Gson JSON conversion, toolbar and view styling,
 * Material date and time pickers, NumberPicker setup, and unit conversion and display formatting
 * for vitals such as blood glucose, temperature, height, weight and BMI. The vital readers take a
 * map that toExtraData decoded from a record's extra-data JSON. They read keys such as V, U, T, H,
 * W, B, P and vitalDate through getFromExtraData and getGenericFromExtraData, and pick display
 * units from settings on the shared Engine singleton (ms, msP, glucoseMetric). Most of them try a
 * typed Double read first and fall back to a string read in a catch, because Gson decodes JSON
 * numbers in a Map<String, Any> as Double while some records hold text. The rest handle encounter
 * dates and ordering, camera intent extras and finding the front camera.
 */
package com.jalmeren.jalmeren.views.phr

import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.text.TextUtils
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.jalmeren.data.model.response.Encounter
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.PhrToolbarBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation
import com.jalmeren.jalmeren.views.phr.adapters.HeightProps
import com.jalmeren.jalmeren.views.phr.adapters.Profile
import com.jalmeren.jalmeren.views.phr.adapters.WeightBmiModel
import com.jalmeren.jalmeren.views.phr.component.JalmeRenImageView
import com.jalmeren.jalmeren.views.phr.utils.convertDateToReqFormat
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getGenericFromExtraData
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.comparisons.compareValues
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Singleton object, so every helper is called as Utils.x and holds no state of its own; unit
 * choices are read from Engine on each call.
 */
object Utils {

    /**
     * Serialises any object with a default Gson and swallows every exception, so callers must
     * treat null as a failed conversion rather than the JSON text "null".
     */
    fun <T> convertJsonToString(objectData: T): String? {
        return try {
            GsonBuilder().create().toJson(objectData)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Inline and reified so T::class.java is available at runtime; a parse failure prints the
     * stack trace and returns null instead of throwing.
     */
    inline fun <reified T> convertStringToJson(value : String): T? {
        return try {
            val gson = GsonBuilder().create()
            return gson.fromJson(value, T::class.java)

        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * Each toolbar setter follows the same pattern: set visibility, then content, then a tint.
     * txtColor is a colour resource id resolved against the toolbar root's context, and isVisible
     * defaults to GONE, so callers must pass VISIBLE to show the view.
     */
    fun setUpbackIcon(view: PhrToolbarBinding, isVisible : Int = View.GONE, endIcon1: Int ,txtColor : Int) {
        view.tvStartImageIcon.visibility = isVisible
        view.tvStartImageIcon.setImageResource(endIcon1)
        view.tvStartImageIcon.setColorFilter(ContextCompat.getColor(view.root.context, txtColor))
    }
    fun setToolbarTitle(view: PhrToolbarBinding, isVisible : Int = View.GONE, title: String ,txtColor : Int) {
        view.tvToolbarTitle.visibility = isVisible
        view.tvToolbarTitle.text = title
        view.tvToolbarTitle.setTextColor(ContextCompat.getColor(view.root.context, txtColor))

    }
    fun setUpEndIcon1(view: PhrToolbarBinding, isVisible : Int = View.GONE, endIcon1: Int ,txtColor : Int) {
        view.ivEndIcon1.visibility = isVisible
        view.ivEndIcon1.setImageResource(endIcon1)
        view.ivEndIcon1.setColorFilter(ContextCompat.getColor(view.root.context, txtColor))
    }

    fun setUpStartIcon1(view: PhrToolbarBinding, isVisible : Int = View.GONE, startIcon1: Int ,txtColor : Int) {
        view.ivStartIcon1.visibility = isVisible
        view.ivStartIcon1.setImageResource(startIcon1)
        view.ivStartIcon1.setColorFilter(ContextCompat.getColor(view.root.context, txtColor))

    }
    fun setUpEndText2(view: PhrToolbarBinding, isVisible : Int = View.GONE, endText1: String ,txtColor : Int) {
        view.tvEndText2.visibility = isVisible
        view.tvEndText2.text = endText1
        view.tvEndText2.setTextColor(ContextCompat.getColor(view.root.context, txtColor))

    }


    fun setUpEndText1(view: PhrToolbarBinding, isVisible : Int = View.GONE, endText1: String ,txtColor : Int) {
        view.tvEndText1.visibility = isVisible
        view.tvEndText1.text = endText1
        view.tvEndText1.setTextColor(ContextCompat.getColor(view.root.context, txtColor))

    }

    /**
     * JvmStatic lets Java callers use Utils.localizedString directly; the key is resolved through
     * Engine's language table.
     */
    @JvmStatic
    fun localizedString(key: String): String {
        return Engine.getInstance().setLanguageValue(key)
    }

    /**
     * Uses the device's default time zone for "today"; Locale.US keeps the digits ASCII, whatever
     * the user's locale.
     */
    fun getCurrentDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())

    }

    /**
     * An empty string short-circuits to an empty map because Gson returns null for empty input,
     * which would break the non-null return type.
     */
    fun toExtraData(extraData: String): Map<String, Any> {
        return if (extraData.isEmpty()) {
            emptyMap()
        } else {
            Gson().fromJson(extraData, object : TypeToken<Map<String, Any>>() {}.type)
        }
    }

    /**
     * Inverse of toExtraData, so a map read and edited can be written back as extra-data JSON.
     */
    fun fromExtraData(extraData: Map<String, Any>): String = Gson().toJson(extraData)

    /**
     * Extension form of the toolbar icon setter for any JalmeRenImageView; txtColor is a colour
     * resource id, not a colour value.
     */
    fun JalmeRenImageView.state(visible: Int, icon: Int, txtColor: Int) {
        this.visibility = visible
        this.setImageResource(icon)
        this.setColorFilter(ContextCompat.getColor(context, txtColor))
    }

    fun AppCompatTextView.state(visible: Int = View.GONE, text: String, txtColor: Int) {
        this.visibility = visible
        this.text = text
        this.setTextColor(ContextCompat.getColor(context, txtColor))
    }
    // Plain-call forms: Utils.state(view, visibility, icon or text, colour).
    @JvmName("stateOfIcon") fun state(view: JalmeRenImageView, visible: Int, icon: Int, txtColor: Int) = view.state(visible, icon, txtColor)
    /**
     * The JvmName values keep these plain-call overloads from clashing on the JVM with the
     * extension functions of identical parameter shape.
     */
    @JvmName("stateOfText") fun state(view: AppCompatTextView, visible: Int = View.GONE, text: String, txtColor: Int) = view.state(visible, text, txtColor)

    /**
     * isBackward wins when both flags are set; with neither, the picker has no date limits.
     */
    fun launchDatePicker(
        childFragmentManager: FragmentManager,
        title: String,
        isBackward: Boolean = false,
        isForward: Boolean = false,
        negativeButtonListener: () -> Unit,
        positiveButtonListener: (Long) -> Unit
    ) {
        val constraintsBuilder: CalendarConstraints.Builder? =
            when {
                // DateValidatorPointBackward.now() allows today and earlier days,
                // DateValidatorPointForward.now() allows today and later.
                isBackward -> {
                    CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointBackward.now())
                }
                isForward -> {
                    CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointForward.now())
                }
                else -> null
            }
        // The title is a localisation key, not display text, since it passes through
        // localizedString.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(localizedString(title))
            .setCalendarConstraints(constraintsBuilder?.build())
            .build()
        // The selection passed on is MaterialDatePicker's epoch milliseconds for the chosen day,
        // which the library gives at UTC midnight; launchTimePicker reads it back in UTC for that
        // reason.
        datePicker.addOnPositiveButtonClickListener {
            positiveButtonListener.invoke(it)
        }
        // The negative listener runs before dismiss, so the callback still sees the picker as
        // shown.
        datePicker.addOnNegativeButtonClickListener {
            negativeButtonListener()
            datePicker.dismiss()
        }
        datePicker.show(childFragmentManager, "show date picker")

    }

    /**
     * Precondition: either values or maxValue must be given; with neither, maxValue!! throws. pos
     * of -1 leaves the picker's current value unchanged.
     */
    fun numberPicker(
        pos: Int = -1,
        values: Array<String>? = null,
        np: NumberPicker,
        maxValue: Int? = null,
        onChanged: (String, Int) -> Unit
    ) {
        np.minValue = 0
        // With values, the range 0..size-1 matches the array length, as NumberPicker needs when
        // displayedValues is set below; e.g. three labels give max 2.
        np.maxValue = if (values != null) values.size - 1 else maxValue!!
        if (pos != -1) {
            np.value = pos
        }
        np.displayedValues = values
        np.wrapSelectorWheel = false
        // The callback gets the label at the new index, or an empty string when only a numeric
        // range was configured.
        np.setOnValueChangedListener { _, _, newVal ->
            val text = values?.get(newVal) ?: ""
            onChanged(text, newVal)
        }
    }

    /**
     * The millis are wrapped in a Date and formatted by convertDateToReqFormat with the given
     * pattern and optional zone name.
     */
    fun convertLongToDateString(time: Long, requiredFormat: String, inTimeZone: String? = null): String {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        val date = c.time
        return date.convertDateToReqFormat(requiredFormat,inTimeZone)
    }

    /**
     * Only msP equal to "1" counts as metric; null or any other value means US units.
     */
    fun isMetric(): Boolean {
        return if (Engine.getInstance().msP != null)
            Engine.getInstance().msP == "1"
        else
            false
    }

    /**
     * Uses Engine's ms flag, not msP as isMetric does. With ms "1" the cm value is shown as is,
     * otherwise converted: "170" becomes "66.9 in".
     */
    fun setRequiredValue(value: String): String {

        return if (Engine.getInstance().ms == "1") {
            "$value cm"
        } else {
            "${cmToInch(value)} in"
        }
    }

    /**
     * Throws NumberFormatException for non-numeric text; e.g. 170 × 0.393701 = 66.929, rounded by
     * roundDouble to 66.9.
     */
    fun cmToInch(value: String): String {
        val temp = value.toDouble() * (0.393701) // converting value entered in cm to inch
        return roundDouble(temp).toString()
    }

    /**
     * Goes through the Double's string form so HALF_UP rounds the printed digits; b true rounds to
     * a whole number, otherwise to one decimal.
     */
    private fun roundDouble(d: Double, b: Boolean = false): Double {
        var bd = BigDecimal(d.toString());
        bd = if (b)
            bd.setScale(0, RoundingMode.HALF_UP)
        else
            bd.setScale(1, RoundingMode.HALF_UP);
        return bd.toDouble()
    }

    /**
     * The clock opens at the current local hour and minute. The callback receives a display
     * string, the picked instant in millis, and whether that instant is not before now.
     */
    fun launchTimePicker(
        childFragmentManager: FragmentManager,
        dateMillis: Long,
        title: String,
        positiveButtonListener: (Pair<String, Long>, Boolean) -> Unit
    ) {
        val c = Calendar.getInstance(TimeZone.getDefault())
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setTitleText(localizedString(title))
            .setHour(c.get(Calendar.HOUR_OF_DAY))
            .setMinute(c.get(Calendar.MINUTE))
            .build()
        timePicker.addOnPositiveButtonClickListener {
            val hour = timePicker.hour
            val minute = timePicker.minute

            // Builds a 12-hour "h:mm AM/PM" string by hand, padding minutes below 10 with a zero:
            // 14:05 gives "2:05 PM", 12:30 gives "12:30 PM", 0:07 gives "12:07 AM", 9:45 gives
            // "9:45 AM".
            val time =

                if (hour > 12) {

                    if (minute < 10)
                        "${timePicker.hour - 12}:0${timePicker.minute} PM"
                    else
                        "${timePicker.hour - 12}:${timePicker.minute} PM"
                } else if (hour == 12) {
                    if (minute < 10) {
                        "${timePicker.hour}:0${timePicker.minute} PM"
                    } else {
                        "${timePicker.hour}:${timePicker.minute} PM"
                    }
                } else if (hour == 0) {
                    if (minute < 10) {
                        "${timePicker.hour + 12}:0${timePicker.minute} AM"
                    } else {
                        "${timePicker.hour + 12}:${timePicker.minute} AM"
                    }
                } else {
                    if (minute < 10) {
                        "${timePicker.hour}:0${timePicker.minute} AM"
                    } else {
                        "${timePicker.hour}:${timePicker.minute} AM"
                    }
                }

            // Display form: the chosen day rendered in UTC as "EEE yyyy-MM-dd" followed by the
            // time text, matching the UTC-midnight millis from launchDatePicker.
            val date = convertLongToDateString(
                dateMillis,
                "EEE yyyy-MM-dd",
                "UTC"
            ) + " $time"

            val timeCalendar =
                Calendar.getInstance()

            // The day is read in UTC, but the combined "yyyy-MM-dd hh:mm a" text is parsed in the
            // device's default zone, so millis is the wall-clock time on that calendar day in
            // local time.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val dateObj = simpleDateFormat.parse(dayFormat.format(Date(dateMillis)) + " $time")
            timeCalendar.time = dateObj!!
            val millis = timeCalendar.timeInMillis

            // true when the picked time is not before the current time
            positiveButtonListener.invoke(
                Pair(date, millis),
                Calendar.getInstance(TimeZone.getDefault()).time.compareTo(timeCalendar.time) <= 0
            )

        }
        // Cancelling only dismisses; the caller gets no callback.
        timePicker.addOnNegativeButtonClickListener {
            timePicker.dismiss()
        }
        timePicker.show(childFragmentManager, "show time picker")
    }


    /**
     * Converts kg to lb and rounds to a whole pound: 70 × 2.2046 = 154.32 gives 154.0. Non-numeric
     * text throws.
     */
    fun convertWeightFromMetricToUs(value: String): Float {
        val tempValue = value.toFloat()
        return (tempValue * 2.2046).roundToInt()
            .toFloat()
    }

    fun isNumeric(str: String): Boolean {
        return try {
            str.toDouble()
            true
        } catch (exception: NumberFormatException) {
            false
        }
    }

    /**
     * Returns the value as display text with its unit. mmol/L values keep two decimals, mg/dL
     * values are cut to whole numbers, and the factor between the units is 18.15.
     */
    fun getBloodGlucoseUnit(map: Map<String, Any>): Pair<String, String> {
        var finalValue: String
        var mmolValue: String? = null
        var mgValue: String? = null
        var unit: String

        // glucoseMetric 0 forces mg/dL and 1 forces mmol/L; any other value, such as -1 for unset,
        // falls back to isMetric().
        val convertToMTOF =
            if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 0) {
                false
            } else if (Engine.getInstance().glucoseMetric != -1 && Engine.getInstance().glucoseMetric == 1) {
                true
            } else {
                isMetric()
            }

        if (convertToMTOF) { // to mmol/l
            // Stored already in mmol/L, so it is only formatted, e.g. 5.6 gives "5.60" (the
            // decimal separator follows the default locale). The catch retries with the string
            // form of V when the typed Double read fails.
            if (getFromExtraData(map, "U") == "mmol/L") {
                try {
                    mmolValue = if ("${getGenericFromExtraData<Any>(map, "V")}".isNotEmpty())
                        getGenericFromExtraData<Double>(map, "V")!!.toString()
                    else
                        "0"
                    val formatUnit = String.format(Locale.getDefault(), "%.2f", mmolValue.toFloat())
                    unit = getFromExtraData(map, "U")!!
                    return Pair(formatUnit, unit)

                } catch (e: Exception) {
                    mmolValue = if ("${getFromExtraData(map, "V")}".isNotEmpty())
                        getFromExtraData(map, "V")!!.toString()
                    else
                        "0"
                    val formatUnit = String.format(Locale.getDefault(), "%.2f", mmolValue.toFloat())
                    unit = getFromExtraData(map, "U")!!
                    return Pair(formatUnit, unit)
                }

            } else {
                try {

                    // Converts stored mg/dL to mmol/L: 108 / 18.15 = 5.950 gives "5.95". If the
                    // typed read throws before mmolValue is set, it stays null and the string path
                    // below is used.
                    mmolValue = if ("${getGenericFromExtraData<Any>(map, "V")}".isNotEmpty())
                        getGenericFromExtraData<Double>(map, "V")!!.toString()
                    else
                        "0"
                    mmolValue = String.format(Locale.getDefault(), "%.2f", (mmolValue.toFloat() / 18.15).toFloat())

                } catch (e: Exception) {
                    // falls back to the string value below
                }
                if (mmolValue != null) {
                    unit = "mmol/L"
                    return Pair(mmolValue, unit)
                } else {
                    mmolValue = if ("${getFromExtraData(map, "V")}".isNotEmpty())
                        getFromExtraData(map, "V")!!.toString()
                    else
                        "0"
                    val formatUnit =
                        String.format(Locale.getDefault(), "%.2f", (mmolValue.toFloat() / 18.15).toFloat())
                    unit = "mmol/L"
                    return Pair(formatUnit, unit)
                }
            }

        } else {
            // Stored already in mg/dL: formatted to two decimals and then split at the dot, which
            // truncates rather than rounds, so 99.9 gives "99".
            if (getFromExtraData(map, "U") == "mg/dL") {
                try {
                    mgValue = if ("${getGenericFromExtraData<Any>(map, "V")}".isNotEmpty())
                        getGenericFromExtraData<Double>(map, "V")!!.toString()
                    else
                        "0"
                    val formatUnit = String.format(Locale.getDefault(), "%.2f", mgValue.toFloat())
                    val split = formatUnit.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    finalValue = split[0]
                    unit = getFromExtraData(map, "U")!!
                    return Pair(finalValue, unit)
                } catch (e: Exception) {
                    mgValue =
                        if (!TextUtils.isEmpty(getFromExtraData(map, "V"))) getFromExtraData(
                            map,
                            "V"
                        )!! else "0"
                    val formatUnit = String.format(Locale.getDefault(), "%.2f", mgValue.toFloat())
                    val split = formatUnit.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    finalValue = split[0]
                    unit = getFromExtraData(map, "U")!!
                    return Pair(finalValue, unit)
                }

            } else {
                try {

                    // Converts stored mmol/L to mg/dL: 6.0 × 18.15 = 108.9 gives "108.90", and
                    // taking the part before the dot yields "108".
                    mgValue = if ("${getGenericFromExtraData<Any>(map, "V")}".isNotEmpty())
                        getGenericFromExtraData<Double>(map, "V")!!.toString()
                    else
                        "0"
                    mgValue = String.format(Locale.getDefault(), "%.2f", (mgValue.toFloat() * 18.15).toFloat())

                } catch (e: Exception) {
                    // falls back to the string value below
                }
                if (mgValue != null) {
                    val split = mgValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    finalValue = split[0]
                    println(finalValue)
                    unit = "mg/dL"
                    return Pair(finalValue, unit)
                } else {
                    mgValue =
                        if (!TextUtils.isEmpty(getFromExtraData(map, "V"))) getFromExtraData(map, "V")!!
                        else "0"
                    val formatUnit =
                        String.format(Locale.getDefault(), "%.2f", (mgValue.toFloat() * 18.15).toFloat())
                    val split = formatUnit.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    finalValue = split[0]
                    println(finalValue)
                    unit = "mg/dL"
                    return Pair(finalValue, unit)
                }

            }
        }

    }


    /**
     * Rounds half up through an integer scale: round(37.77f, 1) computes 377.7, rounds it to 378
     * and divides by 10 to give 37.8.
     */
    fun round(value: Float, precision: Int): Float {
        val scale = 10.0.pow(precision).toInt().toFloat()
        return (value * scale).roundToInt() / scale
    }

    /**
     * U is a unit code here, not a unit name: 1 means the stored T is Fahrenheit. The display unit
     * follows Engine's ms flag, with "1" meaning Celsius.
     */
    fun getTemperatureValueUnit(map: Map<String, Any>): Pair<String, String> {
        val ms = try {
            (getGenericFromExtraData(map, "U") as Double?)?.toString() ?: "0.0"
        } catch (e: Exception) {
            getFromExtraData(map, "U") ?: "0.0"
        }
        // A missing T gives an empty string on the typed path but "0.0" on the string path; an
        // empty input would throw at toFloat below.
        val input = try {
            (getGenericFromExtraData(map, "T") as Double?)?.toString() ?: ""
        } catch (e: Exception) {
            getFromExtraData(map, "T") ?: "0.0"
        }
        val temperatureVU =
            if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms == "1") { // metric system

                // Converts Fahrenheit to Celsius and rounds to one decimal: 98.6 gives 37.0.
                if (ms.toDouble().toInt().toString() == "1") { // fahrenheit
                    "${round(convertFahrenheitToCelsius(input.toFloat()), 1)}" to "C"

                } else {
                    input to "C"
                }
            } else {
                if (ms.toDouble().toInt().toString() == "1") { // fah

                    input to "F"
                } else {
                    // Converts Celsius to Fahrenheit through DecimalFormat "##.#", so 37 gives
                    // "98.6" and a whole result drops its decimal, e.g. 100 gives "212".
                    val a =
                        "${DecimalFormat("##.#").format(convertCelsiusToFahrenheit(input.toFloat()))}"
                    a to "F"

                }
            }
        return temperatureVU
    }

    /**
     * Only URLs containing .pdf, .PDF or .doc are URL-encoded. Every URL is then wrapped as the
     * url parameter of the Google Docs gview embed viewer.
     */
    fun checkUrlToLoad(url: String): String {
        val finalUrl: String

        finalUrl = if (url.contains(".pdf") || url.contains(".PDF") || url.contains(".doc")) {
            try {
                URLEncoder.encode(url, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                url
            }
        } else {
            url
        }
        return "https://docs.google.com/gview?embedded=true&url=$finalUrl"
    }

    /**
     * Standard conversion: 37 °C × 9 / 5 + 32 = 98.6 °F.
     */
    fun convertCelsiusToFahrenheit(celsius: Float): Float {
        return celsius * 9 / 5 + 32
    }

    fun convertFahrenheitToCelsius(fahrenheit: Float): Float {
        //5/9 * (F - 32)
        return (fahrenheit - 32) * 5 / 9
    }

    /**
     * Makes sure the text has a fractional part: "5" becomes "5.0", "5." becomes "5.0", and "5.25"
     * is returned unchanged.
     */
    fun invalidateDecimal(value: String): String {
        if (value.indexOf(".") == -1) {
            return "$value.0"
        } else if (value.indexOf(".") + 1 >= value.length) {
            return "${value}0"
        }
        return value
    }

    /**
     * Picks the scale by text length: three or more characters are treated as centimetres ("175"
     * gives 1.75); two characters become a fraction of a metre ("75" gives 0.75, with apostrophes
     * removed); shorter text is parsed as is.
     */
    fun getHeightAsMeterAndCm(height: String): Float {

        if (height.length > 2) {
            return height.toFloat() / 100
        } else if (height.length == 2) {
            return "0.$height".replace("'", "").toFloat()
        } else {
            return height.toFloat()
        }

    }

    /**
     * Takes inches and returns "feet.inches" text: 70 / 12 = 5.8333 gives 5 feet, and 0.8333 × 12
     * rounds to 10, so the result is "5.10". Any exception prints its trace and the method returns
     * null.
     */
    @JvmStatic
    fun getHeightAsFeetAndInches(height: String): String? {
        try {
            val heightE = "" + (height.toFloat()) / 12
            val seperatedHeight = heightE.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var heightOne = seperatedHeight[0]
            var inch: Float = Math.round(("0." + seperatedHeight[1]).toFloat() * 12).toFloat()
            // When the inches round up to 12, they carry into the feet: 71.9 / 12 = 5.99, and 0.99
            // × 12 rounds to 12, so the result becomes "6.0".
            if (inch >= 12) {
                heightOne = "" + (heightOne.toInt() + 1)
                inch -= 12
            }
            var heightTwo = "" + inch
            heightOne = ("" + heightOne.toInt()).split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            heightTwo = ("" + heightTwo).split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            return "$heightOne.$heightTwo"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the two-field height display. In metric mode it uses m and cm; otherwise it uses ft
     * and in. The stored H is converted according to the U code of the record.
     */
    fun getHeightProps(map: Map<String, Any>): HeightProps {
        val patientP = Profile()

        try {
            // A Double cast fails when H is stored as text, and the catch then reads the string
            // form instead.
            val height = getGenericFromExtraData(map, "H") as Double?
            if (height != null) {
                patientP.height = "${height}"
            }
        } catch (e: Exception) {
            val heightValue = getFromExtraData(map, "H")
            if (heightValue != null) {
                patientP.height = heightValue
            }
        }

        return if (isMetric()) { // metric

            val heightP = HeightProps()
            heightP.unit1 = "m"
            heightP.unit2 = "cm"
            patientP.measurementSystem = "1"

            // Defaults to "0.0" when U is absent, which takes the centimetre path below.
            var units = "0.0"
            try {
                val temp = getGenericFromExtraData(
                    map,
                    "U")as Double?

                if (temp != null) {
                    units = "${temp}"
                }
            } catch (e: Exception) {
                val temp = getFromExtraData(map, "U")
                if (temp != null) {
                    units = temp
                }
            }
            // 0: height stored in cm, otherwise in inches
            if (units.emptyToZeroString().toDouble().toInt().toString() == "0") { // cent
                // Stored in centimetres: "175" gives 1.75 metres, formatted "1.75" and split into
                // "1" and "75". Locale formatting may produce a comma, hence the replace before
                // the split.
                val model = String.format(
                    "%.2f",
                    Utils.getHeightAsMeterAndCm(patientP.height)

                )


                val fix = if (model.contains(",")) model.replace(",", ".") else model
                val split =
                    fix.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Below one metre, the metre field is hidden and only the centimetres are shown.
                if (split[0] == "0") {
                    heightP.height1visibility = false
                    heightP.height2 = split[1]
                    heightP.height2visibility = true
                } else {
                    heightP.height1visibility = true
                    heightP.height2visibility = true
                    heightP.height1 = split[0]
                    heightP.height2 = split[1]
                }


            } else {
                // The stored height is treated as US units and converted with
                // UtilsLogicCalculation before the same two-decimal split into metres and
                // centimetres.
                val model = String.format(
                    "%.2f", UtilsLogicCalculation.convertHeightFromUsToMetric(
                        patientP.height
                    )
                )

                val fix = if (model.contains(",")) model.replace(",", ".") else model
                val split =
                    fix.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                heightP.height1 = split[0]
                heightP.height2 = split[1]
                heightP.height1visibility = true
                heightP.height2visibility = true
            }

            heightP
        } else {
            val heightP = HeightProps()
            patientP.measurementSystem = "0"
            heightP.unit1 = "ft"
            heightP.unit2 = "in"

            var units = "0.0"
            try {
                val temp = getGenericFromExtraData(
                    map,
                    "U")as Double?
                if (temp != null) {
                    units = "${temp}"
                }
            } catch (e: Exception) {

                val temp = getFromExtraData(map, "U")
                if (temp != null) {
                    units = temp
                }
            }
            units = units.ifEmpty {
                "0"
            }

            // 1: height stored in inches, otherwise in cm
            if (units.toDouble().toInt().toString() == "1") {

                // Stored in inches: getHeightAsFeetAndInches gives e.g. "5.10", split into feet
                // "5" and inches "10". A null result would turn into the text "null", with no
                // second part after the split.
                val split = ("" + getHeightAsFeetAndInches(patientP.height)).split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()

                heightP.height1 = split[0]
                heightP.height1visibility = true
                heightP.height2 = split[1]
                heightP.height2visibility = true
            } else {
                // Empty height is replaced with "0" before conversion so the conversion receives a
                // number.
                if (patientP.height.isEmpty())
                    patientP.height = "0"
                val model =
                    ("" + UtilsLogicCalculation.convertHeightFromMetricToUS(patientP.height)).split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()

                heightP.height1 = model[0]
                heightP.height1visibility = true
                heightP.height2 = model[1]
                heightP.height2visibility = true
            }
            heightP
        }

    }

    /**
     * Produces the weight and BMI row. The weight is shown in kg when metric and in lbs otherwise,
     * converting when the stored U differs. The source label, colour and icon depend on whether a
     * P entry exists.
     */
    fun getWeightBmiElements(map: Map<String, Any>): WeightBmiModel {
        var weightValue = ""
        var weightMeasurement = "lbs"
        if (isMetric()) { //kg
            try {
                if (getFromExtraData(map, "U")?.lowercase() == "kg") {
                    val model =
                        getGenericFromExtraData(
                            map,
                            "W") as Double?
                    if (model != null) {
                        weightValue = "${model}"
                    }
                    weightMeasurement =
                        getFromExtraData(map, "U").toString()

                } else { //lbs
                    // Stored in lbs but shown in kg; a negative conversion result is shown as
                    // "0.0".
                    val model = getGenericFromExtraData(map, "W") as Double?
                    val a =
                        UtilsLogicCalculation.convertWeightFromUsToMetric(model?.toString())
                    weightValue = "${if (a < 0) "0.0" else a}"
                    weightMeasurement = "kg"
                }
            } catch (e: Exception) {
                if (getFromExtraData(map, "U")?.lowercase() == "kg") {
                    weightValue = getFromExtraData(map, "W") ?: "0.0"
                    weightMeasurement =
                        getFromExtraData(map, "U").toString()
                } else { //lbs
                    val a =
                        UtilsLogicCalculation.convertWeightFromUsToMetric(
                            getFromExtraData(map, "W")
                        )
                    weightValue =
                        "${if (a < 0) "0.0" else a}"
                    weightMeasurement = "kg"
                }
            }
        } else {
            try {
                if (getFromExtraData(map, "U")?.lowercase() == "lbs") {
                    val model =
                        getGenericFromExtraData(
                            map,
                            "W") as Double?

                    if (model != null) {
                        weightValue = "${model}"
                    }
                    weightMeasurement =
                        getFromExtraData(map, "U").toString()
                } else { //kg
                    // Stored in kg but shown in lbs, e.g. 70 gives 154.0. weightMeasurement keeps
                    // its "lbs" default here, and a missing W leaves weightValue empty.
                    val model = getGenericFromExtraData(map, "W") as Double?
                    var a: Float? = null
                    if (model != null) {
                        a = Utils.convertWeightFromMetricToUs("${model}")
                    }
                    if (a != null) {
                        weightValue = "${if (a < 0) "0.0" else a}"
                    }
                }

            } catch (e: Exception) {

                if (getFromExtraData(map, "U")?.lowercase() == "lbs") {
                    weightValue = getFromExtraData(map, "W") ?: "0.0"
                    weightMeasurement =
                        getFromExtraData(map, "U").toString()
                } else { //kg
                    var a: Float? = null
                    val weight = getFromExtraData(map, "W")
                    if (weight != null) {
                        a =
                            Utils.convertWeightFromMetricToUs(weight)
                    }
                    if (a != null) {
                        weightValue = "${if (a < 0) "0.0" else a}"
                    }
                }
            }
        }
        // The string template turns a missing B into the text "null", which fails isNumeric and so
        // becomes "0.0".
        var BMI = "${getFromExtraData(map, "B")}"
        // Any BMI text that does not parse as a number, including a missing B, is shown as 0.0. A kg
        // record's BMI with a decimal comma is checked by the part before the comma, as read below.
        if (!Utils.isNumeric(if (getFromExtraData(map, "U").equals("kg", true)) BMI.substringBefore(",") else BMI)) {
            BMI = "0.0"
        }
        val decimalFormat = DecimalFormat("0.0")

        val bmi: Float
        // For kg records with a comma, only the whole-number part is kept: "23,4" gives 23.0 and
        // then "23.0".
        bmi =
            if (getFromExtraData(map, "U").equals("kg", true) && BMI.contains(",")) {
                BMI.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toFloat()
            } else {
                BMI.toFloat()
            }
        val start: String
        val color: Int
        val icon: Int
        // A record with P shows that value as its source in green with the scale icon; without P
        // it is labelled "User Entered" in maroon with the scales icon.
        if (map.containsKey("P")) {
            start = "${getFromExtraData(map, "P")}"
            color = Color.rgb(0, 128, 0) //green
            icon = R.drawable.scale
        } else {
            start = "User Entered"
            color = Color.rgb(128, 0, 0) //maroon
            icon = R.drawable.scales
        }

        // vitalDate holds epoch milliseconds as text, formatted with Engine's clinic pattern; when
        // it is missing, the let is skipped and toString yields the text "null".
        var date1 = getFromExtraData(map, "vitalDate")?.let {
            convertLongToDateString(it.toLong(), Engine.getInstance().clinicDateAndTimeFormat)
        }.toString()
        // DecimalFormat follows the default locale, so a comma separator is turned back into a dot
        // for display.
        var decimal = decimalFormat.format(bmi)
        if(decimal.contains(","))
            decimal = decimal.replace(",",".")
        val model = WeightBmiModel(
            date1,
            start,
            color,
            icon,
            weightValue,
            weightMeasurement,
            decimal
        )

        return model
    }


    /**
     * measurementSystem "0" uses lbs and inches with the factor 703, and any other value uses kg
     * and cm: 70 kg at 175 cm gives 70 / 3.0625 = 22.857. Height of zero or less returns "0.0".
     */
    fun getBMI(height: String, weight: String, measurementSystem: String): String {

        return if (height.toFloat() > 0) {
            val finalValue = if (measurementSystem == "0") { // US units
                ((weight.toFloat() / (height.toFloat() * height.toFloat())) * 703)
            } else {
                ((weight.toFloat() / (((height.toFloat() / 100) * (height.toFloat() / 100)))))
            }
            // NumberFormat in Locale.US keeps up to three fraction digits and adds grouping
            // commas, so the result is "22.857".
            NumberFormat.getInstance(Locale.US).format(finalValue)

        } else {
            "0.0"
        }
    }

    fun String.emptyToZeroString(): String {
        return this.ifEmpty {
            "0"
        }
    }
    // Plain-call form: Utils.emptyToZeroString(text).
    @JvmName("emptyToZeroStringOf") fun emptyToZeroString(value: String): String = value.emptyToZeroString()

    /**
     * The time of a vital record (vitalDate, epoch milliseconds as text) as a number, for ordering
     * chart records; 0 when it is not a number.
     */
    fun dateForChartLastThree(vitalDate: String?): Long = vitalDate?.toLongOrNull() ?: 0L
    /**
     * Only the exact text "0" becomes empty; "0.0" and other values pass through unchanged.
     */
    fun String.ZeroStringToEmptyString(): String {
        return if (this == "0") {
            ""
        } else {
            this
        }
    }

    /**
     * Takes epoch milliseconds as text, which must parse as a Long, and formats them with Engine's
     * clinic date-time pattern in the default locale.
     */
    fun encountersDateTime(value: String): String {
        val parsedDate = value.toLong()
        val print =
            SimpleDateFormat(
                Engine.getInstance().clinicDateAndTimeFormat,
                Locale.getDefault()
            )
        return print.format(Date(parsedDate))
    }
    /**
     * Sorts in place, and only when the runtime list is mutable; for other lists nothing happens
     * and nothing signals it. Arguments are swapped so larger processed values come first.
     */
    @JvmStatic
    fun sortByDescending(obj: List<Encounter>) {
        (obj as? MutableList<Encounter>)?.sortWith(Comparator<Encounter> { lhs, rhs ->
            // Intentionally reversed to put high numbers at the front
            return@Comparator compareValues(rhs.processed, lhs.processed)
        })
    }

    /**
     * Adds two camera-facing extras to a capture intent; whether they take effect depends on the
     * camera app that handles the intent.
     */
    @JvmStatic
    fun putIntentExtras(cameraIntent: Intent) {
        cameraIntent.putExtra(
            "android.intent.extras.CAMERA_FACING",
            Camera.CameraInfo.CAMERA_FACING_BACK
        )
        cameraIntent.putExtra(
            "android.intent.extra.USE_FRONT_CAMERA",
            Camera.CameraInfo.CAMERA_FACING_FRONT
        )
    }

    /**
     * Returns the index of the first camera reporting CAMERA_FACING_FRONT; the search stops at the
     * first match.
     */
    @JvmStatic
    fun findFrontFacingCamera(): Pair<Boolean?, Int> { // When a front facing camera exists on the device, Return
        // true and the camera index, otherwise, return false and -1

        var cameraId = -1

        var found: Boolean? = false

        // Search for the front facing camera
        val numberOfCameras = Camera.getNumberOfCameras()

        // With zero cameras the loop does not run, and the result stays (false, -1).
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()

            Camera.getCameraInfo(i, info)

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                found = true

                break
            }
        }
        return Pair<Boolean?, Int>(found, cameraId)
    }
}
