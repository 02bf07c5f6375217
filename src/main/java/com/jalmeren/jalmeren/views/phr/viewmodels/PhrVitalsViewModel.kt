/*
 * Backs the vitals screens of the health record. At construction it reads navigation arguments
 * from the SavedStateHandle. It builds the tile lists for the vitals home, diabetes and emotion
 * grids, and holds picker state for the asthma-trigger and Cognifit forms as LiveData. Requests go
 * through PhrRepo as flows collected on the IO dispatcher, and each NetworkResult is switched to
 * the main thread before it is written into a loading, response or error LiveData. hashVitalList
 * is shared by all three grid builders, and setUnit must run before setGlucoseValue because it
 * sets isMetric.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalmeren.jalmeren.newModel.HomeViewModel
import com.jalmeren.jalmeren.newModel.VitalDataResponseModel
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListModel.VitalsList
import com.jalmeren.jalmeren.newModel.VitalListRequest
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Constants
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.toSingleEvent
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.utils.getFromExtraData
import com.jalmeren.jalmeren.views.phr.utils.toExtraData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the repository, the saved navigation state and an Engine. The engine parameter supplies
 * profile values and settings, while setHomeGrid also calls Engine.getInstance() directly for
 * localized text.
 */
class PhrVitalsViewModel @Inject constructor(
    private val phrRepo: PhrRepo, savedStateHandle: SavedStateHandle, private val engine: Engine
) : CoroutinesViewModel() {
    /**
     * The vital being edited or viewed, assigned in init from the JSON string under
     * kVitalListItem. It is null when that entry is absent or fails to parse, and
     * setValuesFromData reads from it.
     */
    var vitalListItem: VitalsList?
    var isInEditMode: Boolean = false
        /**
         * Writable only inside the class; callers change it through isInEditMode(Boolean).
         */
        private set

    fun isInEditMode(mode: Boolean) {
        isInEditMode = mode
    }
    /**
     * The property getter already compiles to isInEditMode() on the JVM, so this function is
     * renamed to inEditMode to avoid a clashing signature. Kotlin callers still write
     * isInEditMode().
     */
    @JvmName("inEditMode") fun isInEditMode(): Boolean = isInEditMode

    /**
     * Epoch milliseconds of the loaded vital, set by setValuesFromData. It stays null until then,
     * or when the vital has no date.
     */
    var timeMillis: Long? = null
    /**
     * Both flags come from the NAVIGATE_FOR argument in init. "EDIT" sets updateMode, "VIEW" sets
     * viewMode, and any other value or no value leaves both false.
     */
    var updateMode: Boolean
    var viewMode: Boolean
    var selectedItem: VitalsList? = null
    /**
     * Whether glucose values are shown in mmol/L; setUnit writes it and setGlucoseValue reads it.
     */
    var isMetric = false

    /**
     * Runs after the properties declared above it and before those declared below. It may only
     * touch fields already initialised, because the LiveData fields further down do not exist yet
     * at this point.
     */
    init {
        val navigateFor = savedStateHandle.get<String>("NAVIGATE_FOR")
        updateMode = navigateFor == "EDIT"
        viewMode = navigateFor == "VIEW"
        // Only the value present at construction is read, so later changes to this saved-state
        // entry do not update vitalListItem.
        val vitalStr = savedStateHandle.getLiveData<String>("kVitalListItem").value
        vitalListItem = try {
            val gson = GsonBuilder().create()
            gson.fromJson(
                vitalStr, VitalsList::class.java
            )
        } catch (e: Exception) {
            // A malformed string is logged and then treated like a missing one.
            e.printStackTrace()
            null
        }
    }

    /**
     * Each asthma field pairs a label LiveData for display with an Int index further down that is
     * what gets stored in the saved vital. setAsthmaTriggers and setValuesFromData keep each label
     * and index in step.
     */
    private val _when = MutableLiveData<String>()
    val rWhen: LiveData<String> = _when
    private val _where = MutableLiveData<String>()
    val where: LiveData<String> = _where
    private val _surrounding = MutableLiveData<String>()
    val surrounding: LiveData<String> = _surrounding
    private val _condition = MutableLiveData<String>()
    val condition: LiveData<String> = _condition
    private val _severity = MutableLiveData<String>()
    val severity: LiveData<String> = _severity
    private val _remedy = MutableLiveData<String>()
    val remedy: LiveData<String> = _remedy
    private val _notes = MutableLiveData<String>()
    val notes: LiveData<String> = _notes
    private val _dateTime = MutableLiveData<String>()
    val dateTime: LiveData<String> = _dateTime
    /**
     * Indexes into the matching Constants arrays, starting at 0, the first entry.
     */
    var whereIndex = 0
    var whenIndex = 0
    var surroundingsIndex = 0
    var conditionsIndex = 0
    var severityIndex = 0
    var remedyIndex = 0

    /**
     * Receives Utils.isMetric() each time unitVisibility is called. Observers see it through the
     * toSingleEvent wrapper rather than the raw LiveData.
     */
    private val _isMetricUnit = MutableLiveData<Boolean>()
    val isMetricUnit: LiveData<Boolean> = _isMetricUnit.toSingleEvent()

    fun unitVisibility() {
        _isMetricUnit.value = Utils.isMetric()
    }

    // COGNIFIT
    private val _categories = MutableLiveData<String>()
    /**
     * Label of the selected Cognifit category, taken from Constants.arrCognifit.
     */
    val rCategories: LiveData<String> = _categories
    // sub category
    private val _subCategories = MutableLiveData<String>()
    /**
     * Label of the selected entry within the current subcategory array.
     */
    val subCategories: LiveData<String> = _subCategories
    // category index
    private val _categoriesIndex = MutableLiveData<Int>()
    /**
     * Posted only by setCognifitCategories, not by setCognifitData, so the initial category 0 is
     * never emitted here.
     */
    val rCategoriesIndex: LiveData<Int> = _categoriesIndex
    // subCategoryIndex
    private val _subCategoriesIndex = MutableLiveData<Int>()
    /**
     * Posted only by setCognifitSubCategories.
     */
    val rSubCategoriesIndex: LiveData<Int> = _subCategoriesIndex
    var categoriesIndex = 0
    var subCategoriesIndex = 0
    /**
     * Subcategory array of the current category, which setCognifitSubCategories indexes into. It
     * starts empty until setCognifitData or setCognifitCategories assigns it.
     */
    var arrSubCategories = arrayOf<String>()

    /**
     * A second saved-state entry, parsed with a plain Gson into vitalItemModel. vitalItemModel
     * stays null when the key is absent.
     */
    private val immunizationModelString: String? = savedStateHandle.get("IMMUNIZATION_ITEM")
    var vitalItemModel: VitalsList? = if (immunizationModelString != null) {
        Gson().fromJson(immunizationModelString, VitalsList::class.java)
    } else {
        null
    }

    /**
     * Failures from postVital, as the message paired with any data the result carried.
     */
    internal val _error = MutableLiveData<Pair<String, Any?>>()
    val error: LiveData<Pair<String, Any?>> get() = _error
    /**
     * Profile prompt chosen by checkWeightAndHeight.
     */
    private val _alertMsg = MutableLiveData<String>()
    val alertMsg: LiveData<String> get() = _alertMsg

    /**
     * Failures from deleteVital only.
     */
    internal val _deleteVitalError = MutableLiveData<Pair<String, Any?>>()
    val deleteVitalError: LiveData<Pair<String, Any?>> get() = _deleteVitalError

    /**
     * Failures from both getVitalsList and searchVitalsList, so observers cannot tell which call
     * failed.
     */
    internal val _getVitalsError = MutableLiveData<Pair<String, Any?>>()
    val getVitalsError: LiveData<Pair<String, Any?>> get() = _getVitalsError

    /**
     * Shared by all four repository calls, so a loader state from one call can be replaced by
     * another call running at the same time.
     */
    internal val _isLoading = MutableLiveData<Pair<Boolean, String>>()
    val isLoading: LiveData<Pair<Boolean, String>> get() = _isLoading
    /**
     * Renamed on the JVM because the isLoading property getter already compiles to isLoading().
     */
    @JvmName("isLoadingData") fun isLoading(): LiveData<Pair<Boolean, String>> = isLoading

    /**
     * Written on success by both getVitalsList and searchVitalsList.
     */
    internal val _vitalsResponse = MutableLiveData<VitalListModel>()
    val vitalsResponse: LiveData<VitalListModel> get() = _vitalsResponse

    internal val _postVitalResponse = MutableLiveData<VitalDataResponseModel>()
    val postVitalResponse: LiveData<VitalDataResponseModel> get() = _postVitalResponse

    /**
     * Typed Any? because the delete result is passed on exactly as the repository returns it.
     */
    internal val _deleteVitalResponse = MutableLiveData<Any?>()
    val deleteVitalResponse: LiveData<Any?> get() = _deleteVitalResponse
    // Getter-method forms some screens call (getVitalsResponse() ...).
    @JvmName("vitalsResponseData") fun getVitalsResponse(): LiveData<VitalListModel> = vitalsResponse
    @JvmName("getVitalsErrorData") fun getGetVitalsError(): LiveData<Pair<String, Any?>> = getVitalsError
    @JvmName("deleteVitalResponseData") fun getDeleteVitalResponse(): LiveData<Any?> = deleteVitalResponse
    @JvmName("deleteVitalErrorData") fun getDeleteVitalError(): LiveData<Pair<String, Any?>> = deleteVitalError
    @JvmName("postVitalResponseData") fun getPostVitalResponse(): LiveData<VitalDataResponseModel> = postVitalResponse

    /**
     * Maps a lower-case tile key to its tile and is filled by setHomeGrid, setDiabetesGrid and
     * setEmotion. The keys overlap: setEmotion replaces the "h" height tile and the "s" PHQ9 tile,
     * and setHomeGrid puts them back when it runs again.
     */
    var hashVitalList: HashMap<String, HomeViewModel> = HashMap()
    /**
     * The grid built most recently. Each builder replaces it and returns it.
     */
    private var _vitalViewList: MutableList<HomeViewModel> = ArrayList()

    /**
     * Builds seventeen vital tiles and records each in hashVitalList under its lower-case key. It
     * returns them in a fixed default order unless the engine supplies its own order.
     */
    fun setHomeGrid(): List<HomeViewModel> {
        val bpModel = HomeViewModel()
        bpModel.imageId = R.drawable.blood_pressure
        bpModel.key = "BP"
        // Some tiles use getLocalizedString with an English fallback, while others use
        // setLanguageValue with only a key.
        bpModel.title = Engine.getInstance().getLocalizedString("kBloodPressure", "Blood Pressure")
        bpModel.description = Engine.getInstance()
            .getLocalizedString("kBloodPressureHeartRate", "Blood Pressure, Heart Rate, Rhythm")
        hashVitalList["bp"] = bpModel

        val ecg = HomeViewModel()
        ecg.imageId = R.drawable.ecg_vital
        ecg.key = "ECG"
        ecg.title = Engine.getInstance().setLanguageValue("kEcg")
        ecg.description = Engine.getInstance().setLanguageValue("kEcgDescription")
        hashVitalList["ecg"] = ecg

        val po = HomeViewModel()
        po.key = "PO"
        po.imageId = R.drawable.pulse_oxi
        po.title = Engine.getInstance().setLanguageValue("KPulseOximeter")
        po.description = Engine.getInstance().setLanguageValue("kSPO2")
        hashVitalList["po"] = po

        val diabetesModel = HomeViewModel()
        diabetesModel.key = "DM"
        diabetesModel.imageId = R.drawable.blood_glucose
        diabetesModel.title =
            Engine.getInstance().getLocalizedString("kDiabetesManagement", "Diabetes Management")
        diabetesModel.description =
            Engine.getInstance().getLocalizedString("kTrackBP", "Track Blood Glucose and A1C Levels")
        hashVitalList["dm"] = diabetesModel

        val cholesterolModel = HomeViewModel()
        cholesterolModel.key = "C"
        cholesterolModel.imageId = R.drawable.cholesterol
        cholesterolModel.title = Engine.getInstance().getLocalizedString("kCholesterol", "Cholesterol")
        cholesterolModel.description =
            Engine.getInstance().getLocalizedString("kLdlHdl", "LDL, HDL, Trig, Total, Ratio")
        hashVitalList["c"] = cholesterolModel

        val temperature = HomeViewModel()
        temperature.key = "T"
        temperature.imageId = R.drawable.thermometer2
        temperature.title = Engine.getInstance().getLocalizedString("kTemperature", "Temperature")
        temperature.description =
            Engine.getInstance().getLocalizedString("kTrackBodyTemparature", "Track Body Temperature")
        hashVitalList["t"] = temperature

        val paimNo = HomeViewModel()
        paimNo.key = "PL"
        paimNo.imageId = R.drawable.pain_level
        paimNo.title = Engine.getInstance().setLanguageValue("kPainLevel")
        paimNo.description = ""
        hashVitalList["pl"] = paimNo

        val peakFlow = HomeViewModel()
        peakFlow.key = "PF"
        peakFlow.imageId = R.drawable.peak_level
        peakFlow.title = Engine.getInstance().setLanguageValue("kPeakFlow")
        peakFlow.description = Engine.getInstance().setLanguageValue("kPeakFlowSubTitle")
        hashVitalList["pf"] = peakFlow

        val depressionQuiz = HomeViewModel()
        depressionQuiz.key = "S"
        depressionQuiz.imageId = R.drawable.vital_score
        depressionQuiz.title = Engine.getInstance().setLanguageValue("kPHQ9")
        depressionQuiz.description = Engine.getInstance().setLanguageValue("kPHQ9SubTitle")
        hashVitalList["s"] = depressionQuiz

        val cognifit = HomeViewModel()
        cognifit.key = "Cog"
        cognifit.imageId = R.drawable.cognifit
        cognifit.title = Engine.getInstance().setLanguageValue("kCognifit")
        cognifit.description = ""
        hashVitalList["cog"] = cognifit

        val inrProtime = HomeViewModel()
        inrProtime.key = "INR"
        inrProtime.imageId = R.drawable.blood_bag
        inrProtime.title = Engine.getInstance().getLocalizedString("kProtimeInr", "Protime/INR")
        inrProtime.description =
            Engine.getInstance().getLocalizedString("kTrackProtimeINR", "Track Protime/INR")
        hashVitalList["inr"] = inrProtime

        val sleepingPatterns = HomeViewModel()
        sleepingPatterns.key = "SP"
        sleepingPatterns.imageId = R.drawable.sleeping_patters
        sleepingPatterns.title =
            Engine.getInstance().getLocalizedString("kSleepingPatterns", "Sleeping Patterns")
        sleepingPatterns.description =
            Engine.getInstance().getLocalizedString("kSleepTimeAwakened", "Sleep Time, Times Awakened")
        hashVitalList["sp"] = sleepingPatterns

        val emotions = HomeViewModel()
        emotions.key = "E"
        emotions.imageId = R.drawable.emotions_mini
        emotions.title = Engine.getInstance().getLocalizedString("kEmotions", "Emotions")
        emotions.description = Engine.getInstance().getLocalizedString("kMood", "Mood")
        hashVitalList["e"] = emotions

        val asthma = HomeViewModel()
        asthma.key = "AT"
        asthma.imageId = R.drawable.asthma_triggers
        asthma.title = Engine.getInstance().getLocalizedString("kAsthmaTriggers", "Asthma Triggers")
        asthma.description = Engine.getInstance()
            .getLocalizedString("kFactorsAffecting", "Factors affecting asthma trigger")
        hashVitalList["at"] = asthma

        val bodyMeasurement = HomeViewModel()
        bodyMeasurement.key = "BM"
        bodyMeasurement.imageId = R.drawable.ic_body_measurement
        bodyMeasurement.title = Engine.getInstance().setLanguageValue("kBodyMeasurement")
        bodyMeasurement.description = Engine.getInstance().setLanguageValue("kMeasureYourBodySize")
        hashVitalList["bm"] = bodyMeasurement

        val weight = HomeViewModel()
        weight.key = "W"
        weight.imageId = R.drawable.weight_bmi
        weight.title = Engine.getInstance().getLocalizedString("kWeightBMI", "Weight & BMI")
        weight.description =
            Engine.getInstance().getLocalizedString("kWeightBodyMass", "Weight, Body Mass Index")
        hashVitalList["w"] = weight

        val height = HomeViewModel()
        height.key = "H"
        height.imageId = R.drawable.height
        height.title = Engine.getInstance().getLocalizedString("kHeight", "Height")
        height.description = Engine.getInstance().getLocalizedString("kTrackHeight", "Track Height")
        hashVitalList["h"] = height

        _vitalViewList = mutableListOf(
            bpModel,
            ecg,
            po,
            diabetesModel,
            cholesterolModel,
            temperature,
            paimNo,
            peakFlow,
            depressionQuiz,
            cognifit,
            inrProtime,
            sleepingPatterns,
            emotions,
            asthma,
            bodyMeasurement,
            weight,
            height
        )

        // A non-empty vitalOrder discards the default list. Each entry is lower-cased and looked
        // up, unknown entries are skipped, tiles not named are left out, and a repeated entry adds
        // its tile again. For example, an order of "W", "bp", "X" yields weight, then blood
        // pressure.
        if (engine.vitalOrder != null && Engine.getInstance().vitalOrder.size > 0) {
            _vitalViewList = ArrayList()
            for (vitalOrder in engine.vitalOrder.orEmpty()) {
                val key = vitalOrder
                if (hashVitalList.isEmpty()) {
                    continue
                }
                if (hashVitalList[key.lowercase(Locale.ROOT)] == null) continue
                val vital_tt = hashVitalList[key.lowercase(Locale.ROOT)]
                vital_tt?.let { _vitalViewList.add(it) }
            }
        }
        return _vitalViewList
    }

    /**
     * Builds two diabetes tiles and also writes them into hashVitalList under "bg" and "a1c".
     * Their descriptions are fixed English text.
     */
    fun setDiabetesGrid(): List<HomeViewModel> {
        val diabetes1 = HomeViewModel()
        diabetes1.key = "BG"
        diabetes1.imageId = R.drawable.blood_glucose
        diabetes1.title = Utils.localizedString("kTextBloodGlucose")
        diabetes1.description = "Track Daily Glucose Levels"
        hashVitalList["bg"] = diabetes1

        val diabetes2 = HomeViewModel()
        diabetes2.key = "A1C"
        diabetes2.imageId = R.drawable.a1c
        diabetes2.title = Utils.localizedString("kA1c")
        diabetes2.description = "Track A1C Levels"
        hashVitalList["a1c"] = diabetes2

        _vitalViewList = mutableListOf(diabetes1, diabetes2)
        return _vitalViewList
    }

    /**
     * Builds six mood tiles. Their keys "h" and "s" are the same map keys the home grid uses for
     * height and PHQ9, so after this call those entries hold the mood tiles.
     */
    fun setEmotion(): List<HomeViewModel> {
        val happy = HomeViewModel()
        happy.imageId = R.drawable.happy
        happy.key = "H"
        happy.title = Utils.localizedString("kHappy")
        hashVitalList["h"] = happy

        val okay = HomeViewModel()
        okay.imageId = R.drawable.okay
        okay.key = "O"
        okay.title = Utils.localizedString("kOkay")
        hashVitalList["o"] = okay

        val satisfied = HomeViewModel()
        satisfied.imageId = R.drawable.satisfied
        satisfied.key = "S"
        satisfied.title = Utils.localizedString("kSatisfied")
        hashVitalList["s"] = satisfied

        val angry = HomeViewModel()
        angry.imageId = R.drawable.angry
        angry.key = "A"
        angry.title = Utils.localizedString("kAngry")
        hashVitalList["a"] = angry

        val sad = HomeViewModel()
        sad.imageId = R.drawable.sad
        sad.key = "SAD"
        sad.title = Utils.localizedString("kSad")
        hashVitalList["sad"] = sad

        val depressed = HomeViewModel()
        depressed.imageId = R.drawable.depressed
        depressed.key = "D"
        depressed.title = Utils.localizedString("kDepressed")
        hashVitalList["d"] = depressed

        _vitalViewList = mutableListOf(happy, okay, satisfied, angry, sad, depressed)
        return _vitalViewList
    }

    /**
     * Returns the current time plus 100000 ms (100 seconds) as a string of epoch milliseconds, so
     * the request range reaches just past now.
     */
    fun endDate(): String {
        val calendar = Calendar.getInstance()
        val end = calendar.timeInMillis + 100000
        return end.toString()
    }

    /**
     * Returns three months before now as epoch milliseconds. Calendar.add moves the month back and
     * clamps the day when the target month is shorter, so 31 May gives 28 or 29 February.
     */
    fun defaultStartDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -3)
        // Copying into a second Calendar keeps the same instant.
        val startDate = Calendar.getInstance()
        startDate.time = calendar.time
        return startDate.timeInMillis.toString()
    }

    /**
     * Collects the repository flow on the IO dispatcher and switches to Main for each emission,
     * since LiveData.value may only be set on the main thread. Loading, success and error results
     * each go to their own LiveData, and any other result is ignored.
     */
    fun getVitalsList(userId: String, searchId: String, startDate: String, endDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getVitalsList(userId, searchId, startDate, endDate).collect { response ->
                withContext(Dispatchers.Main) {
                    when (response) {
                        is NetworkResult.Error -> {
                            // Assumes every Error result carries a message.
                            _getVitalsError.value = Pair(response.message!!, response.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = response.isLoading
                        }

                        is NetworkResult.Success -> {
                            _vitalsResponse.value = response.data
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles results the same way as getVitalsList but is driven by a request body. Results land
     * in the same response and error LiveData.
     */
    fun searchVitalsList(request: VitalListRequest, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.searchVitalsList(request, userId).collect { response ->
                withContext(Dispatchers.Main) {
                    when (response) {
                        is NetworkResult.Error -> {
                            _getVitalsError.value = Pair(response.message!!, response.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = response.isLoading
                        }

                        is NetworkResult.Success -> {
                            _vitalsResponse.value = response.data
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a new or updated vital depending on isUpdate and passes loaderDesc on to the
     * repository. Failures go to the general error LiveData.
     */
    fun postVital(vitalsList: VitalsList, loaderDesc: String, isUpdate: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.postVital(vitalsList, loaderDesc, isUpdate).collect { response ->
                withContext(Dispatchers.Main) {
                    when (response) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(response.message!!, response.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = response.isLoading
                        }

                        is NetworkResult.Success -> {
                            _postVitalResponse.value = response.data
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the given vital through the repository, and its results go to the delete-specific
     * LiveData.
     */
    fun deleteVital(immunization: VitalsList, loaderDesc: String) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.deleteVital(immunization, loaderDesc).collect { response ->
                withContext(Dispatchers.Main) {
                    when (response) {
                        is NetworkResult.Error -> {
                            _deleteVitalError.value = Pair(response.message!!, response.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = response.isLoading
                        }

                        is NetworkResult.Success -> {
                            _deleteVitalResponse.value = response.data
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses a profile prompt by comparing the engine's height and weight strings literally.
     * Height counts as missing when it is "0" or "0.0", weight only when it is "0.0". Height "0"
     * with weight "72.0" asks for height; height "170" with weight "0.0" asks for weight. Both
     * missing, or either one null, asks for both, and both present sets nothing.
     */
    fun checkWeightAndHeight() {
        if (engine.height != null && engine.weight != null) {
            if ((engine.height != "0.0" && engine.height != "0") || engine.weight != "0.0") {
                if (engine.height == "0.0" || engine.height == "0") {
                    _alertMsg.value = Utils.localizedString("kAddHeightYourProfile")
                } else if (engine.weight == "0.0") {
                    _alertMsg.value = Utils.localizedString("kAddWeightYourProfile")
                }
            } else {
                _alertMsg.value = Utils.localizedString("kAddHeightWeight")
            }
        } else {
            _alertMsg.value = Utils.localizedString("kAddHeightWeight")
        }
    }

    /**
     * Returns the glucose unit label and updates isMetric. glucoseMetric 0 gives mg/dL, 1 gives
     * mmol/L with isMetric set to true, and any other value falls back to Utils.isMetric(). When
     * glucoseMetric is 0, isMetric keeps whatever value it already had.
     */
    fun setUnit(): String {
        var typeUnit: String?
        typeUnit = "mg/dL"
        if (engine.glucoseMetric != 0 && engine.glucoseMetric != 1) {
            isMetric = Utils.isMetric()
            if (Utils.isMetric()) {
                typeUnit = "mmol/L"
            }
        } else {
            if (engine.glucoseMetric == 0) {
                typeUnit = "mg/dL"
            } else if (engine.glucoseMetric == 1) {
                isMetric = true
                typeUnit = "mmol/L"
            }
        }
        return typeUnit
    }

    /**
     * Converts value into the unit that isMetric selects, using a factor of 18.15 between mg/dL
     * and mmol/L, and returns a value already in that unit untouched. Metric with "100" in mg/dL
     * gives 100 / 18.15 = 5.509..., formatted as "5.5". Non-metric with "5.5" in mmol/L gives
     * 99.825, formatted as "99.8". Any unit string other than the target is treated as the other
     * unit.
     */
    fun setGlucoseValue(value: String, unit: String): String? {
        val result: String
        if (isMetric) {
            if (unit == "mmol/L") {
                result = value
            } else {
                val ml = (value.toFloat() / 18.15).toFloat()
                // Because of Locale.getDefault(), the decimal separator follows the device locale,
                // such as "5,5" in some locales. toFloat on a non-numeric value throws
                // NumberFormatException.
                result = String.format(Locale.getDefault(), "%.1f", ml)
            }
        } else {
            if (unit == "mg/dL") {
                result = value
            } else {
                val ml = (value.toFloat() * 18.15).toFloat()
                result = String.format(Locale.getDefault(), "%.1f", ml)
            }
        }
        return result
    }

    private fun roundDouble(`val`: Double, isInches: Boolean): Double {
        // Builds the BigDecimal from the Double's decimal string rather than its binary value, so
        // rounding acts on the digits Kotlin prints.
        val bigDecimal = BigDecimal(`val`.toString())
        // Rounds half-up to whole units when isInches is set, otherwise to one decimal place.
        val roundedBigDecimal =
            if (isInches) bigDecimal.setScale(0, RoundingMode.HALF_UP) else bigDecimal.setScale(
                1,
                RoundingMode.HALF_UP
            )
        return roundedBigDecimal.toDouble()
    }

    /**
     * Multiplies inches by 2.54 and rounds to one decimal, so "12" gives about 30.48, returned as
     * "30.5". Non-numeric input throws NumberFormatException.
     */
    fun inchesToCm(value: String): String {
        val `val` = 2.54 * value.toDouble()
        return roundDouble(`val`, false).toString()
    }

    fun getRequiredValue(value: String): String {
        // Values pass through unchanged only when engine.ms is exactly "1"; any other value, null
        // included, is converted from inches.
        return if (engine.ms != "1") inchesToCm(value) else value
    }

    /**
     * Stores the chosen label and its index for one asthma field. The index must lie within the
     * matching Constants array, and any other Asthma value falls to the empty branch.
     */
    fun setAsthmaTriggers(index: Int, type: Asthma) {
        when (type) {
            Asthma.WHERE -> {
                _where.value = Constants.arrWhere[index]
                whereIndex = index
            }

            Asthma.WHEN -> {
                _when.value = Constants.arrWhen[index]
                whenIndex = index
            }

            Asthma.SURROUNDING -> {
                _surrounding.value = Constants.arrSurroundings[index]
                surroundingsIndex = index
            }

            Asthma.CONDITION -> {
                _condition.value = Constants.arrCondition[index]
                conditionsIndex = index
            }

            Asthma.SEVERITY -> {
                _severity.value = Constants.arrSeverity[index]
                severityIndex = index
            }

            Asthma.REMEDY -> {
                _remedy.value = Constants.arrRemedy[index]
                remedyIndex = index
            }

            else -> {

            }
        }
    }

    /**
     * A null position becomes "0", the index of the first entry.
     */
    fun indexToString(position: Int?) = (position ?: 0).toString()

    /**
     * Fills the form from vitalListItem and does nothing when it is null. The date is formatted
     * with the clinic date and time format. Each asthma key in vitalData holds a decimal index
     * that is turned back into its label, the reverse of setAsthmaTriggers.
     */
    fun setValuesFromData() {
        vitalListItem?.let {
            timeMillis = it.vitalDate?.toLong()
            timeMillis?.let { date ->
                val dateStr = Utils.convertLongToDateString(
                    date, engine.clinicDateAndTimeFormat
                )
                dateStr?.let { str -> _dateTime.value = str }
            }
            // The stored keys differ from the field names: "surround" fills surrounding,
            // "activity" fills condition and "N" fills notes. A missing key leaves its field as it
            // was, while a non-numeric index throws NumberFormatException.
            val data = toExtraData(it.vitalData)
            data?.let { dataList ->
                val notes = getFromExtraData(dataList, "N")
                if (notes != null) _notes.value = notes
                val whereStr = getFromExtraData(dataList, "where")
                if (whereStr != null) {
                    whereIndex = whereStr.toInt()
                    _where.value = Constants.arrWhere.get(whereIndex)
                }
                val whenStr = getFromExtraData(dataList, "when")
                if (whenStr != null) {
                    whenIndex = whenStr.toInt()
                    _when.value = Constants.arrWhen.get(whenIndex)
                }
                val surroundingStr = getFromExtraData(dataList, "surround")
                if (surroundingStr != null) {
                    surroundingsIndex = surroundingStr.toInt()
                    _surrounding.value = Constants.arrSurroundings.get(surroundingsIndex)
                }
                val conditionStr = getFromExtraData(dataList, "activity")
                if (conditionStr != null) {
                    conditionsIndex = conditionStr.toInt()
                    _condition.value = Constants.arrCondition.get(conditionsIndex)
                }
                val severityStr = getFromExtraData(dataList, "severity")
                if (severityStr != null) {
                    severityIndex = severityStr.toInt()
                    _severity.value = Constants.arrSeverity.get(severityIndex)
                }
                val remedyStr = getFromExtraData(dataList, "remedy")
                if (remedyStr != null) {
                    remedyIndex = remedyStr.toInt()
                    _remedy.value = Constants.arrRemedy.get(remedyIndex)
                }
            }
        }
    }

    /**
     * Resets the picker to category 0 with the reasoning subcategories and their first entry,
     * without posting either index LiveData.
     */
    fun setCognifitData() {
        categoriesIndex = 0
        _categories.value = Constants.arrCognifit[categoriesIndex]
        arrSubCategories = Constants.arrCognifitReasoning
        subCategoriesIndex = 0
        _subCategories.value = arrSubCategories[subCategoriesIndex]
    }

    /**
     * Indexes 0 to 4 select the reasoning, memory, attention, motor and perception subcategories.
     * Each resets the subcategory to its first entry and posts the new category index; any other
     * index changes nothing.
     */
    fun setCognifitCategories(index: Int) {
        when (index) {
            0 -> {
                _categories.value = Constants.arrCognifit[index]
                categoriesIndex = index
                arrSubCategories = Constants.arrCognifitReasoning
                subCategoriesIndex = 0
                _subCategories.value = arrSubCategories[subCategoriesIndex]
                _categoriesIndex.value = 0
            }

            1 -> {
                _categories.value = Constants.arrCognifit[index]
                categoriesIndex = index
                arrSubCategories = Constants.arrCognifitMemory
                subCategoriesIndex = 0
                _subCategories.value = arrSubCategories[subCategoriesIndex]
                _categoriesIndex.value = 1
            }

            2 -> {
                _categories.value = Constants.arrCognifit[index]
                categoriesIndex = index
                arrSubCategories = Constants.arrCognifitAttention
                subCategoriesIndex = 0
                _subCategories.value = arrSubCategories[subCategoriesIndex]
                _categoriesIndex.value = 2
            }

            3 -> {
                _categories.value = Constants.arrCognifit[index]
                categoriesIndex = index
                arrSubCategories = Constants.arrCognifitMotor
                subCategoriesIndex = 0
                _subCategories.value = arrSubCategories[subCategoriesIndex]
                _categoriesIndex.value = 3
            }

            4 -> {
                _categories.value = Constants.arrCognifit[index]
                categoriesIndex = index
                arrSubCategories = Constants.arrCognifitPerception
                subCategoriesIndex = 0
                _subCategories.value = arrSubCategories[subCategoriesIndex]
                _categoriesIndex.value = 4
            }
        }
    }

    /**
     * Picks from whichever subcategory array the last category call set, so the index must be
     * within its range. arrSubCategories is empty before either category call.
     */
    fun setCognifitSubCategories(index: Int) {
        subCategoriesIndex = index
        _subCategories.value = arrSubCategories[subCategoriesIndex]
        _subCategoriesIndex.value = subCategoriesIndex
    }
}
