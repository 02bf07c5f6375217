/*
 * A screen for entering or editing one pulse-oximeter reading: SpO2, pulse in bpm, notes and an
 * optional backdated time, which it posts through PhrVitalsViewModel. onViewCreated sets the
 * localized labels and colours. In update or view mode it also fills the fields from the stored
 * item's extra data. Pressing save runs validate, then addSpo2, which creates or updates
 * viewModel.vitalListItem, and then postVital. The postVitalResponse observer leaves the screen
 * once a response arrives. The date text doubles as data, because getDate parses it back into
 * epoch milliseconds.
 */
package com.jalmeren.jalmeren.fragment.vital

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddPulseOxiMeterBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.hint
import com.jalmeren.jalmeren.views.phr.utils.text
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
class AddPulseOxiMeterFrag : Hilt_AddPulseOxiMeterFrag() {
    lateinit var binding: FragmentPhrAddPulseOxiMeterBinding
    private var dateStamp: Long = System.currentTimeMillis()
    private val phrMainViewModel by activityViewModels<PhrViewModel>()
    private val viewModel: PhrVitalsViewModel by viewModels()

    var vitalsList: VitalListModel.VitalsList?=null
@Inject
lateinit var engine: Engine
    /**
     * These hold the values read from the stored item in update or view mode. They start empty, so
     * a missing key leaves its field blank.
     */
    var notes: String=""
    var sPO2: String=""
    var pulse: String=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrAddPulseOxiMeterBinding.inflate(inflater)
        // This lets any LiveData bound in the layout update under this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun setOnClickListener() {

