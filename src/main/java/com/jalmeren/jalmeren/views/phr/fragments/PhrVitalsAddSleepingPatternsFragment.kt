/*
 * Lets the user add, edit or view a sleep record: total sleep as hours and minutes, how many times
 * they woke, a date and time, and notes. On view creation, setLocalization either loads the stored
 * record into the hours, minutes and timesAwaken strings or resets them, and only then does setNP
 * start the three pickers from those strings. Save converts the picked values and the date into
 * the view model's vitalListItem and posts it. The fragment goes back once a post response
 * arrives.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddSleepingPatternsBinding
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
class PhrVitalsAddSleepingPatternsFragment : Hilt_PhrVitalsAddSleepingPatternsFragment() {
    //region Variables


    @Inject
    lateinit var engine: Engine

    // Other
    private var arrLdl = arrayListOf<String>()
    /**
     * Minute choices "0 Mins" to "59 Mins", filled by initial().
     */
    private var arrHdl = arrayListOf<String>()
    /**
     * Times-awaken choices "0" to "19", kept as bare numbers.
     */
    private var arrTriglyceride = arrayListOf<String>()

    /**
     * The picked values are kept as the exact picker labels, so they must keep the "number space
     * word" form that getTime splits apart. The defaults of 8 hours, 0 minutes and 0 wakings are
     * repeated in resetData and in the fallbacks of setValuesFromData.
     */
    private var hours: String = "8 Hours"
    private var minutes: String = "0 Mins"
    private var timesAwaken: String = "0"

    /**
     * Scoped to this fragment and holds the mode flags and the record being edited.
     * phrMainViewModel is shared with the activity and supplies the user ids.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel by activityViewModels<PhrViewModel>()
    lateinit var binding: FragmentPhrVitalsAddSleepingPatternsBinding


    //endregion

    //region Init
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddSleepingPatternsBinding.inflate(inflater, container, false)
        // Lets data-bound LiveData in the layout refresh while this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the lists must be filled and the values loaded before setNP looks up each
        // picker's start position.
        initial()
        setLocalization()
        observers()
        setNP()
    }
    //endregion

    //region Initial

    private fun initial() {

        // Hour choices "0 Hours" to "23 Hours".
        for (i in 0..23) {
            arrLdl.add("$i Hours")
        }
        for (i in 0..59) {
            arrHdl.add("$i Mins")
        }
        for (i in 0..19) {
            arrTriglyceride.add("$i")
        }

    }
    //endregion

    //region SetNumberPicker
    private fun setNP() {

        // Each picker starts at the entry matching the current label, and its callback writes the
        // newly selected label back into the field.
        val indexLdh = getItemPositionByName(arrLdl.toTypedArray(), hours)
        Utils.numberPicker(indexLdh, arrLdl.toTypedArray(), binding.npLdhValue) { selectedValue, _ ->
            hours = selectedValue
        }

        val indexHdh = getItemPositionByName(arrHdl.toTypedArray(), minutes)
        Utils.numberPicker(indexHdh, arrHdl.toTypedArray(), binding.npHdlValue) { selectedValue, _ ->
            minutes = selectedValue
        }

        val indexTri = getItemPositionByName(arrTriglyceride.toTypedArray(), timesAwaken)
        Utils.numberPicker(
            indexTri,
            arrTriglyceride.toTypedArray(),
            binding.npTriglycerideValue
        ) { selectedValue, _ ->
            timesAwaken = selectedValue
        }
    }
    //endregion

    //region Localization
    private fun setLocalization() {
        // The resource string is compared with "true", and that picks one text color for all three
        // toolbar labels.
        val colorInt = if (resources.getString(R.string.setCustomColor).equals("true"))
            R.color.custom_txt_color else R.color.white

        binding.addVitalsToolbar.tvCancel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                colorInt
            )
        )
        binding.addVitalsToolbar.tvSave.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                colorInt
            )
        )
        binding.addVitalsToolbar.tvPageTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                colorInt
            )
        )
        binding.addVitalsToolbar.tvPageTitle.text = Utils.localizedString("kSleepHistorys")


        // Both branches set the same labels. They differ only in loading the stored record versus
        // clearing the form.
        if (viewModel.updateMode || viewModel.viewMode) {
            binding.addVitalsToolbar.tvCancel.text = (Utils.localizedString("kCancel"))
            binding.addVitalsToolbar.tvSave.text = (Utils.localizedString("kSave"))
            setValuesFromData()
        } else {
            binding.addVitalsToolbar.tvCancel.text = (Utils.localizedString("kCancel"))
            binding.addVitalsToolbar.tvSave.text = (Utils.localizedString("kSave"))
            resetData()
        }

    }
    //endregion

    //region Reset Data
    private fun resetData() {
        binding.etNotesValue.setText("")
        hours = "8 Hours"
        minutes = "0 Mins"
        timesAwaken = "0"
        binding.tvDateTime.setText("")
    }
    //endregion

    //region Set Values from Data
    private fun setValuesFromData() {
        binding.etNotesValue.setText(
            viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("N")
        )
        // Key "S" holds total minutes, which are split into whole hours and the remainder, e.g.
        // 450 gives 450 / 60 = 7 Hours and 450 mod 60 = 30 Mins. A missing key falls back to the
        // same defaults as resetData.
        val totalTime =
            viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("S")?.let {
                it.toInt() / 60
            } ?: 8
        hours = "$totalTime Hours"

        val minuteTime =
            (viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("S"))?.let {
                it.toInt().mod(60)
            } ?: 0
        minutes = "$minuteTime Mins"

        timesAwaken =
            viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("A") ?: "0"

        // vitalDate holds epoch milliseconds as text, the same form getDate produces, and is shown
        // in the clinic's date format.
        viewModel.vitalListItem?.vitalDate?.toLong()?.let {
            binding.tvDateTime.setText(
                Utils.convertLongToDateString(it, engine.clinicDateAndTimeFormat)
            )
        }

    }
    //endregion

    //region Observers
    private fun observers() {
        // Any emitted response, whatever its content, closes the screen.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }
    }
    //endregion

    //region SetOnClickListener
    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                isBackward = true,
                negativeButtonListener = {}, positiveButtonListener = {
                    Utils.launchTimePicker(childFragmentManager, it, "kPastPatientSurveyEvent") { f, e ->
                        if (e) {
                            showToast(
                                requireContext(),
                                Utils.localizedString("kErrPlsSelectADateInThePast")
                            )
                        } else {
                            binding.tvDateTime.setText(f.first)
                        }
                    }
                })
        }

        binding.addVitalsToolbar.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        // Save builds the record first and then posts it. Cancel only navigates back.
        binding.addVitalsToolbar.tvSave.setOnClickListener {
            managedSave()

        }

    }

    private fun managedSave() {
        addSleepingPatterns()
        // Nothing is posted when there is no record. Outside update mode, addSleepingPatterns has
        // just created one.
        viewModel.vitalListItem?.let {
            viewModel.postVital(
                vitalsList = it,
                "",
                isUpdate = viewModel.updateMode
            )
        }

    }
    //endregion

    //region Manage Save
    private fun addSleepingPatterns() {
        // Outside update mode a fresh record is created, so a new reading never reuses a
        // previously viewed item. In update mode the loaded item is changed in place and keeps its
        // other fields.
        if (viewModel.updateMode == false) {
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }

        viewModel.vitalListItem?.apply {
            userID = phrMainViewModel.userId
            vitalTypeID = 3
            vitalDate = getDate()
            // Stores total minutes from getTime, the times-awaken label, the notes with trailing
            // whitespace removed, and the logged-in user id.
            setSleepingPatternsVitalData(
                getTime(),
                timesAwaken,
                binding.etNotesValue.text?.trimEnd().toString(), phrMainViewModel.loginUserId
            )

        }

    }
    //endregion

    //region Get Time
    private fun getTime(): String {
        // Takes the number before the first space in each label, e.g. "7 Hours" and "30 Mins" give
        // 7 * 60 + 30 = 450. This matches the "S" value that setValuesFromData splits back.
        val s = hours.split(" ")
        val hour = s.first().toInt()

        val m = minutes.split(" ")
        val minut = m.first().toInt()

        val t = hour * 60 + minut
        return t.toString()
    }
    //endregion

    //region Get Date
    private fun getDate(): String {
        // The date text must match this English 12-hour pattern with an AM/PM marker; text that
        // does not parse, such as the stored date shown when editing, falls back to the stored
        // date, or for a new reading to the current time.
        val date: String = try {
            val c: Calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            val d = sdf.parse(binding.tvDateTime.text.toString())
            // The parsed date goes through a Calendar only to read it back as epoch milliseconds
            // in string form.
            c.time = d
            c.timeInMillis.toString()
        } catch (ex: ParseException) {
            viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }

        return date
    }
    //endregion

}
