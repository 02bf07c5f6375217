/*
 * Lets the user record, view or edit an emotion vital: one emotion chosen from a list, optional
 * notes and a date/time, which is then posted through the view model. onViewCreated first sets the
 * toolbar text and either prefills the fields from the view model's vitalListItem (update or view
 * mode) or clears them, then loads the emotion list into the adapter. Tapping a row clears every
 * selection flag, marks the tapped position, shows its label and stores the position in emotionId.
 * Save checks that a label is shown, fills vitalListItem and posts it, and the postVitalResponse
 * observer navigates back.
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
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrVitalsAddEmotionBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.adapters.PhrVitalEmotionItemAdapter
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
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
class PhrVitalsAddEmotionsFrag : Hilt_PhrVitalsAddEmotionsFrag() {

    /**
     * Supplies clinicDateAndTimeFormat, used to display a stored date in update or view mode.
     */
    @Inject
    lateinit var engine: Engine

    lateinit var binding: FragmentPhrVitalsAddEmotionBinding
    /**
     * Scoped to this fragment; holds updateMode, viewMode, vitalListItem and timeMillis, while
     * phrMainViewModel is shared with the activity and supplies the user ids saved with the vital.
     */
    internal val viewModel: PhrVitalsViewModel by viewModels()
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    /**
     * Position of the chosen emotion, set only by getEmotionDetails; it stays -1 until a row is
     * tapped or data is prefilled, and is saved as a string.
     */
    private var emotionId = -1

    private var emotionList: List<HomeViewModel> = emptyList()

    private val adapter by lazy {
        // The click callback uses only the position: flags are cleared first, then
        // getEmotionDetails marks the tapped row and returns the label that validate later checks.
        PhrVitalEmotionItemAdapter<HomeViewModel>(this) { _, position, _ ->
            clearSelection()
            binding.txtEmotion.text = getEmotionDetails(position)
        }
    }

    /**
     * Resets isSelected on each model and redraws the whole list, so at most one row is marked
     * once getEmotionDetails runs.
     */
    internal fun clearSelection() {
        for (i in emotionList) {
            i.isSelected = false
        }
        adapter.notifyDataSetChanged()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrVitalsAddEmotionBinding.inflate(inflater, container, false)
        binding.rvEmotion.adapter = adapter
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocalization()
        observers()

        // Runs after setLocalization, so a prefill in update or view mode calls getEmotionDetails
        // while emotionList is still empty; the label and emotionId are set, but no row is marked.
        emotionList = viewModel.setEmotion()
        adapter.submitGenericData(emotionList)
    }

    private fun setLocalization() {
        // The setCustomColor string resource, compared with "true", picks the color for the
        // cancel, save and title text.
        val color = if (resources.getString(R.string.setCustomColor) == "true") {
            R.color.custom_txt_color
        } else {
            R.color.white
        }
        binding.addVitalsToolbar.tvPageTitle.text = Utils.localizedString("kEmotions")
        binding.addVitalsToolbar.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.addVitalsToolbar.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.addVitalsToolbar.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        // Both branches set the same button labels; they differ only in prefilling from the stored
        // item versus clearing the fields.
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
        binding.txtEmotion.setText("")
    }

    private fun setValuesFromData() {
        // MoodID from the stored vital data becomes the list position; when it is missing, 0 is
        // used and the first label is shown.
        binding.txtEmotion.text =
            getEmotionDetails(
                viewModel.vitalListItem?.vitalData?.toExtraData()
                    ?.getFromExtraData("MoodID")?.toInt()
                    ?: 0
            )
        // Notes are stored under the "N" key, and an empty string is shown when it is absent.
        binding.etNotesValue.setText(
            viewModel.vitalListItem?.vitalData?.toExtraData()
                ?.getFromExtraData("N") ?: ""
        )

        // vitalDate holds milliseconds as text; copying it into timeMillis means a save without
        // picking a new date keeps the original time.
        viewModel.vitalListItem?.let {
            it.vitalDate?.let { date ->
                val time = date.toLong()
                viewModel.timeMillis = time
                binding.tvDateTime.setText(
                    Utils.convertLongToDateString(
                        time,
                        engine.clinicDateAndTimeFormat
                    )
                )
            }
        }
    }

    /**
     * Marks the row when the list is non-empty, refreshes it and records emotionId. For example,
     * pos 3 sets emotionId to 3 and returns the localized kAngry text, while a position outside
     * 0..5 returns "", which validate rejects.
     */
    internal fun getEmotionDetails(pos: Int): String {
        binding.txtEmotion.visibility = View.VISIBLE
        if (emotionList.size != 0) {
            emotionList[pos].isSelected = true
        }
        notify(pos)
        emotionId = pos
        return when (pos) {
            0 -> return Utils.localizedString("kHappy")
            1 -> return Utils.localizedString("kOkay")
            2 -> return Utils.localizedString("kSatisfied")
            3 -> return Utils.localizedString("kAngry")
            4 -> return Utils.localizedString("kSad")

            5 -> return Utils.localizedString("kDepressed")
            else -> ""
        }
    }

    private fun notify(pos: Int) {
        adapter.notifyItemChanged(pos)
    }


    override fun setOnClickListener() {

        binding.addVitalsToolbar.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.addVitalsToolbar.tvSave.setOnClickListener {
            if (validate()) manageSave()
        }

        // The date picker leads into the time picker, whose callback receives a pair of display
        // text and milliseconds. When its flag is true, a toast is shown and neither the text nor
        // timeMillis changes.
        binding.tvDateTime.setOnClickListener {
            Utils.launchDatePicker(
                childFragmentManager,
                "kPastPatientSurveyEvent",
                true,
                negativeButtonListener = {},
                positiveButtonListener = {
                    Utils.launchTimePicker(
                        childFragmentManager,
                        it,
                        "kPastPatientSurveyEvent"
                    ) { pair, isPast ->
                        if (isPast) {
                            requireContext().showToast(
                                Utils.localizedString(
                                    "kErrPlsSelectADateInThePast"
                                )
                            )
                            return@launchTimePicker
                        }
                        binding.tvDateTime.setText(pair.first)
                        viewModel.timeMillis = pair.second
                    }
                })
        }
    }

    /**
     * Only the emotion label is required, because addEmotion falls back to the current time and
     * empty notes.
     */
    private fun validate(): Boolean {
        return if (TextUtils.isEmpty(binding.txtEmotion.text)) {
            showSnackBar(binding.root, Utils.localizedString("kPleaseSelectEmotion"), false) { it.show() }
            false
        } else true
    }

    /**
     * addEmotion has to run first so that vitalListItem exists and holds the entered values before
     * it is posted with the current updateMode.
     */
    private fun manageSave() {
        addEmotion()
        viewModel.vitalListItem?.let {
            viewModel.postVital(it, "", viewModel.updateMode)
        }
    }

    private fun addEmotion() {
        // A new entry gets a fresh item, while update mode changes the existing item in place and
        // keeps its other fields.
        if (!viewModel.updateMode) viewModel.vitalListItem = VitalListModel.VitalsList()
        // Despite its name, this is a Long: the picked or prefilled time, or now when none was
        // set, stored as its decimal string.
        val dateString = viewModel.timeMillis ?: System.currentTimeMillis()
        viewModel.vitalListItem?.apply {
            userID = phrMainViewModel.userId
            // The type id is fixed at 4 for this screen.
            vitalTypeID = "4".toInt()
            vitalDate = dateString.toString()
            // Passes the selected position as text, the trimmed notes and the logged-in user's id.
            setEmotionsVitalData(
                emotionId.toString(),
                binding.etNotesValue.text.toString().trim(),
                phrMainViewModel.loginUserId
            )
        }
    }

    /**
     * Parses the displayed text with an English "EEE yyyy-MM-dd h:mm a" pattern. If parsing
     * fails, it returns the current time in milliseconds instead.
     */
    private fun getDate(): String {
        return try {
            val calendar: Calendar =
                Calendar.getInstance()
            val sdf =
                SimpleDateFormat(
                    "EEE yyyy-MM-dd h:mm a",
                    Locale.ENGLISH
                )
            val mDate: Date = sdf.parse(binding.tvDateTime.text.toString())
            calendar.time = mDate
            calendar.timeInMillis.toString()
        } catch (e: ParseException) {
            Date().time.toString()
        }
    }

    private fun observers() {
        // Any emitted response navigates back regardless of its contents; tying the observer to
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // Both parts of the emitted pair go to showProgress.
            showProgress(it.first, it.second)
        }
    }
}
