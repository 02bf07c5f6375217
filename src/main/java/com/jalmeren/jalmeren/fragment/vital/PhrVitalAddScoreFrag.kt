/*
 * Lets the user enter or edit one score vital with a note and a date and time, then posts it
 * through the view model. When the view is created, the toolbar labels are styled and the fields
 * are either filled from the view model's existing item (update or view mode) or cleared. Save
 * validates the score, writes the fields into the item and posts it. A response to the post sends
 * the user back. The view model's vitalListItem, timeMillis and updateMode carry state between
 * these steps, and timeMillis may come from the picker or from the existing item's date.
 */
package com.jalmeren.jalmeren.fragment.vital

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
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddScoreBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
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
class PhrVitalAddScoreFrag : Hilt_PhrVitalAddScoreFrag() {
    /**
     * Assigned in onCreateView, so the click listeners and the observers may only run after the
     * view is inflated.
     */
    lateinit var binding: FragmentPhrVitalsAddScoreBinding
    /**
     * Fragment-scoped, so it holds the item, the mode flags and the chosen time for this screen
     * alone.
     */
    val viewModel: PhrVitalsViewModel by viewModels()

    @Inject
    lateinit var engine: Engine

    /**
     * Shared with the host activity; only its userId is read here.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    override fun setOnClickListener() {
        binding.addVitalsToolbar.tvCancel.setOnClickListener {
            // Passing CANCEL rather than PHQ9 lets the host activity tell a cancel apart from a
            // completed save.
            navigateUp(AssignedVitalDevicesActivity.VITAL.CANCEL)
        }

        binding.addVitalsToolbar.tvSave.setOnClickListener {
            if (validate()) manageSave()
        }
        binding.tvDateTime.setOnClickListener {
            // The date picker's second callback gets the chosen date as it and chains into the
            // time picker, so a date and time are always picked together.
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                true,
                false,
                {}, {
                    Utils.launchTimePicker(
                        childFragmentManager,
                        it, "kPastPatientSurveyEvent"
                    ) { result, isPastTime ->
                        if (isPastTime) {
                            showToast(requireContext(), Utils.localizedString("kErrPlsSelectADateInThePast"))
                        } else {
                            binding.tvDateTime.setText(result.first)
                            // result.first is only display text, and result.second is the
                            // timestamp that addScore saves.
                            viewModel.timeMillis = result.second
                        }
                    }
                })
        }
    }

    private fun validate(): Boolean {
        // Accepts only whole numbers from 1 to 9 after trimming. For example, "5" passes, while
        // "10", "0" and "abc" fail because toIntOrNull gives null for "abc" and the elvis turns it
        // into 0.
        return if (!TextUtils.isEmpty(binding.etScoreValue.text) && (binding.etScoreValue.text.toString().trim().toIntOrNull() ?: 0) > 0 && (binding.etScoreValue.text.toString().trim().toIntOrNull() ?: 0) < 10)
            true
        else {
            showSnackBar(binding.root, Utils.localizedString("kEnterCorrectValue"), false) { snackBar ->
                snackBar.show()
            }
            false
        }
    }

    private fun manageSave() {
        // addScore must run first because in add mode it creates the item that the let below
        // posts. The let skips the post only when updateMode is set and no item was loaded.
        addScore()

        viewModel.vitalListItem?.let {
            viewModel.postVital(it, "", viewModel.updateMode)
        }
    }

    private fun addScore() {
        // In update mode the loaded item is changed in place, so fields not set here keep their
        // loaded values.
        if (!viewModel.updateMode) viewModel.vitalListItem = VitalListModel.VitalsList()

        // If no time was picked and none was loaded, the save time is used.
        val dateTime = viewModel.timeMillis ?: System.currentTimeMillis()

        viewModel.vitalListItem?.apply {
            userID = phrMainViewModel.userId
            vitalTypeID = 55
            // Kept as an epoch-millisecond string, and setValuesFromData reads it back with
            // toLong.
            vitalDate = dateTime.toString()
            setScore(
                binding.etScoreValue.text.toString().trim(),
                binding.etNotesValue.text.toString().trim(),
                Engine.getInstance().user_firstName + " " + Engine.getInstance().user_lastName
            )
        }
    }

    //region Date Time Picker
    private fun getDate(): String {
        return try {
            val cal = Calendar.getInstance()
            // Locale.ENGLISH lets day names parse whatever the device locale. A
            // ParseException falls back to the current time.
            val sdf = SimpleDateFormat("EEE yyyy-MM-dd h:mm a",
                Locale.ENGLISH
            )
            val date = sdf.parse(binding.tvDateTime.text.toString())!!
            cal.time = date
            "${cal.timeInMillis}"
        } catch (e: ParseException) {
            Date().time.toString()
        }
    }
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddScoreBinding.inflate(inflater, container, false)
        // Needed so LiveData bound in the layout is observed with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLocalization()
        observers()
    }

    private fun setLocalization() {
        // One resource flag picks a single colour for all three toolbar labels.
        val txtColor: Int = if (resources.getString(R.string.setCustomColor) == "true")
            R.color.custom_txt_color
        else
            R.color.white

        binding.addVitalsToolbar.tvCancel.apply {
            setTextColor(ContextCompat.getColor(requireContext(), txtColor))
        }

        binding.addVitalsToolbar.tvSave.apply {
            setTextColor(ContextCompat.getColor(requireContext(), txtColor))
        }

        binding.addVitalsToolbar.tvPageTitle.apply {
            setTextColor(ContextCompat.getColor(requireContext(), txtColor))
            text = Utils.localizedString("kPHQ9s")
        }

        // Both branches set the same labels. View mode fills the fields like update mode does, and
        // only add mode clears them.
        if (viewModel.updateMode || viewModel.viewMode) {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")

            setValuesFromData()
        } else {
            binding.addVitalsToolbar.tvCancel.text = Utils.localizedString("kCancel")
            binding.addVitalsToolbar.tvSave.text = Utils.localizedString("kSave")

            resetData()
        }
    }

    private fun resetData() {
        binding.etNotesValue.setText("")
        binding.tvDateTime.setText("")
        binding.etScoreValue.setText("")
    }

    private fun setValuesFromData() {
        // The stored vitalData is parsed and key "Q" gives the score. If the item, its data or the
        // key yields null, "0" is shown instead.
        binding.etScoreValue.setText(
            viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.let {
                getFromExtraData(
                    it,
                    "Q"
                )
            } ?: "0"
        );
        binding.etNotesValue.setText(
            viewModel.vitalListItem?.vitalData?.let { toExtraData(it) }?.let {
                // Key "N" holds the note and falls back to an empty field.
                getFromExtraData(
                    it,
                    "N"
                )
            } ?: ""
        );

        viewModel.vitalListItem?.vitalDate?.let { time ->
            time.toLong().also {
                // Seeding timeMillis keeps the original date when the user saves without picking a
                // new time.
                viewModel.timeMillis = it
                binding.tvDateTime.setText(Utils.convertLongToDateString(it, engine.clinicDateAndTimeFormat))
            }
        }
    }

    private fun navigateUp(vital: AssignedVitalDevicesActivity.VITAL) {
        // Inside AssignedVitalDevicesActivity the activity handles the return itself; otherwise
        // the navigation back stack is popped.
        if (requireActivity() is AssignedVitalDevicesActivity)
            (requireActivity() as AssignedVitalDevicesActivity).reInitiateActivity(vital)
        else
            findNavController().navigateUp()
    }

    private fun observers() {
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            // The response value is not inspected, so any emission leads straight back with PHQ9.
            navigateUp(AssignedVitalDevicesActivity.VITAL.PHQ9)
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            // The pair from isLoading is passed through unchanged as the two showProgress
            // arguments.
            showProgress(it.first, it.second)
        }
    }
}
