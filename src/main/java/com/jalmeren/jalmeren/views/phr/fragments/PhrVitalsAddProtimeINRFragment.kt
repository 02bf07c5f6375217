/*
 * Lets the user add or edit a single INR reading with a date/time and notes. On view creation it
 * colours the header texts, registers the observers and, in update mode, fills the form from the
 * view model's loaded vital and remembers those values. Save runs validation and, when editing, a
 * change check, then builds or updates the VitalsList and posts it. The post response observer
 * closes the screen. The view model's timeMillis is shared by the date picker and the save path.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddProtimeInrBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsAddProtimeINRFragment : Hilt_PhrVitalsAddProtimeINRFragment() {

    /**
     * Fragment-scoped state (updateMode, vitalListItem, timeMillis) that survives configuration
     * changes.
     */
    internal val viewModel: PhrVitalsViewModel by viewModels()
    internal lateinit var binding: FragmentPhrVitalAddProtimeInrBinding
    /**
     * Shared with the hosting activity; supplies userId and loginUserId when the record is built.
     */
    private val activityViewModel: PhrViewModel by activityViewModels()

    @Inject
    lateinit var engine: Engine

    /**
     * Values as loaded for editing; they stay empty in add mode and are compared later by
     * validateFurther.
     */
    private var vdDateTime = ""
    private var vdNotes = ""
    private var vdINRValue = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPhrVitalAddProtimeInrBinding.inflate(inflater).apply {
            // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
            lifecycleOwner = this@PhrVitalsAddProtimeINRFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val customColorSet = resources.getString(R.string.setCustomColor)
        // Only the exact string "true" selects the custom colour; any other value gives white.
        val colorId: Int = if (customColorSet == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        binding.tvPageTitle.text = Utils.localizedString("kProtimeInr")
        setObserve()
        if (viewModel.updateMode) setValuesFromData()
    }

    private fun setValuesFromData() {
        viewModel.vitalListItem?.let {
            // vitalDate holds epoch millis as a string, so an untouched date is saved back
            // unchanged.
            viewModel.timeMillis = it.vitalDate?.toLong()
            viewModel.timeMillis?.let { millis ->
                Utils.convertLongToDateString(millis, engine.clinicDateAndTimeFormat)?.let { date ->
                    vdDateTime = date
                }
            }
            // "I" holds the INR value, "N" the notes
            val items = it.vitalData.toExtraData()
            // A missing key leaves the matching field empty.
            items?.getFromExtraData("I")?.let { inrValue -> vdINRValue = inrValue }
            items?.getFromExtraData("N")?.let { notes -> vdNotes = notes }
        }
        binding.etInrValue.setText(vdINRValue)
        binding.etNotes.setText(vdNotes)
        binding.tvDateTime.setText(vdDateTime)
    }

    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                true,
                false,
                {},
            ) { date ->
                Utils.launchTimePicker(
                    childFragmentManager,
                    date,
                    "kPastPatientSurveyEvent",
                ) { pair, isPast ->
                    if (isPast) {
                        // When the picker flags isPast, neither the displayed text nor timeMillis
                        // changes.
                        showToast(requireContext(), Utils.localizedString("kErrPlsSelectADateInThePast"))
                        return@launchTimePicker
                    }
                    binding.tvDateTime.setText(pair.first)
                    // pair.first is the display text, and pair.second is the millis value used at
                    // save.
                    viewModel.timeMillis = pair.second
                }
            }
        }
        binding.tvCancel.setOnClickListener { findNavController().navigateUp() }
        binding.tvSave.setOnClickListener { manageSave() }
    }

    private fun manageSave() {
        // When editing, a valid but unchanged form just navigates back without posting.
        if (viewModel.updateMode) {
            if (validate()) {
                if (validateFurther()) {
                    save()
                } else {
                    findNavController().navigateUp()
                }
            }
        } else {
            if (validate()) {
                save()
            }
        }
    }

    private fun save() {
        setProtimeINRData()
        // In add mode setProtimeINRData has just created this item, so the post goes ahead.
        viewModel.vitalListItem?.let {
            viewModel.postVital(
                it,
                Utils.localizedString("kSaving"),
                viewModel.updateMode,
            )
        }
    }

    private fun validate(): Boolean {
        val inrValue = binding.etInrValue.text.toString()
        // Accepts non-empty input parsing to at least 1.0. For example, "2.5" passes, while "0.8"
        // fails and so does "abc", which becomes 0.0.
        if (!TextUtils.isEmpty(inrValue) && !((inrValue.toDoubleOrNull() ?: 0.0) < 1.0)) {
            return true
        } else {
            showToast(requireContext(), Utils.localizedString("kPleaseEnteProtimeINR"))
        }
        return false
    }

    // True when any field differs from the values loaded for editing
    private fun validateFurther(): Boolean {
        // The date is compared through its displayed text, so re-picking the same formatted time
        // counts as unchanged.
        return !(vdINRValue == binding.etInrValue.text.toString() && vdNotes == binding.etNotes.text.toString() && vdDateTime == binding.tvDateTime.text.toString())
    }

    private fun setProtimeINRData() {
        if (!viewModel.updateMode) {
            // Add mode starts a fresh item. Update mode edits the loaded item in place, so fields
            // not set below carry over.
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        // With no picked or loaded time, the current moment is saved.
        val dateTime = (viewModel.timeMillis ?: (System.currentTimeMillis()))
        viewModel.vitalListItem?.apply {
            userID = activityViewModel.userId
            vitalTypeID = 15
            vitalDate = dateTime.toString()
            val notes = binding.etNotes.text.toString()
            // The INR text passes through invalidateDecimal before being stored alongside the
            // notes and loginUserId.
            setProtimeINRData(
                notes,
                Utils.invalidateDecimal(binding.etInrValue.text.toString()),
                activityViewModel.loginUserId,
            )
        }
    }

    private fun setObserve() {
        // Any emitted response closes the screen; its content is not inspected here.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The pair's two values are passed straight to showProgress.
            showProgress(it.first, it.second)
        }
    }
}
