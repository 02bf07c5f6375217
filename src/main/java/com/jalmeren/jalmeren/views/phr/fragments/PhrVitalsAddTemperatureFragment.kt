/*
 * Lets the user enter or edit one body temperature vital (value, Celsius or Fahrenheit, notes and
 * a past date and time) and posts it through PhrVitalsViewModel. onCreateView styles the header
 * and picks a default unit, and onViewCreated then starts the observers and, in update mode,
 * overwrites the fields from the loaded record. Saving validates the input, then in update mode
 * compares it with the loaded values and navigates up without posting when nothing changed.
 * Otherwise setTemperatureData fills viewModel.vitalListItem and posts it, and a postVitalResponse
 * emission navigates back.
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddTemperatureBinding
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
class PhrVitalsAddTemperatureFragment : Hilt_PhrVitalsAddTemperatureFragment() {
    internal val viewModel: PhrVitalsViewModel by viewModels<PhrVitalsViewModel>()
    private val activityViewModel: PhrViewModel by activityViewModels<PhrViewModel>()
    lateinit var binding: FragmentPhrVitalAddTemperatureBinding

    /**
     * The vd fields hold the loaded record's values, so validateFurther can detect edits; they are
     * set only in update mode and otherwise stay empty strings.
     */
    private var vdDateTime = ""
    private var vdNotes = ""
    private var vdTemperatureValue = ""
    private var vdTemperatureUnit = ""

    /**
     * Mirrors the radio group and becomes unit code "1" for Fahrenheit or "0" for Celsius when
     * saving.
     */
    private var isFahrenheit: Boolean = false

    @Inject
    lateinit var engine: Engine

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalAddTemperatureBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // Runs before onViewCreated, so the default unit chosen here is later replaced by the
        // stored unit in update mode.
        initial()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserve()
        if (viewModel.updateMode) setValuesFromData()
    }

    private fun setValuesFromData() {
        viewModel.vitalListItem?.let {
            // Seeding timeMillis from the record keeps the original time when the user saves
            // without picking a new date.
            viewModel.timeMillis = it.vitalDate?.toLong()
            viewModel.timeMillis?.let { ms ->
                Utils.convertLongToDateString(
                    ms, engine.clinicDateAndTimeFormat
                )?.let { date -> vdDateTime = date }
            }
            // Reads keys T (value), U (unit) and N (notes); a missing key leaves that vd field
            // unchanged.
            val map = it.vitalData.toExtraData()
            map?.getFromExtraData("T")?.let { temperatureValue ->
                vdTemperatureValue = temperatureValue
            }
            map?.getFromExtraData("U")?.let { temperatureUnit ->
                vdTemperatureUnit = temperatureUnit
            }
            map?.getFromExtraData("N")?.let { notes -> vdNotes = notes }
        }
        binding.etTempValue.setText(vdTemperatureValue)
        binding.etNotes.setText(vdNotes)
        binding.tvDateTime.setText(vdDateTime)
        // Only unit code "1" selects Fahrenheit; "0", an empty string or any other code falls back
        // to Celsius.
        isFahrenheit = vdTemperatureUnit == "1"
        if (isFahrenheit) binding.rbFahrenheit.isChecked = true
        else binding.rbCelsius.isChecked = true
    }

    private fun initial() {
        var txtColor = R.color.white
        // The header text colour switches to custom_txt_color only when the setCustomColor string
        // resource equals "true".
        if (resources.getString(R.string.setCustomColor) == "true") {
            txtColor = R.color.custom_txt_color
        }
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), txtColor))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), txtColor))
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), txtColor))

        binding.tvPageTitle.text = Utils.localizedString("kTemperature")
        // The default unit follows Utils.isMetric: metric selects Celsius and otherwise
        // Fahrenheit.
        if (Utils.isMetric()) {
            binding.rbFahrenheit.isChecked = false
            binding.rbCelsius.isChecked = true
            isFahrenheit = false
        } else {
            binding.rbFahrenheit.isChecked = true
            binding.rbCelsius.isChecked = false
            isFahrenheit = true
        }

        // Also fires when code changes the checked button, so isFahrenheit stays in step with the
        // radio group either way.
        binding.rgTempUnit.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbFahrenheit.id) isFahrenheit = true
            else if (checkedId == binding.rbCelsius.id) isFahrenheit = false
        }
    }

    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            // A date picker limited to past dates opens a time picker; a time in the future only
            // shows a message and keeps the previous date and time.
            Utils.launchDatePicker(childFragmentManager,
                "kPastPatientSurveyEvent",
                isBackward = true,
                negativeButtonListener = { },
                positiveButtonListener = { timestamp ->
                    Utils.launchTimePicker(
                        childFragmentManager, timestamp, "kPastPatientSurveyEvent"
                    ) { pair, isFutureDate ->
                        if (isFutureDate) showToast(
                            requireContext(), Utils.localizedString("kErrPlsSelectADateInThePast")
                        )
                        else {
                            // This display text is later compared with vdDateTime, and pair.second
                            // holds the epoch millis that will be saved.
                            binding.tvDateTime.setText(pair.first)
                            viewModel.timeMillis = pair.second
                        }
                    }
                })
        }
        binding.tvCancel.setOnClickListener { navigateUp(AssignedVitalDevicesActivity.VITAL.CANCEL) }
        binding.tvSave.setOnClickListener { manageSave() }
    }

    private fun navigateUp(vital: AssignedVitalDevicesActivity.VITAL) {
        // Inside AssignedVitalDevicesActivity, the activity is reinitialised with the given VITAL
        // value; any other host pops the navigation back stack.
        if (requireActivity() is AssignedVitalDevicesActivity) (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(
            vital
        )
        else findNavController().navigateUp()
    }

    private fun manageSave() {
        // In update mode, valid but unchanged input goes back without posting; new entries post
        // after validation passes.
        if (viewModel.updateMode) {
            if (validate()) {
                if (validateFurther()) save()
                else findNavController().navigateUp()
            }
        } else if (validate()) save()
    }

    private fun save() {
        setTemperatureData()
        // If no item is present, nothing is posted and the screen stays open.
        viewModel.vitalListItem?.let { item ->
            viewModel.postVital(item, Utils.localizedString("kSaving"), viewModel.updateMode)
        }
    }

    private fun validate(): Boolean {
        return with(binding) {
            val temp = etTempValue.text.toString()
            // Examples: "" shows kPleaseSpecifyTemperature; "abc" parses to null, is treated as 0
            // and is rejected; "-2" is rejected; "37.5" passes. Both units apply the same
            // positive-value rule.
            if (TextUtils.isEmpty(temp)) {
                showToast(
                    requireContext(), Utils.localizedString("kPleaseSpecifyTemperature")
                )
                false
            } else if (!isFahrenheit && (temp.toFloatOrNull() ?: 0f) <= 0) {
                showToast(
                    requireContext(), Utils.localizedString("kEnterCorrectValue")
                )
                false
            } else if (isFahrenheit && (temp.toFloatOrNull() ?: 0f) <= 0) {
                showToast(
                    requireContext(), Utils.localizedString("kEnterCorrectValue")
                )
                false
            } else true
        }
    }

    private fun validateFurther(): Boolean {
        return with(binding) {
            // Returns false only when value, unit, notes and date text all match the loaded record,
            // so an unchanged edit navigates up without posting.
            if (vdTemperatureValue == etTempValue.text.toString() && (vdTemperatureUnit == "1") == isFahrenheit) {
                if (vdNotes == etNotes.text.toString()) {
                    if (vdDateTime == tvDateTime.text.toString()) {
                        false
                    } else true
                } else true
            } else true
        }
    }

    private fun setTemperatureData() {
        // In create mode a fresh VitalsList replaces any previous item, and in update mode the
        // loaded item is edited in place and keeps its other fields.
        if (!viewModel.updateMode) {
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        // With no picked or loaded time, the current time is stored.
        val time = if (viewModel.timeMillis == null) {
            System.currentTimeMillis()
        } else viewModel.timeMillis ?: System.currentTimeMillis()
        viewModel.vitalListItem?.apply {
            userID = activityViewModel.userId
            // The stored date is the millisecond timestamp as a string, matching how
            // setValuesFromData reads vitalDate back.
            vitalTypeID = 14 //Vitals Type ID
            vitalDate = time.toString() //Vitals Date (In milliseconds)
            val tempInt = Utils.invalidateDecimal(binding.etTempValue.text.toString()) //Temperature Value
            val tempUnit = if (isFahrenheit) "1" else "0" //Should be 1 => Fahrenheit 0 => Celsius
            // Resolves to the VitalsList member inside apply, not to this fragment's method of the
            // same name, which takes no arguments. The entered-by name comes from the Engine
            // singleton and not from the injected engine.
            setTemperatureData(
                tempInt, tempUnit, binding.etNotes.text.toString(), "${Engine.getInstance().user_firstName} ${Engine.getInstance().user_lastName}"
            )
        }
    }

    private fun setObserve() {
        // Any emission counts as completion and returns with VITAL.TEMPERATURE, whatever the
        // response contains.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            navigateUp(AssignedVitalDevicesActivity.VITAL.TEMPERATURE)
        }
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // Both parts of the loading pair are passed straight to showProgress.
            showProgress(it.first, it.second)
        }
    }
}
