/*
 * Lets the user enter or edit a cholesterol reading using number pickers for LDL, HDL and
 * triglyceride, a date-time field and free-text notes, then posts it through PhrVitalsViewModel.
 * onViewCreated fills the picker value lists and loads either the stored reading or the defaults
 * into the ldl, hdl and triglyceride fields. Only then does it bind the pickers, which write each
 * choice back into those same fields. On save, addCholesterol builds or updates the view model's
 * vitalListItem from the fields, and the postVitalResponse observer leaves the screen once the
 * post answers.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddCholesterolBinding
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
class PhrVitalsAddCholesterolFragment : Hilt_PhrVitalsAddCholesterolFragment() {

    private lateinit var binding: FragmentPhrVitalsAddCholesterolBinding

    @Inject
    lateinit var engine: Engine

    /**
     * Picker choices are kept as decimal strings, filled by initial(): LDL 50 to 349, HDL 10 to
     * 149 and triglyceride 20 to 499.
     */
    private val arrLdl = ArrayList<String>()
    private val arrHdl = ArrayList<String>()
    private val arrTriglyceride = ArrayList<String>()

    /**
     * These fields hold the current picker values. Each starting value equals the first entry of
     * its list, and resetData() restores them.
     */
    private var ldl = "50"

    private var hdl = "10"
    private var triglyceride = "20"

    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddCholesterolBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initial() and setLocalization() must run before setNP(), since the pickers read the
        // lists and the loaded values to choose where they start.
        initial()
        setLocalization()
        observers()
        setNP()
    }

    private fun initial() {
        for (i in 50..349) arrLdl.add(i.toString())
        for (i in 10..149) arrHdl.add(i.toString())
        for (i in 20..499) arrTriglyceride.add(i.toString())
    }


    /**
     * Each picker gets its list together with the current value to set its start, and each
     * callback stores the picked string back in its field, so save reads the last picked values.
     */
    private fun setNP() {

        // ldh PICKER
        Utils.numberPicker(
            getItemPositionByName(arrLdl.toTypedArray(), ldl), arrLdl.toTypedArray(), binding.npLdhValue
        ) { item, _ ->
            ldl = item
        }

        // hdl PICKER
        Utils.numberPicker(
            getItemPositionByName(arrHdl.toTypedArray(), hdl), arrHdl.toTypedArray(), binding.npHdlValue
        ) { item, _ ->
            hdl = item
        }

        // triglyceridePICKER
        Utils.numberPicker(
            getItemPositionByName(arrTriglyceride.toTypedArray(), triglyceride),
            arrTriglyceride.toTypedArray(),
            binding.npTriglycerideValue
        ) { item, _ ->
            triglyceride = item
        }

    }

    private fun setLocalization() {
        // Toolbar text uses the custom colour only when the setCustomColor string resource is
        // exactly "true"; any other value gives white.
        val colorId = if ((getString(R.string.setCustomColor)) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.addVitalsToolbar.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.addVitalsToolbar.tvSave.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.addVitalsToolbar.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), colorId))

        binding.addVitalsToolbar.tvPageTitle.text = Utils.localizedString("kCholesterol")

        // Edit and view modes both load the stored reading, while a new reading starts from the
        // defaults with an empty date field.
        if (viewModel.updateMode || viewModel.viewMode) {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
            setValuesFromData()
        } else {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
            resetData()
        }
    }


    override fun setOnClickListener() {

        binding.tvDateTime.setOnClickListener {
            // A date is picked first, then a time on that date. When the time picker reports an
            // error, the past-date message is shown and the field keeps its old text.
            Utils.launchDatePicker(childFragmentManager, "kPastPatientSurveyEvent", true, false, {}
            ) { selectedDate ->
                Utils.launchTimePicker(childFragmentManager, selectedDate, "kPastPatientSurveyEvent"
                ) { item, error ->
                    if (!error) binding.tvDateTime.setText(
                        item.first
                    )
                    else showToast(
                        requireContext(),
                        Utils.localizedString("kErrPlsSelectADateInThePast")
                    )

                }
            }

        }

        binding.addVitalsToolbar.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.addVitalsToolbar.tvSave.setOnClickListener {
            manageSave()
        }

    }

    private fun manageSave() {
        // addCholesterol() must run first so that vitalListItem holds the current values;
        // updateMode is passed on to the post unchanged.
        addCholesterol()
        viewModel.vitalListItem?.let {

            viewModel.postVital(it, "", viewModel.updateMode)
        }
    }

    private fun getTotal(): String {
        val ldlValue: Int = ldl.toInt()
        val hdlValue: Int = hdl.toInt()
        // The total is LDL plus HDL plus a fifth of the triglyceride value, using integer
        // division. For example, LDL 100, HDL 50 and triglyceride 152 give 100 + 50 + 30 = 180.
        val triglycerideShare: Int = triglyceride.toInt() / 5
        return (ldlValue + hdlValue + triglycerideShare).toString()
    }

    private fun addCholesterol() {
        // Only a new reading gets a fresh item. In update mode the loaded item is changed in
        // place, so fields not set below keep their stored values.
        if (!viewModel.updateMode) viewModel.vitalListItem = VitalListModel.VitalsList()
        viewModel.vitalListItem?.let {
            it.userID = phrMainViewModel.getUserId()
            // Cholesterol vital type
            it.vitalTypeID = 9
            it.vitalDate = getDate()
            // Notes are trimmed and newlines become spaces. The arguments go in the order HDL,
            // LDL, total, triglyceride, notes, then the logged-in user id.
            it.setCholesterolVitalData(
                hdl,
                ldl,
                getTotal(),
                triglyceride,
                binding.etNotesValue.text?.toString()?.trim()?.replace("\n", " "),
                engine.loginUserId
            )
        }
    }

    /**
     * The pattern must match the text shown in tvDateTime. Text that does not parse, including the
     * empty text left by resetData() and the stored date shown when editing, keeps the stored
     * date, or for a new reading saves the current time instead.
     */
    private fun getDate(): String {
        try {
            val c = Calendar.getInstance()
            val selectedDateStr = "${binding.tvDateTime.text}"
            // Locale.ENGLISH keeps the day and AM/PM names parseable whatever the device language
            // is.
            val sdf = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            val date: Date = sdf.parse(selectedDateStr) as Date
            c.time = date
            // The result is epoch milliseconds as a decimal string, the same form that
            // setValuesFromData() reads back with toLong().
            return c.timeInMillis.toString()
        } catch (e: ParseException) {
            return viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }
    }

    private fun resetData() {
        binding.etNotesValue.setText("")
        ldl = "50"
        hdl = "10"
        triglyceride = "20"
        binding.tvDateTime.setText("")
    }

    private fun setValuesFromData() {
        // The stored data is decoded once per key: N for notes, L for LDL, H for HDL and G for
        // triglyceride. A missing LDL falls back to 50, and a missing HDL or triglyceride falls
        // back to 40.
        binding.etNotesValue.setText(viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.getFromExtraData("N"))
        ldl = viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.getFromExtraData("L") ?: "50"
        hdl = viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.getFromExtraData("H") ?: "40"
        triglyceride = viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.getFromExtraData("G") ?: "40"
        // No date is shown when the item or its stored date is null.
        viewModel.vitalListItem?.vitalDate?.toLong()?.let {
            binding.tvDateTime.setText(
                Utils.convertLongToDateString(
                    it, engine.clinicDateAndTimeFormat
                )
            )
        }
    }

    private fun observers() {
        // postVital
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            // Any post response, whatever it contains, returns to the previous screen.
            findNavController().navigateUp()
        }
        // Progress
        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }
    }

}
