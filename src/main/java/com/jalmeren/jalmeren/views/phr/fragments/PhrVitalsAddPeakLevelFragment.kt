/*
 * Lets the user enter or edit a reading made of PEF, FEV1, FVC, notes and a past date and time,
 * and posts it through PhrVitalsViewModel. When the view is created, the fields are either filled
 * from the view model's vitalListItem (update or view mode) or cleared. Save runs validate, then
 * addPeakLevel writes the fields into vitalListItem, and postVital sends it. Any postVitalResponse
 * emission then leaves the screen through navigateUp. The fragment-scoped view model keeps the
 * mode flags and the item across these steps, and the activity-scoped one supplies the user ID.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddPeakLevelBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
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
class PhrVitalsAddPeakLevelFragment : Hilt_PhrVitalsAddPeakLevelFragment() {
    /**
     * Scoped to this fragment; it holds updateMode, viewMode and vitalListItem, which every step
     * from filling the form to posting reads.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Shared with the host activity; only its userId is read here.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; touching it earlier throws.
     */
    private lateinit var binding: FragmentPhrVitalsAddPeakLevelBinding

    @Inject
    lateinit var engine: Engine

    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            // The second callback gets the picked date and passes it on to the time picker, so the
            // field only changes after both a date and a time are chosen.
            Utils.launchDatePicker(childFragmentManager, "kPastPatientSurveyEvent", true, false, {}, {
                Utils.launchTimePicker(childFragmentManager, it, "kPastPatientSurveyEvent") { pair, future ->
                    if (future) {
                        showToast(requireContext(), Utils.localizedString(key = "kErrPlsSelectADateInThePast"))
                    } else {
                        binding.tvDateTime.setText(pair.first)
                    }
                }
            })
        }

        binding.addVitalsToolbar.tvCancel.setOnClickListener {
            navigateUp(AssignedVitalDevicesActivity.VITAL.CANCEL)
        }

        // Nothing is posted unless every check in validate passes.
        binding.addVitalsToolbar.tvSave.setOnClickListener {
            if (validate()) {
                manageSave()
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure, which shows a single toast and returns
     * false.
     */
    private fun validate(): Boolean {
        var validationPass = false

        // Values are truncated with toInt before the range check, so for PEF "1000.9" gives 1000
        // and passes, "14.9" gives 14 and fails, and non-numeric text becomes -1.0 and fails. The
        // PEF range 15 until 1001 means 15 to 1000 inclusive.
        if (TextUtils.isEmpty(binding.etPefValue.text.toString())) {
            showToast(requireContext(), Utils.localizedString("kvalidatePEF"))
        } else if ((Utils.emptyToZeroString(binding.etPefValue.text.toString())
                .toDoubleOrNull() ?: -1.0)
                .toInt() !in 15 until 1001
        ) {
            showToast(requireContext(), Utils.localizedString("kvalidatePEFRange"))
        } else if (TextUtils.isEmpty(binding.etFevValue.text.toString())) {
            showToast(requireContext(), Utils.localizedString("kvalidateFEV1"))
        } else if ((Utils.emptyToZeroString(binding.etFevValue.text.toString())
                .toDoubleOrNull() ?: -1.0)
                .toInt() !in 0 until 11
        ) {
            showToast(requireContext(), Utils.localizedString("kvalidateFEV1Range"))
        } else if (TextUtils.isEmpty(binding.etFvcValue.text.toString())) {
            showToast(requireContext(), Utils.localizedString("kvalidateFVC"))
        } else if ((Utils.emptyToZeroString(binding.etFvcValue.text.toString())
                .toDoubleOrNull() ?: -1.0)
                .toInt() !in 0 until 11
        ) {
            showToast(requireContext(), Utils.localizedString("kvalidateFEV1Range"))
        } else if ((binding.etNotesValue.text?.length ?: 0) > 210) {
            showToast(
                requireContext(),
                Utils.localizedString(key = "kNoteExceedMax")
                    .replace("%d", "" + binding.etNotesValue.text?.length, false)
            )
        } else {
            validationPass = true
        }
        return validationPass
    }


    /**
     * addPeakLevel has to run first, because it creates or fills vitalListItem, and that is what
     * postVital sends.
     */
    private fun manageSave() {
        addPeakLevel()
        viewModel.vitalListItem?.let {
            // isUpdate follows updateMode, so an edited item is sent as an update and a new one as
            // a new reading.
            viewModel.postVital(
                vitalsList = it,
                loaderDesc = "",
                isUpdate = viewModel.updateMode
            )
        }
    }


    private fun addPeakLevel() {
        // In update mode the existing item is reused, so fields not set below keep their stored
        // values. Otherwise a fresh item replaces it.
        if (!viewModel.updateMode) {
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        viewModel.vitalListItem?.let { vitalsList ->
            vitalsList.setUserID(phrMainViewModel.userId)
            // A fixed type ID marks every item saved from this screen.
            vitalsList.setVitalTypeID(31)
            // getDate falls back to the stored date or the current time when the field text does
            // not parse.
            vitalsList.setVitalDate(getDate())
            binding.etPefValue.text.toString().trim().also { pef ->
                binding.etFevValue.text.toString().trim().also { fev ->
                    binding.etNotesValue.text.toString().trim().also { notes ->
                        (Engine.getInstance().user_firstName + " " + Engine.getInstance().user_lastName).also { user ->
                            binding.etFvcValue.text.toString().trim().also { fvc ->
                                vitalsList.setPeakLevel(
                                    pef,
                                    fev,
                                    notes,
                                    user,
                                    fvc
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns epoch milliseconds as a string. The text in tvDateTime has to match this English
     * pattern. An empty field (after resetData) or any unparsable text, such as the stored date
     * shown when editing, throws ParseException, and the save then keeps the stored date, or for a
     * new reading uses the current time.
     */
    private fun getDate(): String {
        return try {
            val cal = Calendar.getInstance()
            val sdf =
                SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            val mDate = sdf.parse(binding.tvDateTime.text.toString()) as Date
            cal.time = mDate
            cal.timeInMillis.toString()
        } catch (e: ParseException) {
            viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhrVitalsAddPeakLevelBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocalization()
        observers()
    }

    private fun setLocalization() {
        // The string resource setCustomColor equal to "true" picks custom_txt_color for the
        // toolbar texts; any other value picks white.
        val textColor =
            when (resources.getString(R.string.setCustomColor) == "true") {
                true -> R.color.custom_txt_color
                false -> R.color.white
            }
        binding.addVitalsToolbar.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        binding.addVitalsToolbar.tvSave.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        binding.addVitalsToolbar.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        binding.addVitalsToolbar.tvPageTitle.text =
            Utils.localizedString(key = "kPeakFlow")


        // Both branches set the same toolbar texts. They differ only in whether the fields are
        // filled from the stored item or cleared.
        if (viewModel.updateMode || viewModel.viewMode) {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString(key = "kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString(key = "kSave")
            setValuesFromData()

        } else {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString(key = "kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString(key = "kSave")
            resetData()
        }
    }


    private fun resetData() {
        binding.etNotesValue.setText("")
        binding.tvDateTime.setText("")
        binding.etPefValue.setText("")
        binding.etFevValue.setText("")
        binding.etFvcValue.setText("")
    }

    /**
     * Each value is read from vitalData by its key (PEF, FEV1, FVC, N). A missing key or a null
     * item leaves that field empty.
     */
    private fun setValuesFromData() {
        var pef = ""
        viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("PEF").also {
                if (it != null) {
                    pef = it
                }
            }
        binding.etPefValue.setText(pef)

        var fev = ""
        viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("FEV1").also {
                if (it != null) {
                    fev = it
                }
            }
        binding.etFevValue.setText(fev)

        var fvc = ""
        viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("FVC").also {
                if (it != null) {
                    fvc = it
                }
            }
        binding.etFvcValue.setText(fvc)

        var notes = ""
        viewModel.vitalListItem?.vitalData?.toExtraData()
            ?.getFromExtraData("N").also {
                if (it != null) {
                    notes = it
                }
            }
        binding.etNotesValue.setText(notes)


        // The stored date is taken as epoch milliseconds and shown in the clinic's format from
        // engine.
        viewModel.vitalListItem?.vitalDate?.toLong()?.also {
            binding.tvDateTime.setText(Utils.convertLongToDateString(it, engine.clinicDateAndTimeFormat))
        }
    }

    /**
     * Inside AssignedVitalDevicesActivity the activity is re-initiated with the given VITAL value.
     * Any other host just pops the navigation stack.
     */
    private fun navigateUp(vital: AssignedVitalDevicesActivity.VITAL) {
        if (requireActivity() is AssignedVitalDevicesActivity) {
            (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(vital)
        } else {
            findNavController().navigateUp()
        }
    }


    private fun observers() {
        // Every emission leaves the screen with VITAL.PEAK, and the response content is not
        // inspected.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            navigateUp(AssignedVitalDevicesActivity.VITAL.PEAK)
        }

        // Each emission is a pair of loading flag and message, passed to showProgress.
        viewModel.isLoading.observe(viewLifecycleOwner) { (isLoading, message) ->
            showProgress(isLoading, message)
        }
    }
}
