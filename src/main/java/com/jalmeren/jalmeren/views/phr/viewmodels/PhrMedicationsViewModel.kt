/*
 * Loads, adds and deletes a user's medications and fetches drug interaction and drug details
 * through PhrRepo, publishing each outcome as LiveData for the screens. Every network method
 * follows one path: it launches on the IO dispatcher, collects the repository's flow of
 * NetworkResult and switches to the main thread so LiveData values can be set directly. Loading
 * results go to a loading flag and non-null Success data goes to that method's own result
 * LiveData. Errors go to error, except in the drug interaction call, which reports to
 * userInteractionError. Start-up values such as the dosage modal, drug name and source fragment
 * come from SavedStateHandle, while updateFields copies a chosen medication into the editable form
 * fields.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse
import com.jalmeren.jalmeren.newModel.MedicationDeleteModel
import com.jalmeren.jalmeren.retrofit.MedicationAdd
import com.jalmeren.jalmeren.retrofit.MedicationList
import com.jalmeren.jalmeren.retrofit.MedicationsModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.toSingleEvent
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.fragments.MedicineDosageModal
import com.jalmeren.jalmeren.views.phr.models.UserInteractionResponse
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhrMedicationsViewModel @Inject constructor(
    internal val phrRepo: PhrRepo,
    private val engine: Engine,
    private val savedStateHandle: SavedStateHandle,
) : CoroutinesViewModel() {

    /**
     * Null until setSelectedMedication runs; read back through selectedMedicationItem or its
     * Java-named getter.
     */
    private var _selectedMedicationItem: MedicationList? = null
    /**
     * Starts as an empty MedicationList and is replaced by backupMedication.
     */
    var medicationList: MedicationList? = MedicationList()

    //BindLifeData
    private val _phrMedicationsList = MutableLiveData<MedicationsModel>()
    val phrMedicationsList: LiveData<MedicationsModel> = _phrMedicationsList
    private val _isLoading = MutableLiveData<Pair<Boolean, String>>()
    val isLoading: LiveData<Pair<Boolean, String>> = _isLoading
    /**
     * The JVM name isLoadingData lets Java callers use this method under a name distinct from the
     * property getter, and it returns the same LiveData.
     */
    @JvmName("isLoadingData") fun isLoading(): LiveData<Pair<Boolean, String>> = isLoading
    private val _isAddingLoading = MutableLiveData<Pair<Boolean, String>>()
    val isAddingLoading: LiveData<Pair<Boolean, String>> = _isAddingLoading
    private val kMedicineDosageModal = "kMedicineDosageModal"
    private val kDrugName = "kPhrDrugName"
    private val kFromFragment = "kFromFragment"
    /**
     * Read once at construction; the stored value is a JSON string, not an object.
     */
    private val medicineDosageModalString: String? = savedStateHandle[kMedicineDosageModal]
    /**
     * Reads the same saved-state key as drugName below, so both hold the same value.
     */
    val phrDrugName: String? = savedStateHandle["kPhrDrugName"]
    /**
     * Null when no argument was saved; a malformed JSON string makes Gson throw while the
     * ViewModel is being built.
     */
    val medicineDosageModal: MedicineDosageModal? = if (medicineDosageModalString != null) {
        Gson().fromJson(medicineDosageModalString, MedicineDosageModal::class.java)
    } else null
    val drugName: String? = savedStateHandle.get<String?>(kDrugName)

    /**
     * Backed by the handle, so a later write to this key through the handle reaches observers; the
     * value is null when the key is absent.
     */
    val fromFragment: LiveData<String?> = savedStateHandle.getLiveData(kFromFragment, null)
    val selectedMedicationItem: MedicationList?
        get() = _selectedMedicationItem
    @JvmName("selectedMedicationItemValue") fun getSelectedMedicationItem(): MedicationList? = selectedMedicationItem

    private val _error = MutableLiveData<Pair<String, Any?>>()
    val error: LiveData<Pair<String, Any?>> = _error
    private val _userInteractionError = MutableLiveData<Pair<String, Any?>>()
    val userInteractionError: LiveData<Pair<String, Any?>> = _userInteractionError

    private val _drugDetailsResponse = MutableLiveData<DrugDetailsResponse>()
    val drugDetailsResponse: LiveData<DrugDetailsResponse> = _drugDetailsResponse


    /**
     * Form fields for the add and edit screen, filled by updateFields from an existing medication.
     */
    var medication = MutableLiveData<String>()
    var dosage = MutableLiveData<String>()
    var rx = MutableLiveData<String>()
    var notes = MutableLiveData<String>()

    private val _onSuccess = MutableLiveData<Any>()
    val onSuccess: LiveData<Any> = _onSuccess
    private val _addResponse = MutableLiveData<Any>()
    val addResponse: LiveData<Any> = _addResponse

    private val _userInteractionResponse = MutableLiveData<UserInteractionResponse>()
    /**
     * Observers receive this through the toSingleEvent wrapper rather than the raw
     * MutableLiveData.
     */
    val userInteractionResponse: LiveData<UserInteractionResponse> = _userInteractionResponse.toSingleEvent()
    fun setSelectedMedication(medicationList: MedicationList) {
        _selectedMedicationItem = medicationList
    }

    fun getMedicationsList(userId: String) {
        // Main.immediate skips re-dispatching when the collector is already on the main thread;
        // the other methods use plain Main.
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getMedicationsList(userId).collect {
                withContext(Dispatchers.Main.immediate) {
                    when (it) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(it.message!!, it.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = it.isLoading()
                        }

                        is NetworkResult.Success -> {
                            // A Success with null data leaves the current list unchanged.
                            it.data?.let { _phrMedicationsList.value = it }
                        }

                    }
                }
            }
        }

    }


    /**
     * Deserializing into a raw HashMap class makes Gson return JSON numbers as Double, e.g.
     * {"count":2} gives 2.0.
     */
    fun toExtraData(extraData: String): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        return Gson().fromJson(extraData, map.javaClass)
    }

    /**
     * Inverse of toExtraData, producing the JSON string stored in extraData.
     */
    fun fromExtraData(extraData: Map<String, Any>): String {
        return Gson().toJson(extraData)
    }

    fun updateFields(medicationList: MedicationList) {
        medication.value = medicationList.drugName
        dosage.value = medicationList.dosage
        notes.value = medicationList.notes
        // extraData must hold a String, since any other type fails the cast before Gson runs.
        val extraDataMap = Gson().fromJson(medicationList.extraData as String, HashMap<String, Any>().javaClass)
        // A missing rx key gives an empty string; a numeric rx such as 5 comes back as "5.0"
        // because Gson parsed it as a Double.
        rx.value = if (extraDataMap.containsKey("rx")) extraDataMap["rx"].toString() else ""
    }

    /**
     * The single medication is wrapped in a one-item list with the user ID, which is the shape
     * MedicationAdd carries.
     */
    fun addMedication(medication: MedicationList, userId: String) {
        val medicationList: ArrayList<MedicationList> = ArrayList<MedicationList>()
        medicationList.add(medication)
        val medicationAdd = MedicationAdd()
        medicationAdd.userID = (userId)
        medicationAdd.medicationList = (medicationList)
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.addMedication(medicationAdd).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(it.message!!, it.data)
                        }

                        is NetworkResult.Loading -> {
                            // Uses isAddingLoading rather than isLoading, so the add flow's
                            // progress state stays separate from list and delete loading.
                            _isAddingLoading.value = it.isLoading()
                        }

                        is NetworkResult.Success -> {
                            it.data?.let {
                                _addResponse.value = it
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * The single ID is wrapped in a one-item list for MedicationDeleteModel; desc is passed
     * through to the repository unchanged.
     */
    fun deleteMedication(medicationID: Int, userId: String, desc: String) {
        val medicationDeleteModel = MedicationDeleteModel()
        medicationDeleteModel.userID = userId
        val list: ArrayList<Int> = ArrayList<Int>()
        list.add(medicationID)
        medicationDeleteModel.medicationIDList = (list)
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.deleteMedicationItem(medicationDeleteModel, desc).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(it.message!!, it.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = it.isLoading()
                        }

                        is NetworkResult.Success -> {
                            it.data?.let {
                                // Delete success is published on onSuccess, not on
                                // phrMedicationsList, so observers must reload the list
                                // themselves.
                                _onSuccess.value = it
                            }
                        }
                    }
                }
            }

        }

    }

    fun getUserDrugInteraction(userId: String, drugId: String, loaderDesc: String) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getUserDrugInteraction(userId, drugId, loaderDesc).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is NetworkResult.Error -> {
                            // Interaction failures use their own LiveData, so they do not trigger
                            // the general error observers.
                            _userInteractionError.value = Pair(it.message!!, it.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = it.isLoading()
                        }

                        is NetworkResult.Success -> {
                            it.data?.let {
                                _userInteractionResponse.value = it
                            }
                        }
                    }
                }
            }

        }

    }

    fun backupMedication(medication: MedicationList) {
        // Keeps a reference to the same object, so later changes made to it through that reference
        // also show here.
        this.medicationList = medication

    }


    fun getDrugDetails(drugName: String, strength: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The request is built inside the coroutine, so it exists only for this call.
            val reqObj = DrugDetailsRequest()
            reqObj.name = drugName
            reqObj.oemID = 100
            reqObj.strength = strength
            reqObj.userID = userId

            phrRepo.getDrugDetails(reqObj).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(it.message!!, it.data)
                        }

                        is NetworkResult.Loading -> {
                            _isLoading.value = it.isLoading()
                        }

                        is NetworkResult.Success -> {
                            // The whole NetworkResult is logged, not only its data.
                            Log.e("", "STRENGTH - " + it)
                            it.data?.let {
                                _drugDetailsResponse.value = it
                            }
                        }
                    }
                }
            }

        }
    }

}
