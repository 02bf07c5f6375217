/*
 * Lets the user add a medication to, or edit one in, a personal health record, and sends it
 * through PhrMedicationsViewModel. The record arrives as JSON under the "kUrl" argument, is filled
 * in from a search result or a typed name, and is then completed from the form fields on save. The
 * shared flags Constants.IS_ADD_PURPOSE (add versus edit) and Constants.DRUG_INTERACTION_STATUS
 * steer the flow. In add mode a drug-interaction check runs first: an empty result or an error
 * saves directly, while found interactions open the interaction screen. Observers registered in
 * onViewCreated react to each view-model result and end the flow by navigating up.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.commonApiPackage.CommonSystemUpdateUsage
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddMedicationBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutEditTextBinding
import com.jalmeren.jalmeren.retrofit.MedicationList
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrMedicationsViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@AndroidEntryPoint
class PhrAddMedicationFragment : Hilt_PhrAddMedicationFragment() {
    @Inject
    lateinit var engine: Engine
    private val viewModel: PhrMedicationsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    /**
     * Name and strength of the drug picked through search; strengthValue is also written into the
     * extraData JSON on save.
     */
    private var medicationName: String = ""
    private var strengthValue: String = ""
    private var drugName: String = ""
    private var batch1: ArrayList<MedicationList> = ArrayList()
    /**
     * Set when a drug is picked by search or typed in; add mode refuses to save while it is false.
     */
    private var hasSelectedDrug = false

    /**
     * Copied from the parsed argument, but edit saves take their id from Constants.MEDICATION_ID
     * instead.
     */
    private var medicationID: Int? = null

    /**
     * The record being built; it is replaced whenever a new drug is chosen, so fields set on an
     * earlier choice do not carry over.
     */
    private var medicationList: MedicationList? = null

    private lateinit var binding: FragmentPhrAddMedicationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrAddMedicationBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val gson = Gson()
        // A missing "kUrl" argument leaves medicationList null, as in a fresh add.
        medicationList = gson.fromJson(
            arguments?.getString("kUrl"),
            MedicationList::class.java
        )
        medicationID = medicationList?.medicationID

        // Runs on every view creation, so returning to this screen applies whatever interaction
        // status is current at that moment.
        manageInteractionStatus()

        return binding.root
    }

    /**
     * Status 1 saves the view model's pending record, and 0 closes the screen. Any other value,
     * such as the -1 set in onDestroy, does nothing.
     */
    private fun manageInteractionStatus() {

        if (Constants.DRUG_INTERACTION_STATUS == 1) {
            viewModel.medicationList?.let {
                viewModel.addMedication(it, activityViewModel.userId)
            }
        } else if (Constants.DRUG_INTERACTION_STATUS == 0) {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()

        // The setCustomColor resource is compared as the literal string "true"; any other value
        // falls back to white text.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }

        binding.tvSelectMedication.hint = Utils.localizedString("kTextSelectMedicine")
        binding.etDosage.hint = Utils.localizedString("kTextDosage")
        binding.etNotes.hint = Utils.localizedString("kHintAddMedicationNotes")
        binding.etRxNumber.hint = Utils.localizedString("kTextRXNumber")
        if (!Constants.IS_ADD_PURPOSE) {
            binding.tvTitle.text = Utils.localizedString("kEditMedication")
        } else {
            binding.tvTitle.text = Utils.localizedString("kTitleAddMedication")
        }
        binding.tvCancel.text = Utils.localizedString("kCancel")
        binding.tvSave.text = Utils.localizedString("kSave")

        binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))

        // In edit mode the form is prefilled from the parsed argument record.
        if (!Constants.IS_ADD_PURPOSE) {
            medicationList?.let {
                viewModel.updateFields(it)
            }
        }
    }

    private fun setObserver() {
        // Builds a fresh record from the looked-up product. Inside apply, bare names such as
        // drugName resolve to the record, so the fragment's own fields need the this@ qualifier.
        viewModel.drugDetailsResponse.observe(viewLifecycleOwner) { response ->
            medicationList = MedicationList()
            medicationList!!.apply {
                // The numeric product id is stored as its string form.
                packageID = response.item.lexiGenProductId.toString()
                packageName = response.item.genericProductName
                drugName = response.item.genericProductName
                drugID = response.item.lexiGenDrugId
                ndc = response.item.ndc
                this@PhrAddMedicationFragment.medicationName = response.item.genericProductName
                strengthValue = response.item.strength
                // The label prefers the view model's phrDrugName and uses the product's
                // displayName only when that is null.
                this@PhrAddMedicationFragment.drugName = viewModel.phrDrugName
                    ?: response.item.displayName
            }
            // Entries are only appended to batch1 here.
            batch1.add(medicationList!!)

            binding.apply {
                // The label joins name and strength with three spaces, e.g. "Aspirin   81 mg".
                tvSelectMedication.text =
                    this@PhrAddMedicationFragment.drugName + "   " + strengthValue
                hasSelectedDrug = true
            }
        }

        // A lookup starts only when the signal is non-blank and the dosage modal has both a name
        // and a doze.
        viewModel.fromFragment.observe(viewLifecycleOwner) { s ->
            if (!s.isNullOrBlank() && viewModel.medicineDosageModal != null) {
                viewModel.medicineDosageModal?.name?.let {
                    viewModel.medicineDosageModal?.doze?.let { it1 ->
                        viewModel.getDrugDetails(
                            it, it1,
                            activityViewModel.userId
                        )
                    }
                }
            }
        }
        viewModel.addResponse.observe(viewLifecycleOwner) {
            requireContext().showToast(Utils.localizedString("kAddedSuccessfully"))
            findNavController().navigateUp()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { (b, s) ->
            showProgress(b, s)
        }

        // The incoming message is ignored and replaced by an add or update text chosen from the
        // current mode.
        viewModel.isAddingLoading.observe(viewLifecycleOwner) { (b, s) ->
            if (Constants.IS_ADD_PURPOSE) {
                showProgress(b, Utils.localizedString("kLoaderAddingDrug"))
            } else {
                showProgress(b, Utils.localizedString("kLoaderUpdatingDrug"))
            }
        }

        viewModel.userInteractionResponse.observe(viewLifecycleOwner) {
            // Only an empty list counts as no interactions. A null list fails the == true test and
            // goes to the interaction screen.
            if (it.userDrugInteractionsList?.isEmpty() == true) {
                medicationList?.let { it1 ->
                    viewModel.addMedication(
                        it1, activityViewModel.userId
                    )
                }
            } else {
                findNavController()
                    .navigate(
                        R.id.action_phrAddMedicationFragment_to_phrUserDrugInteractionFragment,
                        bundleOf("USER_INTERACTIONS" to it)
                    )
            }
        }

        // If the interaction check fails, the medication is still saved.
        viewModel.userInteractionError.observe(viewLifecycleOwner) {
            medicationList?.let { it1 -> viewModel.addMedication(it1, activityViewModel.userId) }
        }
    }

    override fun setOnClickListener() {
        binding.apply {
            // The USER_DEFINED argument wins over BY_SEARCH. With neither set, the user picks from
            // a dialog.
            tvSelectMedication.setOnClickListener {
                when {
                    arguments?.getBoolean("USER_DEFINED") == true -> {
                        manageBySelection(1)
                    }

                    arguments?.getBoolean("BY_SEARCH") == true -> {
                        manageBySelection(0)
                    }

                    else -> {
                        showOptionsDialog()
                    }
                }
            }
            // manageSave runs first. The usage update then runs on every tap, even when validation
            // stops the save.
            tvSave.setOnClickListener {
                manageSave()

                val serviceHandler = ServiceHandler(requireContext())
                val commonSystemUpdateUsage = CommonSystemUpdateUsage(
                    Engine.getInstance().user_iD, serviceHandler
                )
                commonSystemUpdateUsage.systemUpdateUsage()

            }
            tvCancel.setOnClickListener {
                findNavController().navigateUp()
                // The add flag is cleared only after navigating up.
                Constants.IS_ADD_PURPOSE = false
            }
        }
    }

    /**
     * saveMedication runs first so that the record holds the current form values before it is
     * checked or sent.
     */
    private fun manageSave() {
        saveMedication()
        if (Constants.IS_ADD_PURPOSE) {
            // drugName was just set to the label text, so this also rejects an empty label. The
            // interaction check then reads the view model's medicationList, not the fragment's
            // copy.
            if (hasSelectedDrug && !medicationList?.drugName.isNullOrEmpty()) {
                viewModel.medicationList?.let {
                    viewModel.getUserDrugInteraction(
                        activityViewModel.userId,
                        it.drugID,
                        com.jalmeren.jalmeren.views.phr.Utils.localizedString("kLoaderCheckingInteractions")
                    )
                }
            } else {
                requireContext().showToast(Utils.localizedString("kAlertPlsSelectADrug"), 0)
            }
        } else {
            // Edits are saved straight away, with no interaction check, and only when the
            // medication label is not empty.
            val selectMed = binding.tvSelectMedication.text.toString()
            if (selectMed.length > 0) {
                medicationList?.let {
                    viewModel.addMedication(
                        it,
                        activityViewModel.userId
                    )
                }
            }
        }
    }

    private fun saveMedication() {
        val selectMed: String = if (binding.tvSelectMedication.text.toString().length > 0)
            binding.tvSelectMedication.text.toString() else ""

        // Ensures there is always a record to fill, even when no drug was chosen and no argument
        // was given.
        if (medicationList == null) {
            medicationList = MedicationList()
        }

        val reminders = "{}"
        // extraData is a JSON object string holding rx, dateEntered, sourceName, sourceID (always
        // 0), strength and name.
        val criteriaObject = JSONObject()
        try {
            criteriaObject.put("rx", binding.etRxNumber.text.toString())
            criteriaObject.put(
                "dateEntered",
                Utils.getCurrentDate()
            )
            criteriaObject.put("sourceName", engine.user_Names)
            criteriaObject.put("sourceID", 0)
            criteriaObject.put("strength", strengthValue)
            criteriaObject.put("name", selectMed)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        medicationList?.apply {
            if (!Constants.IS_ADD_PURPOSE) {
                // edit mode
                medicationID = Constants.MEDICATION_ID
            }
            drugName = selectMed
            // A missing NDC becomes "-1", which also serves as the package id.
            packageID = ndc.isNotNullOrNotEmpty()
            packageName = selectMed
            // A typed name already carries drugID "-1". A null, empty or "null" id is normalised
            // the same way.
            drugID = drugID.isNotNullOrNotEmpty()
            notes = binding.etNotes.text.toString()
            dosage = binding.etDosage.text.toString()
            this.reminders = reminders
            extraData = criteriaObject.toString()
        }

        medicationList?.let {
            // The completed record is handed to the view model before any save or check begins.
            viewModel.backupMedication(it)
        }

    }

    /**
     * Maps null, "" and the literal text "null" to "-1"; any other value is returned unchanged.
     * For example, null gives "-1" and "123" gives "123".
     */
    private fun String?.isNotNullOrNotEmpty(): String {
        return if (this.isNullOrEmpty() || this == "null") "-1" else this
    }

    private fun showOptionsDialog() {
        // Search is offered only when ePrescriptionType is 1. Then row 0 is search and row 1 is
        // user-defined.
        val array = if (engine.ePrescriptionType == 1) arrayOf(
            Utils.localizedString("kTextSearch"),
            Utils.localizedString("kTextUserDefined")
        ) else arrayOf(Utils.localizedString("kTextUserDefined"))
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(Utils.localizedString("kSelectType"))
            .setCancelable(true)
            .setItems(array) { _, i ->
                // Without search, the only row (0) is the user-defined entry.
                manageBySelection(if (array.size == 1) 1 else i)
            }
            .setNegativeButton(Utils.localizedString("kCancel")) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * 0 opens the search screen and 1 asks for a typed name; other values do nothing.
     */
    private fun manageBySelection(which: Int) {
        when (which) {
            0 -> findNavController().navigate(R.id.action_phrAddMedicationFragment_to_phrSearchFragment)
            1 -> textInputDialog()
        }
    }

    private fun textInputDialog() {
        val alertDialog = AlertDialog.Builder(requireContext())
        val dialogBinding = LayoutEditTextBinding.inflate(layoutInflater)
        val editText = dialogBinding.etDialog
        editText.hint = Utils.localizedString("kHintEnterMedicationName")
        alertDialog.setTitle(Utils.localizedString("kTitleSelectMedicationName"))
        // Not cancelable by touching outside, so it closes only through Done or Cancel.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(Utils.localizedString("kTextDone")) { _, _ ->
            binding.apply {
                tvSelectMedication.text = editText.text
                hasSelectedDrug = true
                // A typed name creates a bare record with only the name and drugID "-1",
                // discarding any earlier search result.
                medicationList = MedicationList().apply {
                    drugName = tvSelectMedication.text.toString()
                }
                medicationList?.drugID = "-1"
            }
        }
        alertDialog.setNegativeButton(
            Utils.localizedString("kCancel")
        ) { dialog, which -> dialog.dismiss() }
        alertDialog.setView(dialogBinding.root)
        alertDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared status so that a later instance does not act on a stale interaction
        // result in manageInteractionStatus.
        Constants.DRUG_INTERACTION_STATUS = -1
    }

}
