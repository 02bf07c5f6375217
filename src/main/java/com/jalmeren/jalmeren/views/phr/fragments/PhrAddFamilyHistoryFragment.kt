/*
 * Lets the user enter, view or edit one family-history entry and posts it as a vital record
 * through PhrVitalsViewModel. onCreateView reads the navigation arguments into updateMode and
 * purpose. onViewCreated then sets the labels, fills the fields from the record the view model
 * already holds when it has an ID, starts observing the post and loading LiveData, and locks the
 * fields when purpose is "FOR_VIEW". Relationship and region come from fixed lists through a
 * picker dialog, and dates come from a date picker. Save validates the fields, builds or updates
 * the record, and posts it; the post response then navigates back.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddFamilyHistoryBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBinding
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

/**
 * Hilt injects engine before use, and the fragment reads the stored record from the
 * fragment-scoped view model.
 */
@AndroidEntryPoint
class PhrAddFamilyHistoryFragment : Hilt_PhrAddFamilyHistoryFragment() {

    /**
     * Its clinicDateFormat formats the dates picked in the date pickers; it is read only inside
     * click callbacks, after injection.
     */
    @Inject
    lateinit var engine: Engine

    /**
     * Options for the region picker; the chosen string is written into the field as it stands and
     * is saved from there.
     */
    private val regionsOfOriginList = arrayOf(
            "Africa",
            "Asia",
            "Australia",
            "Middle East",
            "North America",
            "Northern Europe",
            "Pacific Islands",
            "South America",
            "Southern Europe"
    )
    /**
     * Relationship picker options; the picker position indexes straight into this array, so the
     * order decides which entry a position selects.
     */
    private val relationshipsList = arrayOf(
            "Aunt",
            "Aunt(maternal)",
            "Aunt(paternal)",
            "Brother",
            "Cousin",
            "Cousin(first)",
            "Cousin(second)",
            "Daughter",
            "Father",
            "Friend",
            "GrandDaughter",
            "Grandfather",
            " Grandfather (maternal)",
            "Grandfather(paternal)",
            "Grandmother",
            "Grandmother (maternal)",
            "Grandmother (paternal)",
            "Grandson",
            "Guardian",
            "Mother",
            "Nephew",
            "Niece",
            "Other Relative",
            "Sister",
            "Son",
            "Spouse",
            "Uncle",
            "Uncle (maternal)",
            "Uncle (paternal)"
    )
    /**
     * Read by updateClickListeners; it is set to true for every purpose except "FOR_VIEW".
     */
    private var isRelationshipClickable = false
    private var updateMode = false
    private lateinit var binding: FragmentPhrAddFamilyHistoryBinding
    /**
     * Taken when the fragment object is created and saved as vitalDate, as a string of epoch
     * milliseconds.
     */
    private var dateStamp: Long = System.currentTimeMillis()
    /**
     * Activity-scoped, so userId is shared across screens; viewModel below is fragment-scoped and
     * holds the record being shown or edited.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    private val viewModel: PhrVitalsViewModel by viewModels()
    /**
     * Values taken from the stored extra data, used only to fill the fields; saving reads the
     * fields directly.
     */
    private var relativeName = ""
    private var relationShip = ""
    private var conditions = ""
    private var dateOfBirth = ""
    private var dateOfDeath = ""
    private var regionOfOrigin = ""
    private var notes = ""
    private var purpose = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhrAddFamilyHistoryBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // getBoolean returns false when the key is absent; a "FOR_EDIT" purpose below can then
        // turn update mode on, but never off.
        arguments?.let { bundle ->
            updateMode = bundle.getBoolean("UPDATE_FAMILY_HISTORY")
        }

        // purpose stays empty when no argument is given, and setAction treats that as editable.
        arguments?.getString("NAVIGATE_FOR")?.let {
            purpose = it
            if (purpose == "FOR_EDIT")
                updateMode = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocalizedText()
        setObserver()
        setAction()
    }

    private fun setAction() {

        // In view mode the fields cannot take focus, the date listeners also check purpose so no
        // picker opens, Save is hidden and Cancel is shown so the user can leave.
        if (purpose == "FOR_VIEW") {
            binding.etRelativeName.isFocusable = false
            binding.etRelationship.isFocusable = false
            binding.etCondition.isFocusable = false
            binding.etDateOfDeath.isFocusable = false
            binding.etDateOfBirth.isFocusable = false
            binding.etRegionOfOrigin.isFocusable = false
            binding.etNotes.isFocusable = false

            binding.tvSave.manageVisibility(false)
            binding.tvCancel.manageVisibility(true)
        } else {
            // Any purpose other than "FOR_VIEW" enables both picker dialogs.
            isRelationshipClickable = true
            isRegionOfOriginClickable = true
        }

        updateClickListeners()

    }

