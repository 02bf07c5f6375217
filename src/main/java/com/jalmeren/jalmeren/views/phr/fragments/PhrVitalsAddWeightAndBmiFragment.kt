/*
 * Shows a form for adding, editing or viewing a weight reading, with a date and time field and
 * three number pickers for the whole part, the decimal part and the unit. onViewCreated runs
 * initial, then setLocalization, then observers, then setNP. The pickers are built from lists that
 * initial fills and start at values that resetData or setValuesFromData chose. Picker callbacks
 * write back into weight1, weight2 and unit, which addWightAndBmi reads when Save is tapped. The
 * reading and BMI are then put into the view model's vitalListItem and posted, and a post response
 * closes the screen.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddWeightBmiBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.UtilsLogicCalculation
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getItemPositionByName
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
class PhrVitalsAddWeightAndBmiFragment : Hilt_PhrVitalsAddWeightAndBmiFragment() {
    lateinit var binding: FragmentPhrVitalsAddWeightBmiBinding

    @Inject
    lateinit var engine: Engine
    /**
     * Holds the whole-number options "0" to "300" (301 entries) for npLdhValue.
     */
    private val arrLdl: ArrayList<String> = arrayListOf()
    /**
     * Holds the ten decimal options ".0" to ".9" for npHdlValue.
     */
    private val arrHdl: ArrayList<String> = arrayListOf()
    /**
     * Holds one entry, the unit string, for npTriglyceride.
     */
    private val arrTriglyceride: ArrayList<String> = arrayListOf()

    /**
     * The whole part and the decimal part of the weight, kept as picker text and joined on save.
     */
    private var weight1: String = "150"
    private var weight2: String = ".0"
    /**
     * Set once when the fragment is built, then set again by resetData or setValuesFromData.
     */
    private var unit: String = getProfileUnit()

    private val viewModel by viewModels<PhrVitalsViewModel>()
    private val phrMainViewModel by activityViewModels<PhrViewModel>()

    override fun setOnClickListener() {
        binding.apply {
            tvDateTime.setOnClickListener {
                // Once a date is picked, the time picker opens and passes on the chosen date.
                Utils.launchDatePicker(
                    childFragmentManager,
                    "kPastPatientSurveyEvent",
                    true,
                    false,
                    {},
                    {
                        Utils.launchTimePicker(
                            childFragmentManager,
                            it,
                            "kPastPatientSurveyEvent"
                        ) { dateTimePair, isPastOrPresent ->
                            if (isPastOrPresent) {
                                // When the callback flag is true, only a toast is shown and the
                                // field keeps its old text.
                                showToast(
                                    requireContext(),
                                    Utils.localizedString("kErrPlsSelectADateInThePast")
                                )
                            } else {
                                tvDateTime.setText(dateTimePair.first)
                            }
                        }
                    })
            }
            addVitalsToolbar.apply {
                tvCancel.setOnClickListener {
                    // In AssignedVitalDevicesActivity, cancelling pops the fragment and reports
                    // CANCEL to the activity. Any other host goes up through the Navigation
                    // component.
                    if (requireActivity() is AssignedVitalDevicesActivity) {
                        requireActivity().supportFragmentManager.popBackStack()
                        (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(
                            AssignedVitalDevicesActivity.VITAL.CANCEL
                        )
                    } else {
                        findNavController().navigateUp()
                    }
                }
                tvSave.setOnClickListener { manageSave() }
            }
        }
    }

    private fun manageSave() {
        // Fills vitalListItem first, so the post sends the values the user has just picked.
        addWightAndBmi()
        viewModel.vitalListItem?.let {
            viewModel.postVital(
                it,
                "",
                viewModel.updateMode
            )
        }
    }

    private fun addWightAndBmi() {
        // Joins the picker values, so "150" and ".0" give "150.0".
        val weightInKg = "$weight1$weight2"
        // Passes "1" for metric and "0" otherwise to Utils.getBMI, together with engine.height.
        var s = if (Utils.isMetric()) {
            "1"
        } else {
            "0"
        }
        // In update mode the item loaded for editing is changed in place, so fields that are not
        // set here keep their stored values.
        if (!viewModel.updateMode) {
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        viewModel.vitalListItem?.apply {
            userID = phrMainViewModel.userId
            vitalTypeID = 6
            // getDate falls back to this item's own vitalDate when the field text does not parse.
            vitalDate = getDate()
            setWeightVitalData(
                weightInKg,
                Utils.getBMI(engine.height, weightInKg, s),
                getProfileUnit(),
                "${Engine.getInstance().user_firstName} ${Engine.getInstance().user_lastName}",
            )
        }
    }

    private fun getDate() = try {
        val calendar: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
        // The text must match this English pattern; empty text (as set by resetData) or any other
        // format, such as the stored date shown when editing, throws ParseException, so the stored
        // date is kept, or for a new reading the current time is saved.
        val date: Date = sdf.parse(binding.tvDateTime.text.toString()) as Date
        calendar.time = date
        "${calendar.timeInMillis}"
    } catch (e: ParseException) {
        // Returns a millisecond value as a string, the same form that setValuesFromData reads back
        // with toLong.
        viewModel.vitalListItem?.vitalDate ?: "${Date().time}"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddWeightBmiBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initial must run before setNP, because setNP builds its pickers from the lists that
        // initial fills. setLocalization must also run first, because it sets weight1, weight2 and
        // unit, which give the pickers their starting positions.
        initial()
        setLocalization()
        observers()
        setNP()
    }

    private fun initial() {
        getProfileUnit()
        // Kotlin ranges include both ends, so 0..300 gives 301 values.
        for (i in 0..300) {
            arrLdl.add("$i")
        }
        for (i in 0..9) {
            arrHdl.add(".$i")
        }
        arrTriglyceride.add(unit)
    }

    private fun setNP() {
        // For a new entry the whole part is set to "150", replacing the "0" that resetData set.
        // weight2 stays ".0".
        if (!viewModel.updateMode && !viewModel.viewMode) {
            weight1 = "150"
        }
        // Each picker starts at the list position of the current field value. Its callback stores
        // every new choice back into that field.
        Utils.numberPicker(
            getItemPositionByName(arrLdl.toTypedArray(), weight1),
            arrLdl.toTypedArray(),
            binding.npLdhValue
        ) { value, index ->
            weight1 = value
        }
        Utils.numberPicker(
            getItemPositionByName(arrHdl.toTypedArray(), weight2),
            arrHdl.toTypedArray(),
            binding.npHdlValue
        ) { value, index ->
            weight2 = value
        }
        Utils.numberPicker(
            getItemPositionByName(arrTriglyceride.toTypedArray(), unit),
            arrTriglyceride.toTypedArray(),
            binding.npTriglycerideValue
        ) { value, index ->
            unit = value
        }
    }

    private fun setLocalization() {
        binding.apply {
            // The toolbar text is custom_txt_color when the setCustomColor resource reads exactly
            // "true", and white otherwise.
            val isCustomColor = if (resources.getString(R.string.setCustomColor) == "true") {
                R.color.custom_txt_color
            } else {
                R.color.white
            }
            addVitalsToolbar.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), isCustomColor))
            addVitalsToolbar.tvSave.setTextColor(ContextCompat.getColor(requireContext(), isCustomColor))
            addVitalsToolbar.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), isCustomColor))
            addVitalsToolbar.tvPageTitle.text = "Weight"
            // A new entry starts from blank values. Update or view mode loads the stored reading
            // instead.
            if (!this@PhrVitalsAddWeightAndBmiFragment.viewModel.updateMode && !this@PhrVitalsAddWeightAndBmiFragment.viewModel.viewMode) {
                addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
                addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
                resetData()
            } else {
                addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
                addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")
                setValuesFromData()
            }

        }
    }

    private fun resetData() {
        weight1 = "0"
        weight2 = ".0"
        unit = getProfileUnit()
        binding.apply {
            // An empty date field never parses in getDate, so getDate uses its fallback.
            tvDateTime.setText(
                ""
            )
        }
    }

    private fun getProfileUnit(): String {
        return if (Utils.isMetric()) "kg" else "lbs"
    }

    private fun setValuesFromData() {
        var value = "0"
        var value2 = ".0"
        // Stored readings keep their fields in vitalData as extra data: "U" holds the unit and "W"
        // holds the weight. The unit is lowercased before it is compared with "kg" or "lbs".
        val unit = viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("U")?.lowercase()
        val LBS = viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("W")
        if (Utils.isMetric()) {
            if (unit == "kg") {
                // When the stored unit matches the profile, "72.5" splits into whole part "72" and
                // decimal part "5".
                LBS?.split(".")?.first()?.let {
                    value = it
                }
                LBS?.split(".")?.getOrNull(1)?.let {
                    value2 = it
                }
            } else {
                // When the units differ, only the whole part comes from the converted value. The
                // decimal part is still taken from the stored string.
                LBS?.let { UtilsLogicCalculation.convertWeightFromUsToMetric(it).toString().split(".").first() }
                    ?.let {
                        value = it
                    }
                LBS?.split(".")?.getOrNull(1)?.let {
                    value2 = it
                }
            }
        } else {
            if (unit == "lbs") {
                LBS?.split(".")?.first()?.let {
                    value = it
                }
                LBS?.split(".")?.getOrNull(1)?.let {
                    value2 = it
                }
            } else {
                LBS?.let { UtilsLogicCalculation.convertWeightFromMetricToUs(it).toString().split(".").first() }
                    ?.let {
                        value = it
                    }
                LBS?.split(".")?.getOrNull(1)?.let {
                    value2 = it
                }
            }
        }
        weight1 = value
        // Adds the "." back so the decimal part matches entries in arrHdl, for example "5" becomes
        // ".5".
        weight2 = ".$value2"
        this.unit = getProfileUnit()
        // Shows the stored millisecond date in the clinic's date and time format.
        viewModel.vitalListItem?.vitalDate?.let {
            binding.tvDateTime.setText(
                Utils.convertLongToDateString(
                    it.toLong(),
                    engine.clinicDateAndTimeFormat
                )
            )
        }
    }

    /*
     * Observers
     */
    private fun observers() {
        // After each post response, leaves the screen in the same way as Cancel, but reports
        // WEIGHT to AssignedVitalDevicesActivity.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            if (requireActivity() is AssignedVitalDevicesActivity) {
                requireActivity().supportFragmentManager.popBackStack()
                (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(
                    AssignedVitalDevicesActivity.VITAL.WEIGHT
                )
            } else {
                findNavController().navigateUp()
            }
        }
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // The loading value is a pair, and both of its parts go to showProgress.
            showProgress(it.first, it.second)
        }
    }
}