        binding.tvDateTime.setOnClickListener {

            // A date picker limited to past dates opens first. Confirming a date passes the chosen
            // time on to a time picker, and only the time picker's result reaches the date field.
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                isBackward = true,
                negativeButtonListener = {
                }, positiveButtonListener = { time ->
                    Utils.launchTimePicker(
                        childFragmentManager,
                        time,
                        "kPastPatientSurveyEvent",
                        positiveButtonListener = { str, b ->
                            if (b) {
                                // The time picker's boolean is true here, so the field keeps its
                                // old text and the user is asked to choose a past time.
                                showToast(
                                    requireContext(),
                                    Utils.localizedString("kErrPlsSelectADateInThePast")
                                )
                            } else {
                                binding.tvDateTime.setText(str.first)
                            }
                        })
                })


        }
        binding.tvCancel.setOnClickListener {
            // Cancel goes straight back and never calls reInitiateActivity, unlike the path after
            // a successful save.
            findNavController().navigateUp()
        }

        binding.tvSave.setOnClickListener {
            if (validate()) {
                manageSave()
            }
        }


    }


    /**
     * Parses the date field with the English pattern "EEE yyyy-MM-dd h:mm a" in the device's
     * default time zone. It returns the epoch milliseconds as a decimal string, which is the form
     * vitalDate is stored in.
     */
    private fun getDate(): String {
        var str = ""
        try {
            val calendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            val date = simpleDateFormat.parse(binding.tvDateTime.text.toString())
            calendar.time = date!!
            str = calendar.timeInMillis.toString()
        } catch (e: ParseException) {
            // If the text doesn't parse, for example while the localized "tap to backdate" prompt
            // is still shown, the stored date is kept, or for a new reading the current time is used.
            str = viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }
        return str
    }

    /**
     * Inside AssignedVitalDevicesActivity the host is reinitialised with the given vital type
     * instead of popping the navigation stack.
     */
    private fun navigateUp(vital: AssignedVitalDevicesActivity.VITAL) {
        if (requireActivity() is AssignedVitalDevicesActivity) {
            (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(
                vital
            )
        } else findNavController().navigateUp()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        setLocalizedText()
        setObserver()
    }

    private fun setObserver() {
        // Any emitted response, whatever its content, triggers the exit with the SPO2 type.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            navigateUp(AssignedVitalDevicesActivity.VITAL.SPO2)

        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The pair's first and second values are handed unchanged to showProgress.
            this.showProgress(it.first, it.second)
        }
    }

    private fun setLocalizedText() {
        binding.tvPageTitle.text("kPulseOxiMeter")
        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")

        // Colours are chosen by the string resource setCustomColor being exactly "true". Any other
        // value falls back to white.
        if (resources.getString(R.string.setCustomColor) == "true") {
            binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
            binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
        } else {
            binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }


        binding.titleNote.text("kTextNotes")
        binding.txtSpo2.text("kSPO2")
        binding.txtPulse.text("kBpm")

        binding.etSpo2.hint("kHintSpo2")
        binding.etPulse.hint("kHintPulse")


        // This prompt is not a parsable date, which is why getDate catches the ParseException.
        binding.tvDateTime.setText(Utils.localizedString("kTapToBackdateEntry"))
        // In update or view mode the values under the extra-data keys "O", "R" and "N" fill the
        // SpO2, pulse and notes fields, in that order.
        if (viewModel.updateMode || viewModel.viewMode) {
            val extra = viewModel.vitalListItem?.vitalData?.let { Utils.toExtraData(it) }
            extra?.let { it.getFromExtraData("O") }
                ?.let {
                    sPO2 = it
                }
            binding.etSpo2.setText(sPO2)

            extra?.let { it.getFromExtraData("R") }
                ?.let {
                    pulse = it
                }
            binding.etPulse.setText(pulse)

            extra?.let { it.getFromExtraData("N") }
                ?.let {
                    notes = it
                }
            binding.etNotes.setText(notes)

        } else {
            binding.etSpo2.hint("kHintSpo2")
            binding.etPulse.hint("kHintPulse")
        }
    }

    private fun addSpo2() {

        // In update mode the existing item is modified in place, so fields not set below keep
        // their stored values. Otherwise a fresh item replaces it.
        if (!viewModel.updateMode)
            viewModel.vitalListItem = VitalListModel.VitalsList()

        viewModel.vitalListItem?.userID = phrMainViewModel.userId
        viewModel.vitalListItem?.vitalDate = getDate()
        viewModel.vitalListItem?.vitalTypeID= "13".toInt()
        viewModel.vitalListItem?.setPulseOxiMeterVitalData(binding.etSpo2.text.toString().toDouble().toInt().toString(),binding.etNotes.text.toString(),
            Engine.getInstance().user_firstName +" "+ Engine.getInstance().user_lastName,binding.etPulse.text.toString().toDouble().toInt().toString(),"")
    }

    private fun manageSave() {
        addSpo2()
        // The post is sent only when the item has a userID. If it is null, nothing is posted and
        // no message is shown.
        viewModel.vitalListItem?.let { item ->
            item.userID?.let {
                viewModel.postVital(
                    item,
                    Utils.localizedString("kSaving"),viewModel.updateMode
                )
            }
        }

    }


    /**
     * The checks run in order and only the first failing one shows a toast. The result is true
     * only when every check passes.
     */
    private fun validate(): Boolean {
        var flag = false

        if (binding.etSpo2.text.toString().toDoubleOrNull() == null) {
            showToast(requireContext(), Utils.localizedString("kValidateSpo2"))

        } else if (binding.etPulse.text.toString().toDoubleOrNull() == null) {
            showToast(
                requireContext(),
                "Please select Bpm value"
            )

        } else if (Utils.emptyToZeroString(binding.etSpo2.text.toString()).toDouble()
                .toInt() < 50 || binding.etSpo2.text.toString().toDouble().toInt() > 100
        ) {
            // This branch is reached when the SpO2 value, truncated to an int, falls outside 50 to
            // 100 inclusive. For example, 49.9 becomes 49 and is rejected, while 100.7 becomes 100
            // and passes.
            showToast(requireContext(), Utils.localizedString("kEnterCorrectValue"))
        } else if ((binding.etNotes.text?.length ?: 0) > 210) {
            // Notes longer than 210 characters are rejected, and the actual length replaces "%d"
            // in the message, so 250 characters reads as 250.
            showToast(
                requireContext(), Utils.localizedString("kNoteExceedMax")
                    .replace("%d", "" + binding.etNotes.text?.length)
            )
        } else {
            flag = true
        }

        return flag
    }
    private fun initial() {
    }

}