    private var isRegionOfOriginClickable = false

    /**
     * Sets or clears the two picker listeners from the flags, replacing any listener attached to
     * these fields before this runs, so in view mode tapping them does nothing.
     */
    private fun updateClickListeners() {
        if (isRelationshipClickable) {
            binding.etRelationship.setOnClickListener {
                showDialog(relationshipsList, binding.etRelationship, "kRelationship2")
            }
        } else binding.etRelationship.setOnClickListener(null)
        if (isRegionOfOriginClickable) {
            binding.etRegionOfOrigin.setOnClickListener {
                showDialog(regionsOfOriginList, binding.etRegionOfOrigin, "kRegionofOrigin")
            }
        } else binding.etRegionOfOrigin.setOnClickListener(null)
    }

    /**
     * Turns both pickers on and reattaches their listeners, whatever item is passed.
     */
    private fun addItemToList(item: String) {
        isRelationshipClickable = true
        isRegionOfOriginClickable = true
        updateClickListeners()

    }


    /**
     * Wires every input. Each date field opens a picker that allows only past dates; the picked
     * milliseconds are formatted in UTC with the clinic format and written into that field.
     */
    override fun setOnClickListener() {
        binding.etDateOfBirth.setOnClickListener {
            if (purpose != "FOR_VIEW")
                Utils.launchDatePicker(
                    childFragmentManager,
                    "kDateDelivered",
                    isBackward = true,
                    negativeButtonListener = {
                    },
                    positiveButtonListener = { milliSeconds ->
                        convertLongToDateString(binding.etDateOfBirth, milliSeconds, engine.clinicDateFormat, "UTC")
                    })
        }
        binding.etDateOfDeath.setOnClickListener {
            if (purpose != "FOR_VIEW")
                Utils.launchDatePicker(
                    childFragmentManager,
                    "kDateDelivered",
                    isBackward = true,
                    negativeButtonListener = {
                    },
                    positiveButtonListener = { milliSeconds ->
                        convertLongToDateString(binding.etDateOfDeath, milliSeconds, engine.clinicDateFormat, "UTC")
                    })
        }

        // Saves only when validate passes; on failure validate has already shown a toast.
        binding.tvSave.setOnClickListener {
            if (validate())
                manageSave()
        }
        binding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        // These attach the picker listeners unconditionally; updateClickListeners is what clears
        // them in view mode.
        binding.etRegionOfOrigin.setOnClickListener {
            showDialog(regionsOfOriginList, binding.etRegionOfOrigin, "kRegionofOrigin")
        }
        binding.etRelationship.setOnClickListener {
            showDialog(relationshipsList, binding.etRelationship, "kRelationship2")
        }
    }


