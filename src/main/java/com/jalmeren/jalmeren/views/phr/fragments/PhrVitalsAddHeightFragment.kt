/*
 * Lets the user record a new height vital or edit an existing one, choosing a date and time and a
 * height in centimetres or in feet and inches. onViewCreated wires the observers, fills the fields
 * from the edited item in update mode, and then sets up the number pickers so they start at those
 * values. The picker listeners write into the height fields. On save, validate turns feet and
 * inches into total inches, setHeightData fills the view model's vital item, and postVital sends
 * it. Any post response or cancel leaves the screen through navigateUp.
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
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity.VITAL
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddHeightBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils.convertLongToDateString
import com.jalmeren.jalmeren.views.phr.Utils.isMetric
import com.jalmeren.jalmeren.views.phr.Utils.launchDatePicker
import com.jalmeren.jalmeren.views.phr.Utils.launchTimePicker
import com.jalmeren.jalmeren.views.phr.Utils.localizedString
import com.jalmeren.jalmeren.views.phr.Utils.numberPicker
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsAddHeightFragment : Hilt_PhrVitalsAddHeightFragment() {
    lateinit var binding: FragmentPhrVitalAddHeightBinding
    internal val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    /**
     * Formatted date shown in tvDateTime; set only when an existing vital is loaded.
     */
    private var vdDateTime: String = ""
    /**
     * Stored height from the edited vital; when it is null the pickers use their defaults instead.
     */
    private var vdHeight: Int? = null
    /**
     * Default of 5 matches the feet picker's start value when there is no stored height.
     */
    private var hFeet: Int = 5
    private var hInch: Int = 0
    /**
     * Kept as a string; "0" means no height was picked and makes validate fail.
     */
    private var pickedHeight = "0"

    @Inject
    lateinit var engine: Engine

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalAddHeightBinding.inflate(inflater).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
            viewModel.unitVisibility()
            val color = if (resources.getString(R.string.setCustomColor) == "true")
                R.color.custom_txt_color else R.color.white
            it.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
            it.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))
            it.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
            it.tvPageTitle.text = localizedString("kHeightHistory")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserve()
        // This must run before setNp, because setNp reads vdHeight to place the pickers.
        if (viewModel.updateMode) {
            setValuesFromData()
        }
        setNp()
    }

    /**
     * The host activity decides the exit: AssignedVitalDevicesActivity is re-initiated with the
     * vital kind, and any other host pops the navigation stack.
     */
    private fun navigateUp(vital: VITAL) {
        with(requireActivity()) {
            if (this is AssignedVitalDevicesActivity)
                reInitiateActivity(vital)
            else findNavController().navigateUp()
        }
    }

    private fun setValuesFromData() {
        with(viewModel) {
            vitalListItem?.let { vitals ->
                viewModel.timeMillis = vitals.vitalDate?.toLong()
                // The stored vitalDate is parsed as epoch millis, so a non-numeric value would
                // throw here.
                viewModel.timeMillis?.let { convertLongToDateString(it, engine.clinicDateAndTimeFormat) }
                    ?.let { vdDateTime = it }

                vitals.vitalData.toExtraData()?.let {
                    it.getFromExtraData("H")?.let { height ->
                        vdHeight = height.toInt()
                        pickedHeight = height
                        // The stored "H" value is treated as total inches and split into feet and
                        // inches, e.g. 70 gives 5 ft 10 in.
                        hFeet = height.toInt() / 12
                        hInch = height.toInt() % 12
                    }
                }
            }
            binding.tvDateTime.setText(vdDateTime)
        }
    }

    override fun setOnClickListener() {
        with(binding) {
            tvDateTime.setOnClickListener {
                // The date picker opens first; its result feeds the time picker, which reports the
                // final text and millis, or flags a date that is not in the past.
                launchDatePicker(childFragmentManager, "kPastPatientSurveyEvent", true, negativeButtonListener = {}) {
                    launchTimePicker(childFragmentManager, it, "kPastPatientSurveyEvent") { time, invalidDate ->
                        when (invalidDate) {
                            true -> showToast(requireContext(), localizedString("kErrPlsSelectADateInThePast"))
                            else -> {
                                binding.tvDateTime.setText(time.first)
                                // Only a valid pick updates timeMillis; otherwise the earlier
                                // value or null is kept.
                                this@PhrVitalsAddHeightFragment.viewModel.timeMillis = time.second
                            }
                        }
                    }
                }
            }

            tvCancel.setOnClickListener {
                navigateUp(VITAL.CANCEL)
            }

            tvSave.setOnClickListener {
                manageSave()
            }

        }
    }

    private fun manageSave() {
        when {
            validate() -> save()
            else -> showToast(requireContext(), localizedString("kPleaseEnterHeight"))

        }
    }

    private fun save() {
        // This must run first: in add mode it creates the vitalListItem that postVital needs, so
        // without it nothing would be posted.
        setHeightData()
        viewModel.vitalListItem?.let { vitalsList ->
            viewModel.postVital(vitalsList, localizedString("kSaving"), viewModel.updateMode)

        }

    }

    /**
     * In imperial mode the two pickers are combined, e.g. 5 ft 7 in gives (5*12)+7 = 67. In metric
     * mode the centimetre value from the picker is used as it is.
     */
    private fun validate(): Boolean {
        // Imperial heights are stored as total inches
        if (!isMetric()) {
            pickedHeight = ((hFeet * 12) + hInch).toString()
        }
        return pickedHeight != "0"

    }

    private fun setHeightData() {
        with(viewModel) {
            // In update mode the loaded item is changed in place, so its other fields are kept.
            if (!updateMode) vitalListItem = VitalListModel.VitalsList()
            // If no date was picked, the time of saving is used.
            val timeStamp = timeMillis ?: System.currentTimeMillis()
            vitalListItem?.apply {
                userID = activityViewModel.userId
                vitalTypeID = 7
                vitalDate = timeStamp.toString()
                val user = with(Engine.getInstance()) { "${user_firstName} ${user_lastName}" }
                this.setHeightVitalData(
                    pickedHeight,
                    if (isMetric()) "0" else "1",
                    user
                )
            }
        }
    }

    private fun setObserve() {
        with(viewModel) {
            // Every emission is treated as finished and closes the screen, with no check of the
            // response content.
            postVitalResponse.observe(viewLifecycleOwner) {
                navigateUp(VITAL.HEIGHT)

            }
            isLoading().observe(viewLifecycleOwner) {
                showProgress(it.first, it.second)
            }

        }

    }

    private fun setNp() {
        with(binding) {
            // Each picker writes only its own field. In metric mode the feet and inch values are
            // ignored, and in imperial mode validate overwrites pickedHeight.
            numberPicker(vdHeight ?: 0, np = npCentimeters, maxValue = 334) { _, newVal ->
                pickedHeight = newVal.toString()
            }
            // With no stored value the pickers show 5 ft 0 in, matching the defaults of hFeet and
            // hInch.
            numberPicker((vdHeight?.div(12)) ?: 5, np = npFeets, maxValue = 10) { _, newVal ->
                hFeet = newVal
            }
            numberPicker((vdHeight?.rem(12)) ?: 0, np = npInches, maxValue = 11) { _, newVal ->
                hInch = newVal
            }
        }

    }

}
