/*
 * Runs the personal-health-record searches and additions: drug, condition and category-based
 * allergy lookups, adding a condition, and recording a drug as a user allergy. Each public action
 * launches a coroutine on the IO dispatcher and collects a repository flow of NetworkResult
 * values. It switches to the main thread for each emission before writing the matching LiveData,
 * because LiveData.value may only be set there. Every flow shares the same loading and error
 * streams, so observers cannot tell which request a loading or error update came from. A
 * successful drug-details lookup triggers a second request that stores the drug as an allergy.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse
import com.jalmeren.jalmeren.newModel.DrugSearchRequest
import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.RequestModel
import com.jalmeren.jalmeren.providerBlock.Model.PenpList
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.toSingleEvent
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.request.PhrConditionRequestModel
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.utils.fromExtraData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList

class PhrSearchViewModel @Inject constructor(private val phrRepo: PhrRepo,private val engine: Engine): ViewModel() {

    /**
     * Holds only the latest drug search, so startSearch can cancel it when a new query arrives;
     * the other actions are not tracked and run to completion.
     */
    private var searchJob: Job? = null

    private val _phrDrugsList = MutableLiveData<DrugSearchResponse>()
    val phrDrugsList: LiveData<DrugSearchResponse> = _phrDrugsList

    private val _phrConditionSearchList = MutableLiveData<ConditionMaterialModel>()
    val phrConditionSearchList = _phrConditionSearchList.toSingleEvent()

    private var _isLoading = MutableLiveData<Pair<Boolean,String>>()
    val isLoading = _isLoading.toSingleEvent()
    /**
     * The property isLoading would compile to a JVM getter also named isLoading(), so this
     * function is renamed for the JVM to avoid a signature clash.
     */
    @JvmName("isLoadingData") fun isLoading(): LiveData<Pair<Boolean, String>> = isLoading

    private val _error = MutableLiveData<Pair<String, Any?>>()
    val error = _error.toSingleEvent()

    /**
     * This flag and navigateBackToUsersAllergies are only ever set to true in this class, never
     * reset.
     */
    private var _navigateBackToSearchConditions = MutableLiveData<Boolean>()
    val navigateBackToSearchConditions: LiveData<Boolean> = _navigateBackToSearchConditions

    private var _categorizedAllergyList = MutableLiveData<List<AllergyListCategory.AllergyList>>()
    val categorizedAllergyList = _categorizedAllergyList.toSingleEvent()

    private var _drugDetailsResponse = MutableLiveData<DrugDetailsResponse>()
    val drugDetailsResponse: LiveData<DrugDetailsResponse> = _drugDetailsResponse

    private var _navigateBackToUsersAllergies = MutableLiveData<Boolean>()
    val navigateBackToUsersAllergies: LiveData<Boolean> = _navigateBackToUsersAllergies


    fun startSearch(text: String?,userId: String) {
        // Null or blank text starts no request and leaves every LiveData unchanged.
        if(!text.isNullOrBlank()) {
            Log.e("","startSearch")
            // Drop any search still running so only the latest query delivers results
            searchJob?.cancel()
            searchJob = viewModelScope.launch(Dispatchers.IO) {
                val requestModel =
                    DrugSearchRequest(text, userId, "100".toInt())

                // Each emission replaces the whole result list, so observers see only the newest
                // successful response.
                phrRepo.getDrugSearchResult(requestModel).collect {
                    withContext(Dispatchers.Main.immediate){
                        when (it) {
                            is NetworkResult.Error -> {
                                // The message is force-unwrapped, so an Error result with a null
                                // message throws inside the coroutine instead of reaching the
                                // error stream.
                                _error.value = Pair(it.message!!,it.data)
                            }
                            is NetworkResult.Success -> {
                                _phrDrugsList.value = it.data
                            }
                            is NetworkResult.Loading -> {
                                _isLoading.value = it.isLoading()
                            }
                        }
                    }

                }
            }
        }
    }

    fun startConditionSearch(text: String?,userId: String) {
        // Unlike startSearch, earlier condition searches are not cancelled, so overlapping
        // searches each deliver their results in whatever order they finish.
        if(!text.isNullOrBlank()) {
            Log.e("","startSearch")
            val request = RequestModel()
            request.userID = userId
            request.userType = "PAT"
            request.lang = "En"
            request.location = ""
            request.searchTerm = text
            viewModelScope.launch(Dispatchers.IO) {
                phrRepo.searchConditions(request).collect {
                    withContext(Dispatchers.Main.immediate) {
                        when (it) {
                            is NetworkResult.Error -> {
                                _error.value = Pair(it.message!!, it.data)
                            }
                            is NetworkResult.Loading -> {
                                _isLoading.value = it.isLoading()

                            }
                            is NetworkResult.Success -> {
                                _phrConditionSearchList.value = it.data
                            }
                        }

                    }
                }
            }
        }
    }


     fun addConditionToServer(text:String,userId:String) {
         viewModelScope.launch(Dispatchers.IO) {
             val extraDataHashMap = HashMap<String,Any>()

             // The pattern comes from engine and is formatted in the device's default locale,
             // unlike the fixed pattern and English locale used in addToAllergyList.
             val timeStamp =  SimpleDateFormat(engine.clinicDateFormat).format(Date()).toString()
             extraDataHashMap["dateEntered"] = timeStamp
             extraDataHashMap["sourceName"] = engine.user_Names
             extraDataHashMap["sourceID"] = 0
             // The map is converted by fromExtraData before it goes into the request, so extraData
             // is sent in that converted form rather than as the raw map.
             val extraData = extraDataHashMap.fromExtraData()

             val newCondition = PhrConditionRequestModel(0,text,extraData,false,false,"",userId)

             phrRepo.addConditionsList(newCondition).collect {
                 withContext(Dispatchers.Main.immediate){
                     when (it) {
                         is NetworkResult.Error -> {
                             _error.value = Pair(it.message!!,it.data)
                         }
                         is NetworkResult.Success -> {
                             // Only success signals navigation; an error leaves the user on the
                             // screen with the error stream set.
                             _navigateBackToSearchConditions.value = true
                         }
                         is NetworkResult.Loading -> {
                             _isLoading.value = it.isLoading()
                         }
                     }
                 }
             }
         }

    }

    /**
     * Sorts the caller's model in place, case-insensitively by title, then returns an immutable
     * copy; for example, titles "cherry", "Apple", "banana" come back as "Apple", "banana",
     * "cherry".
     */
    fun getAllergiesList(penpList: ConditionMaterialModel): List<PenpList> {
        // The safe call skips sorting when penpList is null.
        penpList.penpList?.sortWith(Comparator {a, b ->  a.title.compareTo(b.title, ignoreCase = true) })
        return penpList.penpList.toImmutableList()
    }

     fun getDrugDetails(drugName: String, strength:String,userId: String) {
         viewModelScope.launch(Dispatchers.IO) {
             val drugDetailsRequest = DrugDetailsRequest()
             drugDetailsRequest.name = drugName
             drugDetailsRequest.oemID = "100".toInt()
             drugDetailsRequest.strength = strength
             drugDetailsRequest.userID = userId
             phrRepo.getDrugDetails(drugDetailsRequest).collect {
                 // This uses Dispatchers.Main rather than Main.immediate, so each update is always
                 // posted to the main queue even when collection is already on the main thread.
                 withContext(Dispatchers.Main){
                     when (it) {
                         is NetworkResult.Error -> {
                             _error.value = Pair(it.message!!,it.data)
                         }
                         is NetworkResult.Loading -> {
                             _isLoading.value = it.isLoading()
                         }
                         is NetworkResult.Success -> {
                             Log.e("","STRENGTH - $it")
                             // A Success with null data publishes nothing and adds no allergy.
                             it.data?.let { data ->
                                 _drugDetailsResponse.value = data
                                 // Runs after the details are published, and starts a separate
                                 // request through addUserAllergy, so one successful lookup can
                                 // produce two loading cycles and, on success, a navigation
                                 // signal.
                                 addToAllergyList(data, drugName,userId)
                             }

                         }
                     }
                 }
             }
         }

    }

    private fun addToAllergyList(response: DrugDetailsResponse,name:String,userId: String) {
        val extraDataHashMap = HashMap<String,Any>()
        // A fixed pattern with Locale.ENGLISH keeps the digits and layout the same whatever the
        // device locale is.
        val timeStamp =  SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date()).toString()
        extraDataHashMap["dateEntered"] = timeStamp
        extraDataHashMap["sourceName"] = engine.user_Names
        extraDataHashMap["sourceID"] = 0
        val model = RUserAllergy()
        model.allergyName = name
        model.allergyCategoryID = "4"
        model.categoryName = "Drug"
        // The drug ID is taken from the details response, so this can only run after a successful
        // getDrugDetails.
        model.drugID = response.item.lexiGenDrugId
        model.userID = userId
        model.allergyID = "0"
        model.userAllergyID = ""
        model.extraData = extraDataHashMap.fromExtraData()

        // Returns at once; the actual save runs in the coroutine that addUserAllergy launches.
        addUserAllergy(model)

    }

    /**
     * Public, so a screen can also submit an allergy it built itself; success is reported the same
     * way as for the drug-details path.
     */
    fun addUserAllergy(rUserAllergy: RUserAllergy) {
        viewModelScope.launch(Dispatchers.IO){
            phrRepo.addUserAllergies(rUserAllergy).collect {
               withContext(Dispatchers.Main) {
                   when (it) {
                       is NetworkResult.Error -> {
                           _error.value = Pair(it.message!!, it.data)
                       }
                       is NetworkResult.Loading -> {
                           _isLoading.value = it.isLoading()
                       }
                       is NetworkResult.Success -> {
                           Log.e("", "STRENGTH - $it")
                           _navigateBackToUsersAllergies.value = true
                       }
                   }
               }
            }
        }
    }

     fun getAllergyListBasedOnCategory(category: String,query:String) {
         viewModelScope.launch(Dispatchers.IO) {
             phrRepo.getAllergyListBasedOnCategory(category,query).collect{
                 withContext(Dispatchers.Main.immediate){
                     when (it) {
                         is NetworkResult.Error -> {
                             _error.value = Pair(it.message!!,it.data)
                         }
                         is NetworkResult.Loading -> {
                             _isLoading.value = it.isLoading()
                         }
                         is NetworkResult.Success -> {
                             // Publishes only when both the data and its allergyList are present;
                             // otherwise observers keep whatever list they saw last.
                             it.data?.let { data ->
                                 data.allergyList?.let { list ->
                                     _categorizedAllergyList.value = list
                                 }
                             }
                         }
                     }
                 }
             }
        }
    }

}
