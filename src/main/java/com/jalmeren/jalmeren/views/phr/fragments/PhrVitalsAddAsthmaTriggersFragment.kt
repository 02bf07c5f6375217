/*
 * Records a new asthma episode, or edits an existing one, by letting the user pick a date and time
 * and choose where, when, surroundings, conditions, severity and remedy from wheel pickers. The
 * chosen indexes and timestamp are held in the fragment-scoped view model. On save they are copied
 * into a vitals record and posted through that view model. Observers show progress during the post
 * and navigate back once a response arrives.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalAddAsthmaTriggersBinding
import com.jalmeren.jalmeren.oem.databinding.LayoutNumberPickerBinding
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.viewmodels.Asthma
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrVitalsAddAsthmaTriggersFragment : Hilt_PhrVitalsAddAsthmaTriggersFragment() {

    private lateinit var binding: FragmentPhrVitalAddAsthmaTriggersBinding
    /**
     * Guards the date field so that repeated taps cannot stack several date pickers. It is cleared
     * when the date picker's negative button is pressed or when the time picker returns.
     */
    private var isDatePickerShown = false

    @Inject
    lateinit var engine: Engine
    /**
     * Scoped to this fragment, so picker indexes and the chosen time live only as long as this
     * screen, while activityViewModel is shared and supplies the user IDs.
     */
    val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel: PhrViewModel by activityViewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalAddAsthmaTriggersBinding.inflate(inflater,container,false)
        binding.apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not update the
            // views.
            lifecycleOwner = viewLifecycleOwner
            viewmodel = viewModel
        }
        return binding.root;
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setObserve()
        // When editing, the view model fills its indexes and fields from the record being edited
        // before the user changes anything.
        if (viewModel.updateMode){
            viewModel.setValuesFromData()
        }
        // The header texts use the custom colour only when the string resource is exactly "true";
        // otherwise they are white.
        val colorRes = if ( resources.getString(R.string.setCustomColor) == "true")R.color.custom_txt_color else R.color.white
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.tvPageTitle.text = Utils.localizedString("kAsthmaHistory")
    }
    /**
     * Sets up all tap handlers; the date field chains a date picker into a time picker.
     */
    override fun setOnClickListener(){
        binding.tvDateTime.setOnClickListener {
            if(!isDatePickerShown) {
                isDatePickerShown = true
                Utils.launchDatePicker(
                    childFragmentManager,
                    "kPastPatientSurveyEvent",
                    true,
                    negativeButtonListener = {
                        isDatePickerShown = false
                    }
                ) {
                    // The time picker receives the picked date and returns a pair of display text
                    // and epoch millis, plus a flag for a time in the future.
                    Utils.launchTimePicker(
                        childFragmentManager,
                        it,
                        "kPastPatientSurveyEvent"
                    ) { date, isFutureWithError ->
                        isDatePickerShown = false
                        // A future time is rejected with a toast, and the previous text and
                        // timeMillis stay unchanged.
                        if (isFutureWithError) {
                            requireContext().showToast(
                                Utils.localizedString("kErrPlsSelectADateInThePast")
                            )
                        } else {
                            binding.tvDateTime.setText(date.first)
                            viewModel.timeMillis = date.second
                        }
                    }
                }
            }
        }
        binding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tvSave.setOnClickListener {
            save()
        }
        binding.tvWhereValue.setOnClickListener {
            // Disabled until pickerDialog's dismiss listener re-enables it, so a double tap cannot
            // open two dialogs.
            binding.tvWhereValue.isEnabled = false

            pickerDialog(Constants.arrWhere, viewModel.whereIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.WHERE)
            }
        }
        binding.tvWhenValue.setOnClickListener {
            binding.tvWhenValue.isEnabled = false

            pickerDialog( Constants.arrWhen, viewModel.whenIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.WHEN)
            }
        }
        binding.tvSurroundingsValue.setOnClickListener {
            pickerDialog( Constants.arrSurroundings, viewModel.surroundingsIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.SURROUNDING)
            }
        }
        binding.tvConditionsValue.setOnClickListener {
            pickerDialog( Constants.arrCondition, viewModel.conditionsIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.CONDITION)
            }
        }
        binding.tvSeverityValue.setOnClickListener {
            pickerDialog( Constants.arrSeverity, viewModel.severityIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.SEVERITY)
            }
        }
        binding.tvRemedyValue.setOnClickListener {
            pickerDialog(Constants.arrRemedy, viewModel.remedyIndex) {
                viewModel.setAsthmaTriggers(it, Asthma.REMEDY)
            }
        }

    }
    /**
     * The record is posted only if vitalListItem is non-null after setAsthmaVitalData; in update
     * mode that depends on the view model already holding the record.
     */
    private fun save(){
        setAsthmaData()
        viewModel.vitalListItem?.let { viewModel.postVital(it,Utils.localizedString("kSaving"),viewModel.updateMode) }
    }
    private fun setAsthmaData(){
        // Each save in add mode starts from a new empty record, while update mode reuses and
        // overwrites the existing one.
        if (viewModel.updateMode.not()) viewModel.vitalListItem = VitalListModel.VitalsList()
        // Falls back to the current time when the user never picked a date.
        val time = viewModel.timeMillis ?: System.currentTimeMillis()
        viewModel.vitalListItem?.apply {
            userID = activityViewModel.userId
            vitalTypeID = 5
            // The date is stored as the epoch-millisecond number rendered as text.
            vitalDate = time.toString()
            // The arguments are positional, in the order severity, remedy, surroundings, when,
            // notes, where, conditions, login user, and they must keep that order.
            setAsthmaVitalData(
                viewModel.indexToString(viewModel.severityIndex),
                viewModel.indexToString(viewModel.remedyIndex),
                viewModel.indexToString(viewModel.surroundingsIndex),
                viewModel.indexToString(viewModel.whenIndex),
                binding.etNotes.text.toString(),
                viewModel.indexToString(viewModel.whereIndex),
                viewModel.indexToString(viewModel.conditionsIndex),
                activityViewModel.loginUserId
            )
        }
    }
    private fun setObserve(){
        viewModel.run {
            // Any emitted response closes the screen.
            postVitalResponse.observe(viewLifecycleOwner){
                findNavController().navigateUp()
            }
            isLoading.observe(viewLifecycleOwner){
                // Forwards the pair's first and second values unchanged to showProgress.
                showProgress(it.first, it.second)
            }
        }
    }
    /**
     * Shows a number-picker dialog over values with defaultValue preselected. When Done is
     * pressed, the last index reported by the wheel is passed to apply.
     */
    private fun pickerDialog(
        values: Array<String>,
        defaultValue: Int,
        apply: (Int) -> Unit
    ) {
        val builder = AlertDialog.Builder(requireContext())
        var data: String? = null
        var selectedIndex = 0
        // Not cancelable, so the dialog closes only through Done or Cancel, and both paths reach
        // the dismiss listener.
        builder.setCancelable(false)
        val item = LayoutNumberPickerBinding.inflate(layoutInflater)
        Utils.numberPicker(
            defaultValue,
            values,
            item.np
        ) { selectValue, value ->
            data = selectValue
            selectedIndex = value
        }
        builder.setPositiveButton(Utils.localizedString("kTextDone")) { _, _ ->
            apply(selectedIndex)
        }
        builder.setNegativeButton(Utils.localizedString("kCancel")) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setView(item.root)
        // Both the when and where fields are re-enabled on any dismissal, whichever field opened
        // the dialog.
        builder.show().setOnDismissListener {
            binding.tvWhenValue.isEnabled = true
            binding.tvWhereValue.isEnabled = true

        }
    }
}