    private fun setLocalizedText() {
        // The colour resource is chosen by string comparison: exactly "true" selects the custom
        // colour, and any other value gives white.
        val customTextColor =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white

        binding.tvPageTitle.text("kNewRelation")
        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), customTextColor))
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), customTextColor))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), customTextColor))
        binding.tvDateOfBirth.text("kMsgDob")
        binding.tvDateOfDeath.text("kDateOfDeath")
        binding.tvNotes.text("kTextNotes")
        binding.tvRelationship.text("kRelationship2")
        binding.tvRelativeName.text("kRelativeName2")
        binding.tvCondition.text("kConditions2")
        binding.tvRegionOfOrigin.text("kRegionofOrigin")
        binding.etRelativeName.hint("kHintOptional")
        binding.etCondition.hint("kHealthyDiabetic")
        // A record counts as existing only when vitalID is non-null; otherwise the fields stay
        // empty and only hints are shown.
        if (viewModel.vitalItemModel?.vitalID != null) {
            // Existing record: fill the fields from its stored extra data, keeping current values for missing keys
            val extraData = viewModel.vitalItemModel?.vitalData?.let { Utils.toExtraData(it) }
            extraData?.getFromExtraData("relativeName")?.let { relativeName = it }
            binding.etRelativeName.setText(relativeName)
            extraData?.getFromExtraData("relationship")?.let { relationShip = it }
            binding.etRelationship.setText(relationShip)
            extraData?.getFromExtraData("condition")?.let { conditions = it }
            binding.etCondition.setText(conditions)
            extraData?.getFromExtraData("dateOfBirth")?.let { dateOfBirth = it }
            binding.etDateOfBirth.setText(dateOfBirth)
            extraData?.getFromExtraData("dateOfDeath")?.let { dateOfDeath = it }
            binding.etDateOfDeath.setText(dateOfDeath)
            extraData?.getFromExtraData("regionOfOrigin")?.let { regionOfOrigin = it }
            binding.etRegionOfOrigin.setText(regionOfOrigin)
            // Notes are stored under the key "N".
            extraData?.getFromExtraData("N")?.let { notes = it }
            binding.etNotes.setText(notes)
        } else {
            binding.etRelativeName.hint("kHintOptional")
            binding.etCondition.hint("kHealthyDiabetic")
            // The hint only shows a format; the text actually written comes from
            // engine.clinicDateFormat.
            binding.etDateOfBirth.hint("MM/dd/yyyy")
            binding.etDateOfDeath.hint("MM/dd/yyyy")
        }


    }

    private fun setObserver() {
        // Any post response navigates back, whatever its content; each loading pair is passed to
        // showProgress.
        viewModel.getPostVitalResponse().observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }
    }

    /**
     * addFamilyHistory must run first so that the record exists and carries a userID; nothing is
     * posted if the record or its userID is null, for example when phrMainViewModel.userId is
     * null.
     */
    private fun manageSave() {
        addFamilyHistory()
        viewModel.vitalItemModel?.let { vitalItemModel ->
            vitalItemModel.userID?.let {
                viewModel.postVital(vitalItemModel, Utils.localizedString("kSaving"), updateMode)
            }
        }
    }

    private fun addFamilyHistory() {
        // A new entry replaces whatever record the view model held; in update mode the loaded
        // record is edited in place and keeps its ID.
        if (!updateMode) {
            viewModel.vitalItemModel = VitalListModel.VitalsList()
        }
        viewModel.vitalItemModel?.userID = phrMainViewModel.userId
        // vitalDate is the fragment creation time, not the date of birth; the fixed type ID 12 is
        // set on every save.
        viewModel.vitalItemModel?.vitalDate = dateStamp.toString()
        viewModel.vitalItemModel?.vitalTypeID = 12
        // Reads the current field text, so edits made after loading are saved; empty optional
        // fields are saved as empty strings.
        viewModel.vitalItemModel?.setFamilyHistoryData(
                binding.etCondition.text.toString(),
                binding.etRelativeName.text.toString(),
                binding.etNotes.text.toString(),
                binding.etRelationship.text.toString(),
                binding.etDateOfDeath.text.toString(),
                binding.etRegionOfOrigin.text.toString(),
                binding.etDateOfBirth.text.toString()
        )
    }

    private fun validate(): Boolean {
        // Checks run in order, and the first failure shows a toast and returns false. For example,
        // with both relationship and condition empty, only the relationship message appears; notes
        // of 211 characters fail, while 210 pass.
        when {
            TextUtils.isEmpty(binding.etRelationship.text) -> {
                showToast(
                        requireContext(),
                        Utils.localizedString("kRelationshipRequired")
                )
            }
            TextUtils.isEmpty(binding.etCondition.text) -> {
                showToast(
                        requireContext(),
                        Utils.localizedString("kConditionRequired")
                )
            }
            TextUtils.isEmpty(binding.etDateOfBirth.text) -> {
                showToast(
                        requireContext(),
                        Utils.localizedString("kDateOfBirthRequired")
                )
            }
            // Notes are limited to 210 characters
            (binding.etNotes.text?.length ?: 0) > 210 -> {
                showToast(
                        requireContext(),
                        Utils.localizedString("kDateIsRequired")
                )
            }
            else -> return true
        }
        return false
    }

    /**
     * Builds a dialog that cannot be cancelled, with a number picker over options. selectedPos
     * starts at 0, so pressing Done without scrolling writes the first option, for example
     * "Africa" for region.
     */
    private fun showDialog(options: Array<String>, view: AppCompatTextView, localizedText: String) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding: LayoutNumberPickerBinding = LayoutNumberPickerBinding.inflate(layoutInflater)
        var selectedPos = 0

        builder.setTitle(Utils.localizedString(localizedText))
        builder.setCancelable(false)
        Utils.numberPicker(values = options, np = dialogBinding.np, onChanged = { _: String, position: Int ->
            selectedPos = position
        })


        // Writes the chosen option into the target field; Cancel closes the dialog and leaves the
        // field unchanged.
        builder.setPositiveButton(Utils.localizedString("kTextDone")) { _: DialogInterface, _: Int ->
            view.setText(options[selectedPos])
        }
        builder.setNegativeButton(Utils.localizedString("kCancel")) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }

        builder.setView(dialogBinding.root)
        builder.show()

    }
}
