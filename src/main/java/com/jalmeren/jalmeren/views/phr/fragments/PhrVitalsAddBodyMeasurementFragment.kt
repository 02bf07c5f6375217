/*
 * A form for entering, viewing or editing one body-measurement vital: six lengths, a note and a
 * date, posted through PhrVitalsViewModel. When the view is created, setLocalization either fills
 * the fields from viewModel.vitalListItem (in update or view mode) or clears them, and then
 * observers start listening. Save runs validate first, which stores the six values in the private
 * string fields. manageSave then builds or updates the item in addBodyMeasurements and posts it.
 * The screen closes on Cancel or when postVitalResponse emits.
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
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddBodyMeasurementBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.setEmpty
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
class PhrVitalsAddBodyMeasurementFragment : Hilt_PhrVitalsAddBodyMeasurementFragment() {

    /**
     * The fragment-scoped model holds the item being edited. The activity-scoped model is shared
     * with other fragments of the host activity and supplies userId and loginUserId.
     */
    private val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()
    @Inject
    lateinit var engine: Engine
    lateinit var binding: FragmentPhrVitalsAddBodyMeasurementBinding

    /**
     * These are filled only by validate and read by addBodyMeasurements, so validate must succeed
     * before a save. Until then they are empty strings.
     */
    private var chest = ""
    private var waist = ""
    private var hips = ""
    private var arm = ""
    private var thigh = ""
    private var calf = ""

    override fun setOnClickListener() {
        // A date picker leads into a time picker. A picked time in the future shows a toast and
        // leaves the text as it was. Otherwise date.first is shown, and getDate later parses that
        // text.
        binding.tvDateTime.setOnClickListener{
            Utils.launchDatePicker(childFragmentManager, "kPastPatientSurveyEvent", true, false ,{
            }, {
                Utils.launchTimePicker(childFragmentManager, it, "kPastPatientSurveyEvent", { date, isFutureDate ->
                    if (isFutureDate) {
                        requireContext().showToast(Utils.localizedString("kErrPlsSelectADateInThePast"))
                    } else {
                        binding.tvDateTime.setText(date.first)
                    }
                })
            })
        }
        binding.addVitalsToolbar.tvCancel.setOnClickListener{
            findNavController().navigateUp()
        }
        binding.addVitalsToolbar.tvSave.setOnClickListener{
            // The callback runs synchronously inside validate, so manageSave starts only after
            // every field has passed.
            validate{
                if(it) manageSave()
            }
        }
    }

    private fun validate(callBack: (Boolean) -> Unit) {
        // Fields are checked in a fixed order, and the first empty one stops the check with a
        // single toast. toString never yields null, so this acts as an isEmpty test, and
        // whitespace-only text passes.
        if(binding.etChestValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else if(binding.etWaistValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else if(binding.etHipsValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else if(binding.etArmValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else if(binding.etThighValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else if(binding.etCalfValue.text.toString().isNullOrEmpty()){
            requireContext().showToast(Utils.localizedString("kFieldIsMissing"))
            callBack(false)
        }
        else{
            // This is reached only when all six fields hold text. Each stored value is whatever
            // getRequiredValue returns for the raw input.
            chest = viewModel.getRequiredValue(binding.etChestValue.text.toString())
            waist = viewModel.getRequiredValue(binding.etWaistValue.text.toString())
            hips = viewModel.getRequiredValue(binding.etHipsValue.text.toString())
            arm = viewModel.getRequiredValue(binding.etArmValue.text.toString())
            thigh = viewModel.getRequiredValue(binding.etThighValue.text.toString())
            calf = viewModel.getRequiredValue(binding.etCalfValue.text.toString())
            callBack(true)
        }
    }

    internal fun manageSave() {
        addBodyMeasurements()
        // In update mode with no item set, vitalListItem stays null and nothing is posted. The
        // toast-free return leaves the screen open.
        viewModel.vitalListItem?.let { viewModel.postVital(it,"",viewModel.updateMode) }
    }

    private fun addBodyMeasurements () {
        // A new entry gets a fresh VitalsList. In update mode the existing item is changed in
        // place, so any fields not set below keep their stored values.
        if(!viewModel.updateMode){
            viewModel.vitalListItem = VitalListModel.VitalsList()
        }
        viewModel.vitalListItem?.let {
            it.userID = phrMainViewModel.userId
            it.vitalTypeID = 19
            it.vitalDate = getDate()
            // Newlines in the note become spaces, so the stored note is a single line.
            it.setBodyMeasurement(chest, waist, hips, arm, thigh, calf,binding.etNotesValue.text.toString().replace("\n"," "),phrMainViewModel.loginUserId)
        }
    }

    private fun getDate(): String {
        return try {
            val c = Calendar.getInstance()
            // The shown text is parsed against this fixed English pattern. Any text that doesn't
            // match, including an empty field after resetData or the stored date shown when
            // editing, falls through to the stored date, or for a new reading to the current time.
            val parser = SimpleDateFormat("EEE yyyy-MM-dd h:mm a", Locale.ENGLISH)
            // A successful parse gives a Date, which is turned into epoch milliseconds as a
            // decimal string. That is the same form setValuesFromData reads back with toLong.
            val l = parser.parse(binding.tvDateTime.text.toString())
            c.time = l as Date
            c.timeInMillis.toString()
        } catch (e: ParseException) {
            // An unparseable date keeps the stored date, and a new entry falls back to the current
            // time.
            viewModel.vitalListItem?.vitalDate ?: Date().time.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhrVitalsAddBodyMeasurementBinding.inflate(inflater, container, false)
        // The lifecycle owner lets data-bound LiveData from the view model update the layout.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are filled or cleared before the observers attach.
        setLocalization()
        observers()
    }

    private fun setLocalization(){
        // The flag is a string resource compared to "true". Any other value selects white.
        val textColor = if(resources.getString(R.string.setCustomColor)=="true"){
            R.color.custom_txt_color
        }else {
            R.color.white
        }
        binding.addVitalsToolbar.tvCancel.setTextColor(ContextCompat.getColor(requireContext(),textColor))
        binding.addVitalsToolbar.tvSave.setTextColor(ContextCompat.getColor(requireContext(),textColor))
        binding.addVitalsToolbar.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(),textColor))
        binding.addVitalsToolbar.tvPageTitle.setText("Body Measurement")
        // Both branches set the same labels. They differ only in whether the fields are filled
        // from the stored item or cleared.
        if(viewModel.updateMode || viewModel.viewMode){
            binding.addVitalsToolbar.tvCancel.setText(Utils.localizedString("kCancel"))
            binding.addVitalsToolbar.tvSave.setText(Utils.localizedString("kSave"))
            setValuesFromData()
        }else{
            binding.addVitalsToolbar.tvCancel.setText(Utils.localizedString("kCancel"))
            binding.addVitalsToolbar.tvSave.setText(Utils.localizedString("kSave"))
            resetData()
        }
    }

    private fun resetData(){
        binding.etNotesValue.setEmpty()
        binding.etChestValue.setEmpty()
        binding.etArmValue.setEmpty()
        binding.etWaistValue.setEmpty()
        binding.etHipsValue.setEmpty()
        binding.etThighValue.setEmpty()
        binding.etCalfValue.setEmpty()
        // The date text is cleared too, so a new entry saved without picking a date takes the
        // current time in getDate.
        binding.tvDateTime.setEmpty()
    }

    private fun setValuesFromData(){
        // Each field reads its own key from the stored vital data. With a null item or key,
        // setText gets null and the field shows empty. Lengths are stored in centimetres and shown in
        // the unit the form takes, as getRequiredValue converts them again on save.
        fun length(key: String) = viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData(key)
            ?.let { if (engine.ms != "1" && it.isNotEmpty()) Utils.cmToInch(it) else it }
        binding.etNotesValue.setText(viewModel.vitalListItem?.vitalData?.toExtraData()?.getFromExtraData("N"))
        binding.etChestValue.setText(length("C"))
        binding.etArmValue.setText(length("A"))
        binding.etWaistValue.setText(length("W"))
        binding.etHipsValue.setText(length("H"))
        binding.etThighValue.setText(length("T"))
        binding.etCalfValue.setText(length("CA"))
        // toLong throws on stored date text that is not numeric. The text shown here uses the
        // clinic format and not the pattern getDate parses.
        viewModel.vitalListItem?.vitalDate?.toLong()?.let {
            binding.tvDateTime.setText(Utils.convertLongToDateString(it, engine.clinicDateAndTimeFormat))
        }
    }

    private fun observers(){
        // Any emission closes the screen. The response value itself is not inspected.
        viewModel.postVitalResponse.observe(viewLifecycleOwner){
            findNavController().navigateUp()
        }
        // Both parts of the loading pair are passed straight to showProgress.
        viewModel.isLoading().observe(viewLifecycleOwner){
            showProgress(it.first,it.second)
        }
    }
}
