/*
 * Lets the user enter or edit one blood pressure reading and post it through PhrVitalsViewModel.
 * When the view is created, setLocalization labels the screen. In update or view mode it also
 * copies the stored systolic, diastolic, rate, rhythm, notes and date into the fields; otherwise
 * it resets them to defaults. initial then fills the value lists, and setNP builds three pickers
 * positioned on those values, so this order matters. Picker callbacks keep the current values in
 * fields, Save copies them with the notes, rhythm and parsed date into the view model's item
 * before posting, and any postVitalResponse emission closes the screen.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBloodPressureBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getItemPositionByName
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsAddBloodPressureFragment : Hilt_PhrVitalsAddBloodPressureFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentPhrVitalsAddBloodPressureBinding
    private val viewModel: PhrVitalsViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; only its
     * userId is read here.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    @Inject
    lateinit var engine: Engine

    /**
     * Picker choices as strings, filled by initial: 50..249 gives 200 systolic entries, 40..199
     * gives 160 diastolic entries and 40..249 gives 210 rate entries.
     */
    private val arrSystolic = ArrayList<String>()
    private val arrDiastolic = ArrayList<String>()
    private val arrRate = ArrayList<String>()

    /**
     * Current picks as strings. setLocalization overwrites them before setNP reads them for each
     * picker's starting position, picker callbacks update them, and addBloodPressure saves them.
     */
    private var systolic: String = "120"
    private var diastolic: String = "80"
    private var rate: String = "70"


    private var exIndex = 0
    private var hIndex = 0
    private var mIndex = 0


    override fun setOnClickListener() {
        // A date is picked first, then a time. When the time picker reports islessThan24Hour, the
        // choice is refused with a toast and the field keeps its text; otherwise the chosen text
        // is shown and later parsed by getDate.
        binding.tvDateTime.setOnClickListener {
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                true,
                false,

                {


                }
            ) { date ->
                Utils.launchTimePicker(
                    childFragmentManager,
                    date,
                    "kPastPatientSurveyEvent"
                ) { dateTime: Pair<String, Long>,
                    islessThan24Hour: Boolean,
                    ->
                    if (islessThan24Hour) {
                        showToast(requireContext(), Utils.localizedString("kErrPlsSelectADateInThePast"))
                    } else {
                        binding.tvDateTime.setText(dateTime.first)
                    }
                }
            }
        }
        binding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.tvSave.setOnClickListener {
            manageSave()
        }
    }

    /**
     * addBloodPressure must run first, because for a new reading it creates the item that the let
     * below posts. In update mode with no item loaded, nothing is built and nothing is posted.
     */
    private fun manageSave() {
        addBloodPressure()
        viewModel.vitalListItem?.let {
            viewModel.postVital(
                it, "", viewModel.updateMode
            )
        }
    }

    private fun addBloodPressure() {

        // In update mode the loaded item is changed in place and keeps its other fields; otherwise
        // a fresh item is built.
        if (!viewModel.updateMode)
            viewModel.vitalListItem = VitalListModel.VitalsList()

        viewModel.vitalListItem?.apply {
            userID = phrMainViewModel.userId
            vitalTypeID = 1
            vitalDate = getDate()
            // Rhythm is stored as 0 for regular and 1 for irregular, the same coding that
            // setValuesFromData reads back; newlines are removed from the notes.
            setBloodPressureVitalData(
                systolic, diastolic, rate
                , binding.etNotesValue.text.toString().replace("\n", ""),
                if (binding.rbRegular.isChecked) "0" else "1",
                engine.loginUserId
            )
        }
    }

    /**
     * Reads the field back with this exact English pattern. Any text that does not parse, such as
     * the untouched placeholder set in setLocalization or the stored date shown when editing, falls
     * back to the stored date, or for a new reading to the current time, in epoch millis.
     */
    private fun getDate() = try {
        val cal: Calendar = Calendar.getInstance()
        val pattern = "EEE yyyy-MM-dd h:mm a"
        val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
        // DateFormat.parse throws ParseException instead of returning null when the start of the
        // text does not match, so a mismatch lands in the catch below.
        val date: Date = sdf.parse(binding.tvDateTime.text.toString())!!
        cal.time = date
        // Stored as epoch millis in a string, the form that setValuesFromData turns back into a
        // date with toLong.
        cal.timeInMillis.toString()
    } catch (e: ParseException) {
        viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddBloodPressureBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setLocalization must run before setNP, since it sets the values the pickers start on;
        // initial must also run before setNP so the lists are filled.
        setLocalization()
        initial()
        observers()
        setNP()
    }

    private fun setNP() {
        // Each picker starts at the index getItemPositionByName returns for the current value. For
        // example, 120 sits at index 70 of the systolic list, which starts at 50.
        Utils.numberPicker(
            getItemPositionByName(arrSystolic.toTypedArray(), systolic), arrSystolic.toTypedArray(), binding.npSports,

            null
        ) { ex, position ->
            this.exIndex = position
            this.systolic = ex
        }

        Utils.numberPicker(
            getItemPositionByName(arrDiastolic.toTypedArray(), diastolic), arrDiastolic.toTypedArray(),
            binding.npHours,
            null
        ) { hr, position ->
            this.hIndex = position
            this.diastolic = hr
        }

        Utils.numberPicker(
            getItemPositionByName(arrRate.toTypedArray(), rate),
            arrRate.toTypedArray(),
            binding.npMins,
            null
        ) { min, position ->
            this.mIndex = position
            this.rate = min
        }
    }

    private fun initial() {
        // Values are consecutive, so an index is the value minus the range start: diastolic 80 is
        // index 40 and rate 70 is index 30.
        for (i in 50..249) {
            arrSystolic.add(i.toString())
        }
        for (i in 40..199) {
            arrDiastolic.add(i.toString())
        }
        for (i in 40..249) {
            arrRate.add(i.toString())
        }
    }


    private fun setLocalization() {

        // Only the exact resource text true selects the custom colour; any other text gives white.
        val color =
            if (resources.getString(R.string.setCustomColor) == "true")
                R.color.custom_txt_color else R.color.white

        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))


        binding.tvPageTitle.text = Utils.localizedString("kBp")

        binding.tvNotesTitle.text= Utils.localizedString("kTextNotes")
        binding.tvExerciseTitle.text= Utils.localizedString("kHeartRhythm")
        binding.tvExerciseTitle.text= Utils.localizedString("kSystolicPlot")
        binding.tvHoursTitle.text= Utils.localizedString("kDystolicPlot")
        binding.tvMetTitle.text= Utils.localizedString("kHeartRhythm")
        binding.rbRegular.text= Utils.localizedString("kRegular")
        binding.rbIrregular.text= Utils.localizedString("kIrregular")
        binding.tvMinsTitle.text= Utils.localizedString("kTextRate")
        binding.tvDateTime.setText(Utils.localizedString("kTapToBackdateEntry"))

        // View mode also loads the stored values, so the fields show the saved reading.
        if (viewModel.updateMode || viewModel.viewMode) {

            binding.tvCancel.text = Utils.localizedString("kCancel")
            binding.tvSave.text= Utils.localizedString("kSave")
            setValuesFromData()

            binding.tvPageTitle.text = Utils.localizedString("kBp")

        } else {
            binding.tvCancel.text = Utils.localizedString("kCancel")
            binding.tvSave.text= Utils.localizedString("kSave")
            resetData()
        }
    }

    /**
     * Matches the field initializers, so a new reading starts at 120/80 with rate 70, regular
     * rhythm and empty notes.
     */
    private fun resetData() {
        binding.etNotesValue.setText("")
        binding.rbRegular.isChecked = true
        binding.rbIrregular.isChecked = false
        systolic = "120"
        diastolic = "80"
        rate = "70"
    }

    private fun setValuesFromData() {
        binding.etNotesValue.setText(
            viewModel.vitalListItem?.vitalData?.toExtraData()
                ?.getFromExtraData("N")
        )

        val radio =
            viewModel.vitalListItem?.vitalData?.toExtraData()
                ?.getFromExtraData("RH")


        // Regular is checked only when RH parses to 0. A missing, empty or other value shows
        // irregular, and exactly one button ends up checked.
        binding.rbRegular.isChecked =
            ((!radio.isNullOrEmpty() && radio.toIntOrNull() == 0))
        binding.rbIrregular.isChecked = !binding.rbRegular.isChecked

        // A missing key falls back to the lowest entry of that list: 50 systolic, 40 diastolic, 40
        // rate.
        systolic = viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("S") ?: "50"

        diastolic =
            viewModel.vitalListItem?.vitalData?.toExtraData()
                ?.getFromExtraData("D") ?: "40"

        rate = viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("R") ?: "40"

        // The stored date is epoch millis as a string. It is shown in the clinic format, which
        // getDate does not parse, so an edit saved without picking a date keeps the stored one.
        viewModel.vitalListItem?.vitalDate?.let {
            binding.tvDateTime.setText(
                Utils.convertLongToDateString(it.toLong(), engine.clinicDateAndTimeFormat)
            )
        }
    }


    private fun observers() {
        // Any emitted value closes the screen; the value itself is not inspected.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }


        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }

    }
}
