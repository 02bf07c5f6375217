/*
 * Records one exercise entry as a vital item, or shows or edits an existing one. Three number
 * pickers choose the sport, hours and minutes, and each change recomputes the MET value and a
 * calorie estimate. onCreateView reads the navigation arguments and loads the view model's current
 * item into fields; onViewCreated then applies view-only mode, starts the observers and builds the
 * pickers, so the fields must already be loaded. Saving checks the calorie text and the engine's
 * stored weight and height, writes the picked values into the view model's item and posts it. The
 * view model's timeMillis is shared by the edit loader, the date picker and the save path.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrAddExerciseBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.utils.enable
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.getItemPositionByName
import com.jalmeren.jalmeren.views.phr.utils.hint
import com.jalmeren.jalmeren.views.phr.utils.manageVisibility
import com.jalmeren.jalmeren.views.phr.utils.text
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrVitalsViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint
class PhrAddExerciseFragment : Hilt_PhrAddExerciseFragment() {

    /**
     * Inflated in onCreateView; nothing may touch it before then.
     */
    private lateinit var binding: FragmentPhrAddExerciseBinding
    private var screenTitle: String? = null
    /**
     * True only when NAVIGATE_FOR is "FOR_EDIT". It makes setForEditMode position the pickers,
     * makes addExerciseInModel reuse the loaded item instead of creating one, and is passed to
     * postVital.
     */
    private var updateMode: Boolean = false

    @Inject
    lateinit var engine: Engine

    internal val viewModel: PhrVitalsViewModel by viewModels()
    private val activityViewModel by activityViewModels<PhrViewModel>()

    /**
     * Holds the NAVIGATE_FOR argument: "FOR_EDIT" turns on updateMode and "FOR_VIEW" hides Save
     * and Cancel in setAction. Any other value, or none, leaves the screen in add mode.
     */
    private var purpose = ""

    /**
     * Matched by position with arrMets, which updateMET indexes with the same exercise index. Both
     * arrays hold 43 entries, so adding or reordering an exercise needs the same change in
     * arrMets.
     */
    private val arrExercises = arrayOf(
        "Aerobics",
        "Badminton",
        "Basketball",
        "Bicycling",
        "Bicycling (stationary)",
        "Bowling",
        "Boxing",
        "Canoeing",
        "Dancing",
        "Fencing",
        "Fishing",
        "Football",
        "Frisbee",
        "Gardening",
        "Golf",
        "Gymnastics",
        "Hockey",
        "Jogging",
        "Lacrosse",
        "Lawn Mowing",
        "Pilates",
        "Polo",
        "Racquetball",
        "Running",
        "Scuba Diving",
        "Skate Boarding",
        "Skiing",
        "Snorkeling",
        "Soccer",
        "Softball",
        "Swimming Backstroke",
        "Swimming Breaststroke",
        "Swimming Butterfly",
        "Swimming Moderate",
        "Swimming Vigorous",
        "Tennis",
        "Volleyball",
        "Walking",
        "Weights",
        "Yoga Hatha",
        "Yoga Nadisodhana",
        "Yoga Power",
        "Yoga Surya Namaskar"
    )

    /**
     * Steps of five minutes, so a picker index times 5 gives the minutes; updateMET relies on
     * this.
     */
    private val arrMinutes = arrayOf("0", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55")
    private val arrHours = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    private val arrMets = arrayOf(
        "7.3",
        "5.5",
        "6.5",
        "7.5",
        "7.0",
        "3.0",
        "12.8",

        "3.5",
        "7.8",
        "6.0",
        "3.5",
        "8.0",

        "3.0",
        "3.8",
        "4.8",

        "3.8",
        "8.0",
        "7.0",

        "8.0",
        "5.5",
        "3.0",

        "8.0",
        "7.0",
        "8.0",

        "7.0",
        "5.0",
        "7.0",

        "5.0",
        "7.0",
        "5.0",

        "4.8",
        "5.3",
        "13.8",

        "5.8",
        "9.8",
        "7.3",

        "4.0",


        "3.5",
        "3.0",
        "2.5",

        "2.0",
        "4.0",
        "3.3"
    )

    /**
     * Current picker values as strings. addExerciseInModel parses hour and minute with toInt to
     * build the saved total.
     */
    private var hour = "0"
    private var minute = "0"
    private var exercise = arrExercises[0]

    private var vdN = ""
    private var vdDateTime = ""
    /**
     * Picker positions read by the picker callbacks when they call updateMET. In edit mode
     * setForEditMode sets them from the stored duration; otherwise they start at 0.
     */
    private var hIndex =0
    private var mIndex = 0
    private var exIndex = 0
    private var snackBar: Snackbar? = null

    /**
     * The stored duration in total minutes, read from the "T" entry of the item's data; it stays
     * null when the item has no ID.
     */
    private var hrsAndMins: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dismisses any open snackbar on back. The callback then disables itself before
        // dispatching back again so the default handling runs; left enabled, it would catch its
        // own dispatch.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                snackBar?.dismiss()
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhrAddExerciseBinding.inflate(inflater)
        binding.lifecycleOwner = this

        // Called before anything else reads the view model, so its weight and height check starts
        // as soon as the view exists.
        viewModel.checkWeightAndHeight()

        arguments?.getString("NAVIGATE_FOR")?.let {
            purpose = it
        }

        screenTitle = arguments?.getString("EXERCISE_TITLE")
        if (purpose == "FOR_EDIT")
            updateMode = true

        setLocalization()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setLocalization() {
        // White text unless the setCustomColor resource is the string "true".
        val color = if (resources.getString(
                R.string.setCustomColor
            ) == "true"
        ) R.color.custom_txt_color else R.color.white
        binding.tvPageTitle.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvCancel.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.tvSave.setTextColor(ContextCompat.getColor(requireContext(), color))


        binding.tvNotesTitle.text("kTextNotes")
        binding.etNotesValue.hint("kNotesInBrief")
        binding.tvMetTitle.text("kMets")
        binding.tvCaloriesTitle.text("kCalories2")
        binding.tvExerciseTitle.text("kExercise")
        binding.tvHoursTitle.text("kHours")
        binding.tvMinsTitle.text("kTextMins")
        binding.tvDateTimeTitle.text("kHours")
        binding.tvSave.text("kSave")
        binding.tvCancel.text("kCancel")


        // Matches the default exercise arrExercises[0]. Calories start at "0", which validate
        // rejects until a duration is picked.
        binding.etMetValue.setText(arrMets[0])
        binding.etCaloriesValue.setText("0")

        screenTitle?.let { binding.tvPageTitle.text(it) }

        setForEditMode()


    }

    @SuppressLint("SetTextI18n")
    private fun setForEditMode() {
        // Runs whenever the view model already holds an item with an ID, even outside updateMode.
        // It fills notes, exercise, duration and date from the item's data map and stores the
        // item's date in timeMillis, so an unchanged save keeps the original time.
        viewModel.vitalItemModel?.vitalID?.let {
            val map = viewModel.vitalItemModel?.vitalData?.let { toExtraData(it) }

            map?.getFromExtraData("N")?.let { vdN = it }

            map?.getFromExtraData("E")?.let { exercise = it }

            map?.getFromExtraData("T")?.let { hrsAndMins = it }

            viewModel.timeMillis = viewModel.vitalItemModel?.vitalDate?.toLong()
            viewModel.timeMillis?.let {
                Utils.convertLongToDateString(it, engine.clinicDateAndTimeFormat)?.let { d ->
                    vdDateTime = d
                }
            }

            binding.etNotesValue.setText(vdN)
            binding.tvDateTime.setText(vdDateTime)
        }

        if (updateMode) {
            // Splits total minutes into picker positions, e.g. "95" gives hour "1" (95 / 60) and
            // minute "35" (95 % 60).
            hIndex = getItemPositionByName(arrHours, (hrsAndMins?.toInt()?.div(60)).toString())
            mIndex = getItemPositionByName(arrMinutes, (hrsAndMins?.toInt()?.rem(60)).toString())
            exIndex = getItemPositionByName(arrExercises, exercise)
            hrsAndMins?.toInt()?.let {
                hour = (it / 60).toString()
                minute = (it % 60).toString()
            }
        }
    }

    /**
     * Overrides a hook from the base class. The date picker's result goes to a time picker; when
     * isSameDate is true only a toast appears and neither the text nor timeMillis changes.
     */
    override fun setOnClickListener() {
        binding.tvDateTime.setOnClickListener {
            Utils.launchDatePicker(
                childFragmentManager, "kPastPatientSurveyEvent", true, false,
                {
                }) { openedTime ->
                Utils.launchTimePicker(
                    childFragmentManager,
                    openedTime,
                    "kPastPatientSurveyEvent"
                ) { list, isSameDate ->
                    if (isSameDate) {
                        requireContext().showToast(Utils.localizedString("kErrPlsSelectADateInThePast"))
                    } else {
                        binding.tvDateTime.setText(list.first)
                        viewModel.timeMillis = list.second
                    }
                }
            }
        }

        binding.tvCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.tvSave.setOnClickListener {

            if (validate()) {
                manageSave()
            }
        }

        binding.ivInfo.setOnClickListener {
            val bundle = Bundle().apply {
                putString("kUrl", "https://sites.google.com/site/compendiumofphysicalactivities/home")
                putString("SCREEN_TITLE", "kExerciseCalorieCalculation")
            }

            findNavController().navigate(
                R.id.action_phrAddExerciseFragment_to_phrWebViewFragment,
                bundle
            )

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAction()
        setObserve()
        setNP()
    }

    /**
     * First computes MET and calories for a stored entry, then builds the three pickers. Each
     * picker callback stores its value and position in the fields and recomputes with all three
     * field positions, so changing one picker keeps the other two choices. The local vals shadow
     * the fields, so the callbacks use this.
     */
    private fun setNP() {

        if (exercise.isNotEmpty() && hrsAndMins?.isNotEmpty() == true) {
            hrsAndMins?.let {


                val exIndex = getItemPositionByName(arrExercises, exercise)
                val hIndex = getItemPositionByName(arrHours, (it.toInt() / 60).toString())
                val mIndex = getItemPositionByName(arrMinutes, (it.toInt() % 60).toString())

                updateMET(exIndex, hIndex, mIndex)

            }
        }

        val exIndex = getItemPositionByName(arrExercises, exercise)

        Utils.numberPicker(
            exIndex,
            arrExercises,
            binding.npSports
        ) { ex, ix ->

            this.exIndex = ix
            exercise = ex
            updateMET(this.exIndex, this.hIndex, this.mIndex)
        }

        val hIndex = getItemPositionByName(arrHours, (hrsAndMins?.toInt()?.div(60)).toString())

        Utils.numberPicker(
            hIndex,
            arrHours,
            binding.npHours
        ) { hr, ix ->
            this.hIndex = ix
            hour = hr
            updateMET(this.exIndex, this.hIndex, this.mIndex)
        }

        val mIndex = getItemPositionByName(arrMinutes, (hrsAndMins?.toInt()?.rem(60)).toString())

        Utils.numberPicker(
            mIndex,
            arrMinutes,
            binding.npMins
        ) { min, ix ->
            this.mIndex = ix
            minute = min
            updateMET(this.exIndex, this.hIndex, this.mIndex)
        }
    }

    /**
     * A post response closes the screen. An alert message disables every input and shows a
     * snackbar; its reference is kept so back-press can dismiss it, and taking its action closes
     * the screen.
     */
    private fun setObserve() {
        viewModel.postVitalResponse.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.isLoading().observe(viewLifecycleOwner) {
            showProgress(it.first, it.second)
        }

        viewModel.alertMsg.observe(viewLifecycleOwner) {
            disableViews()
            requireView().showActionSnackBar(it) { view, showAction ->
                snackBar = view
                if (showAction) {
                    view.dismiss()
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun disableViews() {
        binding.etNotesValue.setFocusable(false)
        binding.npSports.enable(false)
        binding.npHours.enable(false)
        binding.npMins.enable(false)
        binding.tvDateTime.enable(false)
        binding.ivInfo.enable(false)
        binding.tvCancel.enable(false)
        binding.tvSave.enable(false)
    }


    /**
     * View-only mode: notes cannot take focus, Save and Cancel are hidden, and ivCancel is shown
     * instead.
     */
    private fun setAction() {
        if (purpose == "FOR_VIEW") {
            binding.etNotesValue.setFocusable(false)
            binding.tvSave.manageVisibility(false)
            binding.tvCancel.manageVisibility(false)
            binding.ivCancel.manageVisibility(true)
        }
    }

    // Calories = MET x weight in kg x duration in hours
    private fun updateMET(exIndex: Int, hIndex: Int, mIndex: Int) {
        val met = arrMets[exIndex].toFloat()
        // Hours plus the minute index times 5 over 60, e.g. hIndex 1 and mIndex 6 give 1 + 30/60 =
        // 1.5 hours. mIndex * 5 is integer, but dividing by 60.0 keeps the fraction.
        val time: Float = (hIndex.toFloat()) + (mIndex * 5 / 60.0).toFloat()
        val calories: Int
        if (Utils.isMetric()) {
            // The metric branch passes the stored weight (or "0" if null) through
            // Utils.convertWeightFromMetricToUs and then divides by 2.20462. toInt truncates the
            // result.
            calories = (Utils.convertWeightFromMetricToUs(engine.weight ?: "0") * met * time / 2.20462).toInt()

        } else {
            // Weight as whole pounds. It is 0 when the weight is null, exactly "0.0" or cannot be
            // parsed, so calories become 0 and validate blocks the save.
            val lbs = try {
                engine.weight?.let {
                    if (it != "0.0") it.toFloat().roundToInt() else 0
                } ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            // E.g. 154 lbs, Aerobics (MET 7.3), 1.5 hours: 154 / 2.20462 ≈ 69.85, × 7.3 × 1.5 ≈
            // 764.9, truncated to 764.
            calories = (lbs / 2.20462 * met * time).toInt()
        }

        binding.etMetValue.setText(arrMets[exIndex])
        binding.etCaloriesValue.setText(calories.toString())
    }

    private fun validate(): Boolean {
        // Checks the calorie text first, so a zero duration or a zero weight stops here before the
        // height and weight check.
        if (binding.etCaloriesValue.text.toString()=="0") {
            requireContext().showToast(Utils.localizedString("kSpecifyCalories"))
        } else if (engine.getAsString(engine.weight).isNotEmpty() && engine.getAsString(engine.weight) != "0.0" && engine.getAsString(engine.height).isNotEmpty() && engine.getAsString(engine.height) != "0.0") {
            return true
        } else {
            requireContext().showToast(Utils.localizedString("kSpecifyHeightWeight"))
        }

        return false
    }

    private fun manageSave() {

        addExerciseInModel()
        val model = viewModel.vitalItemModel

        // Posts only when the item has a user ID, which addExerciseInModel has just set from the
        // activity view model.
        model?.userID?.let {
           viewModel.postVital(model, Utils.localizedString("kSaving"), updateMode)

        }
    }

    private fun addExerciseInModel() {

        // Total minutes despite the name, e.g. hour "1", minute "35" → 95; stored as the "T" value
        // that setForEditMode later splits.
        val hr = minute.toInt() + (hour.toInt().times(60))


        // In add mode a fresh item replaces whatever the view model held. In edit mode the loaded
        // item is changed in place, so its vitalID is kept.
        if (updateMode.not()) viewModel.vitalItemModel = VitalListModel.VitalsList()

        // Uses the current time when no date came from the stored item or the picker.
        val t = viewModel.timeMillis ?: System.currentTimeMillis()
        val vm = viewModel.vitalItemModel
        vm?.apply {
            userID = activityViewModel.getUserId()
            vitalDate = t.toString()
            vitalTypeID = 8

            vm.setExerciseVitalData(
                hr.toString(),
                binding.etNotesValue.text.toString(),
                exercise,
                binding.etCaloriesValue.text.toString(),
                engine.loginUserId
            )
        }
    }
}
