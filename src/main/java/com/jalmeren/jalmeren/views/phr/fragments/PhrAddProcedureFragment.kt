/*
 * Drives one screen for adding, editing or viewing a procedure record, which is stored as a vital
 * entry with condition, procedure, date, physician, hospital, length of stay and notes.
 * onCreateView reads the navigation arguments into purpose and updateMode. onViewCreated then
 * fills labels and prefills the fields from the view model's current vitalItemModel. It also locks
 * the fields in view mode and starts observing post results and loading state. On save, the
 * required fields are checked and, when editing, compared against the prefilled snapshot. The
 * shared vitalItemModel is then filled from the fields and posted, and any post response navigates
 * back.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddProcedureBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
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
class PhrAddProcedureFragment : Hilt_PhrAddProcedureFragment() {

    lateinit var binding: FragmentPhrAddProcedureBinding

    @Inject
    lateinit var engine: Engine

    private val viewModel by viewModels<PhrVitalsViewModel>()
    private val activityViewModel by activityViewModels<PhrViewModel>()

    /**
     * Holds the NAVIGATE_FOR argument. "FOR_EDIT" turns on updateMode and "FOR_VIEW" makes the
     * screen read-only. Any other value, including the empty default, behaves as add mode.
     */
    private var purpose = ""
    private var screenTitle: String? = null
    private var updateMode = false

    /**
     * Snapshot of the stored values that were loaded into the fields in setLocalized, which
     * validateFurther compares against. They stay empty when the model has no vitalID.
     */
    private var vdCondition: String = ""
    private var vdProcedure: String = ""
    private var vdDate: String = ""
    private var vdPhysician: String = ""
    private var vdHospital: String = ""
    private var vdLengthStay: String = ""
    private var vdN: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrAddProcedureBinding.inflate(inflater)
        // When the argument is absent, purpose stays empty, so the screen opens in add mode.
        arguments?.getString("NAVIGATE_FOR")?.let {
            purpose = it
        }
        // A null title makes setLocalized fall back to the kNewProcedure key.
        screenTitle = arguments?.getString("PROCEDURE_TITLE")

        if (purpose == "FOR_EDIT")
            updateMode = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this

        setLocalized()
        setAction()
        setObserve()
    }

    private fun setObserve() {
        // Navigation back happens on any emitted response, without inspecting its content.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }
    }

    private fun setLocalized() {

        // Only the exact string "true" in this resource selects the custom color. Any other value
        // gives white for the title, Save and Cancel.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }

        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")
        binding.tvDateTitle.text("kDate")
        binding.tvBriefNotesTitle.text("kTextNotes")

        binding.tvPageTitle.text(screenTitle ?: "kNewProcedure")
        binding.tvPageTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )
        binding.tvSave.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )
        binding.tvCancel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )

        binding.tvConditionTitle.text("kConditionSmall")
        binding.tvProcedureTitle.text("kProcedure")
        binding.tvPhysicianTitle.text("kPhysician")
        binding.tvHospitalTitle.text("kHospitalClinic")
        binding.tvLengthTitle.text("kLengthOfStay2")

        // Prefill depends on vitalID, not on purpose. A model loaded with an ID fills the fields
        // even in add mode, while a model without one shows hints instead.
        val data = viewModel.vitalItemModel
        var extraData: Map<String, Any>? = null
        if (data?.vitalID != null) {
            // Extras are parsed from vitalData. A missing key leaves the matching vd field empty
            // rather than null.
            extraData = viewModel.vitalItemModel?.vitalData?.let { Utils.toExtraData(it) }

            extraData?.getFromExtraData("condition")?.let {
                vdCondition = it
            }
            extraData?.getFromExtraData("procedure")?.let {
                vdProcedure = it
            }
            extraData?.getFromExtraData("date")?.let {
                vdDate = it
            }
            extraData?.getFromExtraData("physician")?.let {
                vdPhysician = it
            }
            extraData?.getFromExtraData("hospital")?.let {
                vdHospital = it
            }
            extraData?.getFromExtraData("lengthOfStay")?.let {
                vdLengthStay = it
            }
            // The "N" key carries the notes text.
            extraData?.getFromExtraData("N")?.let {
                vdN = it
            }

            binding.etCondition.setText(vdCondition)
            binding.etProcedure.setText(vdProcedure)
            binding.tvDate.setText(vdDate)
            binding.etPhysician.setText(vdPhysician)
            binding.etHospital.setText(vdHospital)
            binding.etLength.setText(vdLengthStay)
            binding.etNotes.setText(vdN)
        } else {
            binding.etCondition.hint("kBrokenBone")
            binding.tvDate.hint("kTextTapToChooseADate")
            binding.etNotes.hint("kNotesInBrief")
        }


    }

    private fun setAction() {
        // Only the EditTexts are locked here. tvDate stays clickable, and its handler checks
        // purpose itself to skip the picker.
        if (purpose == "FOR_VIEW") {

            binding.etCondition.isFocusable = false
            binding.etProcedure.isFocusable = false
            binding.etPhysician.isFocusable = false
            binding.etHospital.isFocusable = false
            binding.etLength.isFocusable = false
            binding.etNotes.isFocusable = false

            binding.tvSave.manageVisibility(false)
            binding.tvCancel.manageVisibility(false)
            binding.ivCancel.manageVisibility(true)
        }
    }

    override fun setOnClickListener() {
        binding.tvDate.setOnClickListener {
            if (purpose != "FOR_VIEW") {
                // The picked time is formatted in UTC with the clinic date format and written into
                // tvDate, which is the text validate and setProcedureData read.
                Utils.launchDatePicker(
                    childFragmentManager, "kDateDelivered", true, negativeButtonListener = {}
                ) { time ->
                    binding.tvDate.convertLongToDateString(time, engine.clinicDateFormat, "UTC")
                }
            }
        }

        // In update mode an unchanged form navigates back without posting. A new record is posted
        // as soon as the required fields pass.
        binding.tvSave.setOnClickListener {
            if (validate()) {
                if (updateMode) {
                    if (validateFurther())
                        manageSave()
                    else findNavController().navigateUp()
                } else
                    manageSave()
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
     * The model is filled before the check, so the post happens only if getUserId() gave a
     * non-null userID. Otherwise nothing is sent and the screen stays open.
     */
    private fun manageSave() {
        addImmunizations()

        viewModel.vitalItemModel?.let {
            it.userID?.let { _ ->
                viewModel.postVital(
                    it, Utils.localizedString("kSaving"), updateMode
                )
            }
        }
    }

    private fun addImmunizations() {
        // Add mode replaces the model with a fresh VitalsList, while update mode keeps the loaded
        // one so its ID and other data carry into the update. Both then get the current time in
        // milliseconds as vitalDate and type ID 11.
        if (!updateMode)
            viewModel.vitalItemModel = VitalListModel.VitalsList()
        viewModel.vitalItemModel?.userID = activityViewModel.getUserId()
        viewModel.vitalItemModel?.vitalDate = System.currentTimeMillis().toString()
        viewModel.vitalItemModel?.vitalTypeID = "11".toInt()

        // The arguments are in the order condition, physician, length, notes, hospital, date,
        // procedure, not the on-screen order. Reordering them would store values under the wrong
        // fields.
        viewModel.vitalItemModel?.setProcedureData(
            binding.etCondition.text.toString(),
            binding.etPhysician.text.toString(),
            binding.etLength.text.toString(),
            binding.etNotes.text.toString(),
            binding.etHospital.text.toString(),
            binding.tvDate.text.toString(),
            binding.etProcedure.text.toString(),
        )
    }

    /**
     * Checks run in order and stop at the first empty field, so only one toast shows. For example,
     * empty condition and date report only the condition.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(binding.etCondition.text)) {
            showToast(requireContext(), Utils.localizedString("kConditionisrequired"))
            return false
        }
        if (TextUtils.isEmpty(binding.etProcedure.text)) {
            showToast(requireContext(), Utils.localizedString("kProcedureisrequired"))
            return false
        }
        if (TextUtils.isEmpty(binding.tvDate.text)) {
            showToast(requireContext(), Utils.localizedString("kDateIsRequired"))
            return false
        }
        return true
    }

    /**
     * Returns true as soon as any field's text differs from its snapshot, and compares exact
     * strings. For example, snapshot hospital "City" against field text "City " counts as a
     * change, while identical text in every field returns false.
     */
    private fun validateFurther(): Boolean {
        return if (vdCondition != binding.etCondition.text.toString()) {
            true
        } else if (vdProcedure != binding.etProcedure.text.toString()) {
            true
        } else if (vdDate != binding.tvDate.text.toString()) {
            true
        } else if (vdPhysician != binding.etPhysician.text.toString()) {
            true
        } else if (vdHospital != binding.etHospital.text.toString()) {
            true
        } else vdLengthStay != binding.etLength.text.toString() || vdN != binding.etNotes.text.toString()
    }

}
