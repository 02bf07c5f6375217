/*
 * Lets the user add a new blood glucose entry or edit an existing one, with a value, notes, a meal
 * time from a number picker, a yes/no insulin answer and an optional backdated date and time.
 * onViewCreated runs setLocalized, then setNP, then setObserve. In update mode setLocalized fills
 * the fields and sets mealFrequent to the stored meal code, which setNP needs to open the picker
 * on the right meal. Saving validates, fills viewModel.vitalListItem through setA1CData and posts
 * it. Any post response then navigates back.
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
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity.VITAL
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddBloodGlucoseBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getItemPositionByName
import com.jalmeren.jalmeren.views.phr.utils.hint
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint
class PhrAddBloodGlucoseFragment : Hilt_PhrAddBloodGlucoseFragment() {

    lateinit var binding: FragmentPhrAddBloodGlucoseBinding

    internal val viewModel: PhrVitalsViewModel by viewModels()

    /**
     * Scoped to the activity rather than this fragment; its userId becomes the owner of the saved
     * vital.
     */
    private val activityViewModel: PhrViewModel by activityViewModels()

    /**
     * Parallel to arrMealId: the label at index i stands for the code at the same index, and only
     * codes are stored.
     */
    var arrMeal = arrayOf(
        Utils.localizedString("kSkippedMeal"),
        Utils.localizedString("kBeforeBreakfast"),
        Utils.localizedString("lAfterBreakfast"),
        Utils.localizedString("kBeforeLunch"),
        Utils.localizedString("kAfterLunch"),
        Utils.localizedString("kBeforeDinner"),
        Utils.localizedString("kAfterDinner"),
        Utils.localizedString("kBeforeBedtime"),
    )
    var arrMealId = arrayOf("SM", "BB", "AB", "BL", "AL", "BD", "AD", "BX")
    /**
     * Holds a label from arrMeal for a new entry. In update mode setValuesFromData replaces it
     * with a stored code from arrMealId, and setNP reads it differently in each case.
     */
    var mealFrequent = arrMeal[0]
    /**
     * setNP sets it to the picker's opening position (the stored meal when editing), and the picker
     * then to each change.
     */
    var selectedPosition = -1

    /**
     * Stored as the string "true" or "false" in the vital data.
     */
    var tooMuchInsulin = false

    /**
     * The vd fields keep the values as loaded for editing, so validateFurther can tell whether
     * anything changed. They stay empty for a new entry.
     */
    private var vdDateTime = ""
    private var vdNotes = ""
    private var vdBloodSugarValue = ""
    private var vdBloodSugarUnit = ""
    private var vdMealType = ""
    private var vdInsulinTaken = ""

    @Inject
    lateinit var engine: Engine

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrAddBloodGlucoseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocalized()
        setNP()
        setObserve()
    }

    private fun setLocalized() {

        // The string resource works as a flag; only the exact text "true" selects the custom
        // colour.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }

        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), color))

        binding.tvPageTitle.text("kAddBloodGlucose")
        binding.tvCancel.text("kCancel")
        binding.tvSave.text("kSave")
        binding.tvNotesTitle.text("kTextNotes")
        binding.tvDateTimeTitle.text("kHours")
        binding.tvDateTime.hint("kTapToBackdateEntry")
        binding.tvInsulinUsed.text("kTooMuchInsulin")
        binding.rbYes.text("kYes")
        binding.rbNo.text("kNo")
        binding.tvMeasurementTitle.text("kMeasurementTime")
        binding.tvMgdlUnit.text(viewModel.setUnit(), false)

        // Must run before setNP, because it sets mealFrequent to the stored meal code.
        if (viewModel.updateMode) setValuesFromData()
    }

    private fun setValuesFromData(){
        viewModel.vitalListItem?.let { item ->
            viewModel.timeMillis = item.vitalDate?.toLong()

            // Formatted with the clinic format in the device time zone. validateFurther later
            // compares it as text with tvDateTime.
            viewModel.timeMillis?.let {
                Utils.convertLongToDateString(
                    it,
                    engine.clinicDateAndTimeFormat,
                    TimeZone.getDefault().id
                )?.let { date -> vdDateTime = date }
            }

            // Reads keys N, V, U, meal and insulin. Any missing key leaves its field as the empty
            // string.
            val extraData = item.vitalData.toExtraData()
            extraData?.let { data ->
                data.getFromExtraData("N")?.let { vdNotes = it }
                data.getFromExtraData("V")?.let { vdBloodSugarValue = it }
                data.getFromExtraData("U")?.let { vdBloodSugarUnit = it }
                data.getFromExtraData("meal")?.let { vdMealType = it }
                data.getFromExtraData("insulin")?.let { vdInsulinTaken = it }
            }
        }

        binding.etNotes.setText(vdNotes)
        binding.tvMgdlUnit.text(viewModel.setUnit(), false)
        // validateFurther compares vdBloodSugarValue with this field's text, so if setGlucoseValue
        // returns a different string, the entry counts as changed even with no edits.
        binding.etGlucoseValue.setText(viewModel.setGlucoseValue(vdBloodSugarValue ,vdBloodSugarUnit))

        // Only "true", in any letter case, gives true; an empty or missing value selects No.
        tooMuchInsulin = vdInsulinTaken.toBoolean()
        if (tooMuchInsulin){
            binding.rbYes.isChecked = true
        }else{
            binding.rbNo.isChecked = true
        }
        // For example a stored "BL" makes setNP find index 3 in arrMealId and open the picker on
        // arrMeal[3].
        mealFrequent =vdMealType

        binding.tvDateTime.setText(vdDateTime)

    }

    override fun setOnClickListener() {

        binding.tvDateTime.setOnClickListener {
            // The date picker's callback opens the time picker. result.first is the display text
            // and result.second the millis. When isPastDate is true, both keep their earlier
            // values.
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                true,
                negativeButtonListener = { }
            ) { mSelectedDate: Long ->
                Utils.launchTimePicker(
                    childFragmentManager,
                    mSelectedDate,
                    "kPastPatientSurveyEvent"
                ) { result, isPastDate ->
                    if (isPastDate) {
                        requireContext().showToast(Utils.localizedString("kErrPlsSelectADateInThePast"))
                    } else {
                        binding.tvDateTime.setText(result.first)
                        viewModel.timeMillis = result.second
                    }
                }
            }
        }

        binding.ivCancel.setOnClickListener {
            navigateUp(VITAL.CANCEL)
        }

        binding.tvCancel.setOnClickListener {
            navigateUp(VITAL.CANCEL)
        }

        binding.tvSave.setOnClickListener {
            manageSave()
        }

        // Any other checked id leaves tooMuchInsulin as it was.
        binding.rgInsulinUsed.setOnCheckedChangeListener { group, checkedId ->

            if(checkedId==binding.rbYes.id){
                tooMuchInsulin = true
            }else if(checkedId==binding.rbNo.id){
                tooMuchInsulin = false
            }
        }
    }

    private fun manageSave() {
        // When an edit changes nothing, the screen closes without posting.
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

    /**
     * Inside AssignedVitalDevicesActivity the activity is reinitiated with the VITAL value instead
     * of popping the navigation stack.
     */
    private fun navigateUp(vital: VITAL) {
        if (requireActivity() is AssignedVitalDevicesActivity) {
            (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(vital)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun save() {
        // Must come first: in add mode it creates vitalListItem, so the null check below only
        // skips posting in update mode with no loaded item.
        setA1CData()
        viewModel.vitalListItem?.let {
            viewModel.postVital(it, Utils.localizedString("kSaving"), viewModel.updateMode)
        }
    }

    /**
     * Checks only that the field is not empty; the number itself is not range checked.
     */
    private fun validate() = if (TextUtils.isEmpty(binding.etGlucoseValue.text)) {
        requireContext().showToast(Utils.localizedString("kFillGlucoseValue")); false
    } else true

    // True when any field differs from the entry that was loaded for editing
    private fun validateFurther(): Boolean {

        // Indexes arrMealId with selectedPosition, which setNP has already set. For example,
        // loaded values "120", "BB", "false" with notes and date unchanged give false, and
        // manageSave navigates up.
        return !((vdBloodSugarValue == binding.etGlucoseValue.text.toString()) &&
                (vdMealType == arrMealId[selectedPosition]) &&
                (vdInsulinTaken == tooMuchInsulin.toString()) &&
                (vdNotes == binding.etNotes.text.toString()) &&
                (vdDateTime == binding.tvDateTime.text.toString()))
    }

    private fun setA1CData() {
        if (!viewModel.updateMode) {
            // In update mode the loaded item is changed in place and posted back.
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }

        // With no date picked, the entry is dated at the moment of saving.
        val timestamp = viewModel.timeMillis ?: System.currentTimeMillis()
        // If the picker was never moved, the meal it opened on is saved.
        val mealtype = if (selectedPosition != -1) {
            arrMealId[selectedPosition]
        } else {
            // Used only while selectedPosition is still -1, giving "SM".
            arrMealId[0]
        }

        viewModel.vitalListItem?.let {
            it.setUserID(activityViewModel.userId)
            it.setVitalTypeID(2)
            it.setVitalDate(timestamp.toString())
            // The unit comes from the label's displayed text. The author is the Engine singleton's
            // first and last name joined by one space.
            it.setBloodGlucoseVitalData(
                binding.etGlucoseValue.text.toString(),
                binding.tvMgdlUnit.text.toString(),
                binding.etNotes.text.toString(),
                mealtype,
                tooMuchInsulin.toString(),
                Engine.getInstance().user_firstName + " " + Engine.getInstance().user_lastName
            )
        }
    }

    private fun setNP() {
        binding.npMeasurementTime.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )

        val itemPosition = if (viewModel.updateMode) {
            // In update mode mealFrequent is a code, such as "AL". Its index in arrMealId (4)
            // gives the label arrMeal[4], whose index in arrMeal is again 4.
            getItemPositionByName(
                arrMeal,
                arrMeal[getItemPositionByName(arrMealId, mealFrequent)]
            )
        } else {
            // In add mode mealFrequent is still arrMeal[0], so the picker opens at 0.
            getItemPositionByName(arrMeal, mealFrequent)
        }

        // Set before any picker change, so saving and validateFurther work even if the user never
        // touches the picker.
        selectedPosition = itemPosition
        Utils.numberPicker(itemPosition, arrMeal, binding.npMeasurementTime) { value, position ->
            mealFrequent = value
            selectedPosition = position
        }
    }

    private fun setObserve() {
        // The response value is not inspected; every emission returns with VITAL.GLUCOSE.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            navigateUp(VITAL.GLUCOSE)
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            // The pair's two parts are passed to showProgress unchanged.
            showProgress(it.first, it.second)
        }
    }
}
