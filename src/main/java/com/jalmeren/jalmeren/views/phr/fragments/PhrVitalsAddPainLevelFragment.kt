/*
 * Lets the user record a new pain level reading, or show and edit a stored one, with a 0 to 10
 * value, notes and a date and time, then posts it through PhrVitalsViewModel. onCreateView binds
 * the layout to the view model, and onViewCreated then styles the toolbar, fills or clears the
 * fields based on the view model's mode, and starts observing. On save, validate gates
 * addPainLevel, which writes the form into viewModel.vitalListItem, and postVital then sends that
 * item. When a post response arrives, navigateUp either re-initiates AssignedVitalDevicesActivity
 * or pops the navigation stack.
 */
package com.jalmeren.jalmeren.views.phr.fragments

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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddPainLevelBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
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
class PhrVitalsAddPainLevelFragment : Hilt_PhrVitalsAddPainLevelFragment() {

    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    lateinit var binding: FragmentPhrVitalsAddPainLevelBinding

    @Inject
    lateinit var engine: Engine

    override fun setOnClickListener() {
        binding.apply {
            tvDateTime.setOnClickListener {
                // The time picker opens only after a date is chosen from the date picker. If the
                // time picker reports an error, a toast is shown and the text is left as it was;
                // otherwise the text becomes the first value of the returned pair.
                Utils.launchDatePicker(
                    childFragmentManager,
                    "kPastPatientSurveyEvent",
                    true,
                    false,
                    {},
                    { dateTime ->
                        Utils.launchTimePicker(
                            childFragmentManager,
                            dateTime,
                            "kPastPatientSurveyEvent"
                        ) { change, error ->
                            if (error) {
                                showToast(
                                    requireContext(),
                                    Utils.localizedString("kErrPlsSelectADateInThePast")
                                )
                            } else {
                                tvDateTime.setText(change.first)
                            }
                        }
                    })
            }
            addVitalsToolbar.tvCancel.setOnClickListener {
                navigateUp(AssignedVitalDevicesActivity.VITAL.CANCEL)
            }
            addVitalsToolbar.tvSave.setOnClickListener {
                if (validate()) {
                    manageSave()
                }
            }

        }

    }

    /**
     * When hosted in AssignedVitalDevicesActivity, the activity is re-initiated with the given
     * vital type (CANCEL or PAIN) instead of being popped. In any other host, the navigation
     * controller goes back one destination.
     */
    private fun navigateUp(vitalType: AssignedVitalDevicesActivity.VITAL) {
        if (requireActivity() is AssignedVitalDevicesActivity) {
            val activity = requireActivity() as AssignedVitalDevicesActivity
            activity.reInitiateActivity(vitalType)
        } else {
            findNavController().navigateUp()
        }
    }

    // The pain level must be a whole number from 0 to 10
    private fun validate(): Boolean {
        var value: Boolean = false
        // Whitespace-only text passes this check, but trimming turns it into "", which yields null
        // and then -1, so it is still rejected.
        if (!TextUtils.isEmpty(binding.etPainLevelValue.text)) {
            // Text that is not a whole number, such as "7.5" or "abc", gives null and then -1,
            // which falls outside 0..10. For example, " 3 " trims to 3 and passes, while "11"
            // fails.
            if ((binding.etPainLevelValue.text.toString().trim().toIntOrNull() ?: -1) in 0..10) {
                value = true
            }
        }
        if (!value) {
            showSnackBar(
                binding.root,
                Utils.localizedString("kEnterCorrectValue"), false
            ) { snackBar ->
                snackBar.show()
            }
        }
        return value
    }

    /**
     * addPainLevel has to run first because, for a new reading, it creates the item that is
     * posted. In update mode, a null vitalListItem means nothing is posted.
     */
    private fun manageSave() {
        addPainLevel()
        viewModel.vitalListItem?.let { vitalItem ->
            viewModel.postVital(vitalItem, "", viewModel.updateMode)
        }
    }

