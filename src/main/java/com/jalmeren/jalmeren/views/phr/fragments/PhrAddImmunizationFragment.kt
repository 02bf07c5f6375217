/*
 * Shows a form for adding, editing or viewing one immunization record, and saves it through
 * PhrVitalsViewModel. The NAVIGATE_FOR argument picks the mode: FOR_EDIT turns on update mode, and
 * FOR_VIEW makes the fields read-only and swaps Save and Cancel for a close icon. If the view
 * model already holds a record with a vitalID, that record's extra data fills the form, and the
 * loaded values are kept for comparison. Saving validates the form, fills the view model's record
 * from the fields and posts it; the post-response observer then navigates back.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddImmunizationBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.convertLongToDateString
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.hint
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrAddImmunizationFragment : Hilt_PhrAddImmunizationFragment() {

    private lateinit var binding: FragmentPhrAddImmunizationBinding
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    /**
     * Stays empty in plain add mode; only "FOR_EDIT" and "FOR_VIEW" change behaviour.
     */
    private var purpose: String = ""
    /**
     * These four hold the values loaded from an existing record, or stay empty when a key is
     * missing. validateFurther compares the current field text against them, so they must keep
     * their loaded values.
     */
    private var vdType: String = ""
    private var vdDate: String = ""
    private var vdSeqNumber: String = ""
    private var vdN: String = ""
    private var updateMode: Boolean = false
    private var screenTitle: String? = null

    @Inject
    lateinit var engine: Engine


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrAddImmunizationBinding.inflate(inflater)
        binding.lifecycleOwner = this@PhrAddImmunizationFragment
        // Read here so that purpose and updateMode are already set when onViewCreated calls
        // setLocalizedText and setAction.
        arguments?.let { args -> args.getString("NAVIGATE_FOR")?.let { purpose = it } }
        screenTitle = arguments?.getString("IMMUNIZATION_TITLE")
        if (purpose == "FOR_EDIT") {
            updateMode = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are prefilled first, so setAction only has to lock them in view mode.
        setLocalizedText()
        setObserver()
        setAction()
    }

    private fun setAction() {
        if (purpose == "FOR_VIEW") {
            binding.etTitle.isFocusable = false
            binding.etSequence.isFocusable = false
            binding.etNotes.isFocusable = false

            binding.tvSave.manageVisibility(false)
            binding.tvCancel.manageVisibility(false)
            binding.ivCancel.manageVisibility(true)
        }

    }

    private fun setObserver() {

        // Any emission navigates up, whatever the response holds.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.isLoading().observe(viewLifecycleOwner) { pair: Pair<Boolean, String> ->
            showProgress(pair.first, pair.second)
        }
    }

    private fun setLocalizedText() {

        // Uses the custom text colour only when the setCustomColor string resource is exactly
        // "true"; any other value gives white.
        val colorCode =
            if (resources.getString(R.string.setCustomColor) == "true"
            ) R.color.custom_txt_color else R.color.white

        binding.tvPageTitle.text(screenTitle ?: "kNewImmunization")
        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")

        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), colorCode))

        binding.tvDateTitle.text("kDate")
        binding.tvNotesTitle.text("kType2")
        binding.tvSequenceTitle.text("kSequence2")
        binding.tvBriefNotesTitle.text("kTextNotes")

        // Prefills only a record that has a vitalID. The record's "N" entry goes into etNotes, and
        // its "type" entry goes into etTitle.
        if (viewModel.vitalItemModel?.vitalID != null) {
            val vm = viewModel.vitalItemModel
            val extraJson = vm?.vitalData?.let { Utils.toExtraData(it) }

            extraJson?.getFromExtraData("type")?.let { vdType = it }
            binding.etTitle.setText(vdType)

            extraJson?.getFromExtraData("date")?.let { vdDate = it }
            binding.tvDate.setText(vdDate)

            extraJson?.getFromExtraData("sequenceNumber")?.let { vdSeqNumber = it }
            binding.etSequence.setText(vdSeqNumber)

            extraJson?.getFromExtraData("N")?.let { vdN = it }
            binding.etNotes.setText(vdN)

        } else {
            // New records show example hints instead of values.
            binding.etTitle.hint("kChickenpox")
            binding.etSequence.hint("kIE1To3")
        }
    }

    override fun setOnClickListener() {

        binding.tvDate.setOnClickListener {
            // Ignored in view mode. A confirmed pick in milliseconds is written into tvDate in the
            // clinic date format, read as UTC.
            if (purpose != "FOR_VIEW") Utils.launchDatePicker(
                childFragmentManager, "kDateDelivered",
                true,
                negativeButtonListener = {},
                positiveButtonListener = {
                    binding.tvDate.convertLongToDateString(
                        it,
                        engine.clinicDateFormat,
                        "UTC"
                    )
                })
        }

        binding.tvSave.setOnClickListener {
            // In update mode an unchanged form is not posted. For example, if the loaded type "X",
            // date, sequence and notes all still match the fields, tapping Save just navigates up.
            if (validate()) {
                if (updateMode) {
                    if (validateFurther()) manageSave() else findNavController().navigateUp()
                } else manageSave()
            }
        }
        binding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.ivCancel.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Posts only when the record and its userID are non-null. If activityViewModel.userId is null,
     * nothing is posted and the screen stays open.
     */
    private fun manageSave() {
        addImmunizations()
        viewModel.vitalItemModel?.let {
            it.userID?.let { _ ->
                viewModel.postVital(it, Utils.localizedString("kSaving"), updateMode)
            }
        }
    }

    private fun addImmunizations() {
        // Add mode replaces any held record with a fresh one. Update mode changes the loaded
        // record in place, which keeps its vitalID.
        if (!updateMode) {
            viewModel.vitalItemModel = VitalListModel.VitalsList()
        }
        viewModel.vitalItemModel?.userID = activityViewModel.userId
        // vitalDate is always the save time in milliseconds, while the date the user picked is
        // stored in the immunization data.
        viewModel.vitalItemModel?.vitalDate = System.currentTimeMillis().toString()
        viewModel.vitalItemModel?.vitalTypeID = "10".toInt()
        viewModel.vitalItemModel?.setImmunizationData(
            binding.etTitle.text.toString(),
            binding.etSequence.text.toString(),
            binding.etNotes.text.toString(),
            binding.tvDate.text.toString()
        )
    }

    /**
     * Reports only the first failure. An empty title shows the type-required message, and the date
     * is not checked.
     */
    private fun validate(): Boolean {
        var validate = true
        if (TextUtils.isEmpty(binding.etTitle.text)) {
            showToast(requireContext(), Utils.localizedString("kTypeRequired"))
            validate = false
        } else {
            if (TextUtils.isEmpty(binding.tvDate.text)) {
                showToast(requireContext(), Utils.localizedString("kDateIsRequired"))
                validate = false
            }
        }
        return validate
    }

    /**
     * True when any of the four fields differs from its loaded value.
     */
    private fun validateFurther(): Boolean {
        return ((vdType != binding.etTitle.text.toString()) || (vdDate != binding.tvDate.text.toString()) ||
                (vdSeqNumber != binding.etSequence.text.toString())
                || (vdN != binding.etNotes.text.toString()))

    }
}
