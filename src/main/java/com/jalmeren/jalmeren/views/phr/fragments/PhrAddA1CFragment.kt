/*
 * Screen for entering a new A1C reading or editing an existing one, backed by PhrVitalsViewModel,
 * which holds the item being edited, the chosen timestamp and the update flag. On view creation it
 * sets label texts and colours and, in update mode, fills the form from the stored item. A date
 * picker followed by a time picker sets the timestamp. Save checks the value, skips the post when
 * an edited entry is unchanged, copies the form into a VitalsList item and posts it through the
 * view model. Observers close the screen on any post response and mirror the loading state.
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
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddA1CBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.hint
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrAddA1CFragment : Hilt_PhrAddA1CFragment() {
    lateinit var binding: FragmentPhrAddA1CBinding
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()

    /**
     * Values loaded for editing, in their displayed form; they stay empty in create mode and are
     * what validateFurther compares against.
     */
    private var vdDateTime = ""
    private var vdNotes = ""
    private var vdA1C = ""

    @Inject
    lateinit var engine: Engine

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhrAddA1CBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocalized()
        setObserve()
    }

    private fun setLocalized() {
        // Only the exact resource string "true" selects the custom colour; any other value gives
        // white.
        val color = if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), color))

        binding.tvPageTitle.text("kA1c")
        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")
        binding.tvNotesTitle.text("kTextNotes")
        binding.tvDateTimeTitle.text("kHours")
        binding.tvDateTime.hint("kTapToBackdateEntry")
        // Prefill runs only in update mode, after the labels and hint are set.
        if (viewModel.updateMode) setValuesFromData()
    }

    private fun setValuesFromData() {
        // Notes and the A1C value come from the "N" and "A" keys of the stored extra data; a
        // missing key leaves the field's loaded value empty.
        viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("N")?.let { vdNotes = it }
        viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("A")?.let { vdA1C = it }
        // Keeping the stored time in timeMillis lets setA1CData reuse the original timestamp
        // unless the picker replaces it.
        viewModel.timeMillis = viewModel.vitalListItem?.vitalDate?.toLong()
        viewModel.timeMillis?.let {
            Utils.convertLongToDateString(time = it, requiredFormat = engine.clinicDateAndTimeFormat)?.let { time -> vdDateTime = time }
        }

        binding.etNotes.setText(vdNotes)
        binding.etA1cValue.setText(vdA1C)
        binding.tvDateTime.setText(vdDateTime)
    }

    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            // A chosen future time only shows a toast and leaves both the displayed text and
            // timeMillis unchanged; otherwise dateTime.first is shown and dateTime.second, in
            // millis, is stored.
            Utils.launchDatePicker(childFragmentManager, title = "kPastPatientSurveyEvent", isBackward = true,
                negativeButtonListener = {},
                positiveButtonListener = { date -> Utils.launchTimePicker(childFragmentManager, date, title = "kPastPatientSurveyEvent") { dateTime, isFutureTime ->
                    if (isFutureTime) showToast(requireContext(), Utils.localizedString("kErrPlsSelectADateInThePast"))
                    else {
                        binding.tvDateTime.setText(dateTime.first)
                        viewModel.timeMillis = dateTime.second
                    }
                }})
        }

        binding.ivCancel.setOnClickListener(View.OnClickListener { findNavController().navigateUp() })
        binding.tvCancel.setOnClickListener(View.OnClickListener { findNavController().navigateUp() })
        binding.tvSave.setOnClickListener(View.OnClickListener {
            if (validate()) manageSave()
        })
    }

    /**
     * In update mode an unchanged form closes the screen without posting; for example, with the
     * loaded notes, value and date text all left as they were, validateFurther returns false and
     * navigateUp runs.
     */
    private fun manageSave() {
        if (!viewModel.updateMode) {
            if (validate()) save()
        } else {
            if (validate()) {
                if (validateFurther()) save()
                else findNavController().navigateUp()
            }
        }
    }

    private fun save() {
        setA1CData()
        viewModel.vitalListItem?.let { viewModel.postVital(vitalsList = it, loaderDesc = Utils.localizedString("kSaving"), isUpdate = viewModel.updateMode) }
    }

    private fun setA1CData() {
        // Create mode starts from a fresh item, while update mode edits the loaded item in place,
        // so its other fields carry over.
        if(!viewModel.updateMode) viewModel.vitalListItem = VitalListModel.VitalsList()
        // With no picked or loaded time, the reading is stamped with the current time.
        val currentTimeStamp = viewModel.timeMillis ?: System.currentTimeMillis()
        viewModel.vitalListItem?.let {
            it.userID = activityViewModel.userId
            it.vitalTypeID = 16
            it.vitalDate = currentTimeStamp.toString()
            val notes = binding.etNotes.text.toString()
            val value: String = Utils.invalidateDecimal(binding.etA1cValue.text.toString())
            it.setA1CData(notes, value, activityViewModel.loginUserId)
        }
    }

    private fun validate(): Boolean {
        // Only an empty field or the exact texts "0" and "0.0" are rejected, so "0.00" or "00"
        // pass this check.
        if (TextUtils.isEmpty(binding.etA1cValue.text) || binding.etA1cValue.text.toString() == "0" || binding.etA1cValue.text.toString() == "0.0") {
            showToast(requireContext(), Utils.localizedString("kPleaseSpecifyA1CPercentage"))
            return false
        }
        return true
    }

    // True when any field differs from the values loaded for editing.
    private fun validateFurther(): Boolean {
        if (vdNotes == binding.etNotes.text.toString() &&
            vdA1C == binding.etA1cValue.text.toString() &&
            vdDateTime == binding.tvDateTime.text.toString()
        ) return false
        return true
    }

    private fun setObserve() {
        // The response value is ignored, so any emitted post result closes the screen.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) { findNavController().navigateUp() }
        // The pair's first and second values are passed straight to showProgress.
        viewModel.isLoading().observe(viewLifecycleOwner) { progress -> showProgress(progress.first, progress.second) }
    }
}