    private fun addPainLevel() {
        // A new reading always gets a fresh VitalsList, which replaces any earlier item. In update
        // mode, the item that is already loaded is edited in place, so its fields not set here
        // stay as they were.
        if (!viewModel.updateMode) {
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        viewModel.vitalListItem?.let { vitalList ->
            vitalList.setUserID(phrMainViewModel.getUserId())
            // Vital type ID of a pain level entry
            vitalList.setVitalTypeID(30)
            vitalList.setVitalDate(getDate())
            val painValue = binding.etPainLevelValue.text.toString().trim()
            val notes = binding.etNotesValue.text.toString().trim()
            // The recorded name is the first and last name of the Engine singleton's user, joined
            // by a single space.
            val user_name =
                Engine.getInstance().user_firstName + " " + Engine.getInstance().user_lastName
            vitalList.setPainLevel(painValue, notes, user_name)
        }

    }


    /**
     * Returns epoch milliseconds as a string. Text that does not match the pattern, including the
     * empty text left by resetData and the stored date shown when editing, falls back to the
     * stored date, or for a new reading to the current time.
     */
    private fun getDate(): String {
        var dateString: String
        try {
            val cal = Calendar.getInstance()
            // Locale.ENGLISH makes the day abbreviation and AM/PM marker parse the same way
            // whatever the device locale is.
            val formatter = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            val date = formatter.parse(binding.tvDateTime.text.toString()) as Date
            cal.setTime(date)
            dateString = cal.timeInMillis.toString()
        } catch (e: ParseException) {
            dateString = viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }
        return dateString
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The return inside apply leaves onCreateView with the root view. Setting lifecycleOwner
        // lets LiveData bound in the layout update the views.
        binding = FragmentPhrVitalsAddPainLevelBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = this@PhrVitalsAddPainLevelFragment
            viewModel = this@PhrVitalsAddPainLevelFragment.viewModel
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setLocalization fills or clears the fields before the observers are registered.
        setLocalization()
        observers()

    }

    private fun setLocalization() {
        binding.apply {
            // The colour is chosen by comparing the setCustomColor string resource with "true".
            // The same choice is repeated for each of the three toolbar labels.
            addVitalsToolbar.tvCancel.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (resources.getString(R.string.setCustomColor) == "true")
                        R.color.custom_txt_color
                    else R.color.white
                )
            )
            addVitalsToolbar.tvSave.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (resources.getString(R.string.setCustomColor) == "true")
                        R.color.custom_txt_color
                    else R.color.white
                )
            )
            addVitalsToolbar.tvPageTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (resources.getString(R.string.setCustomColor) == "true")
                        R.color.custom_txt_color
                    else R.color.white
                )
            )
            addVitalsToolbar.tvPageTitle.text = Utils.localizedString("kPainLevel")
            // View mode loads the stored values just like update mode does. Only a new reading
            // starts with empty fields.
            if (this@PhrVitalsAddPainLevelFragment.viewModel.updateMode || this@PhrVitalsAddPainLevelFragment.viewModel.viewMode) {
                addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
                addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
                setValuesFromData()
            } else {
                addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
                addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
                resetData()
            }
        }
    }

    private fun resetData() {
        binding.apply {
            etNotesValue.setText("")
            tvDateTime.setText("")
            etPainLevelValue.setText("")
        }
    }

    private fun setValuesFromData() {
        binding.apply {
            // Values are read from the item's vital data under key "L" for the level and "N" for
            // the notes. A missing level shows as "0", and missing notes show as empty.
            etPainLevelValue.setText(
                this@PhrVitalsAddPainLevelFragment.viewModel.vitalListItem?.getVitalData()
                    ?.toExtraData()?.getFromExtraData("L") ?: "0"
            )
            etNotesValue.setText(
                this@PhrVitalsAddPainLevelFragment.viewModel.vitalListItem?.getVitalData()
                    ?.toExtraData()?.getFromExtraData("N") ?: ""
            )
            // The stored date must be a numeric string of epoch milliseconds, since it goes
            // through toLong. It is displayed in the engine's clinic date and time format.
            this@PhrVitalsAddPainLevelFragment.viewModel.vitalListItem?.getVitalDate()
                ?.let {
                    (it.toLong().let { vitalDateTime ->
                        tvDateTime.setText(
                            Utils.convertLongToDateString(
                                vitalDateTime,
                                engine.clinicDateAndTimeFormat
                            )
                        )
                    })
                }

        }

    }

    private fun observers() {
        // Every emission navigates back with the PAIN type, whatever the response contains.
        viewModel.postVitalResponse.observe(viewLifecycleOwner){
            navigateUp(AssignedVitalDevicesActivity.VITAL.PAIN)
        }
        // The two parts of the loading state are passed to showProgress as its first and second
        // arguments.
        viewModel.isLoading().observe(viewLifecycleOwner) { state->
            showProgress(state.first, state.second)
        }
    }
}
