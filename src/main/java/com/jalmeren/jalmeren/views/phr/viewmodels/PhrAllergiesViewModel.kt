/*
 * Loads a user's allergies and deletes single allergies through PhrRepo, publishing each flow
 * result as LiveData for a screen to observe. Both getAllAllergies and deleteAllergy collect a
 * repo flow on the IO dispatcher and switch to Main before writing, routing errors, data and
 * loading state to separate streams. The loading stream is shared by both calls.
 * getAllAllergiesUiModel reads the last loaded list back out of usersAllergiesList, so it has
 * content only after a Success has been posted. The screen sets and queries an edit-mode flag held
 * here.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.toSingleEvent
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.PhrAllergiesModel
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhrAllergiesViewModel @Inject constructor(
    private val phrRepo: PhrRepo,
    private val engine: Engine
) : ViewModel() {
    private val _error = MutableLiveData<Pair<String, Any?>>()
    val error: LiveData<Pair<String, Any?>>
        get() = _error.toSingleEvent()
    private val _deleteAllergyError = MutableLiveData<Pair<String, Any?>>()
    val deleteAllergyError: LiveData<Pair<String, Any?>> get() = _deleteAllergyError
    private val _isLoading = MutableLiveData<Pair<Boolean, String>>()
    val isLoading: LiveData<Pair<Boolean, String>> get() = _isLoading
    private val _usersAllergiesList = MutableLiveData<UserAllergiesModel>()
    val usersAllergiesList: LiveData<UserAllergiesModel> get() = _usersAllergiesList
    var isInEditMode = false
        private set
    private val _deleteAllergyResponse = MutableLiveData<Any?>()
    val deleteAllergyResponse: LiveData<Any?> get() = _deleteAllergyResponse

    /**
     * Each emitted result is posted in the order it arrives. The switch to Main is needed because
     * LiveData.value may only be set on the main thread. Every call starts a new collection, so
     * repeated calls can run side by side.
     */
    fun getAllAllergies(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getUserAllergies(userId).collect { result ->
                withContext(Dispatchers.Main){
                    when (result) {
                        is NetworkResult.Error   -> _error.value = result.message!! to result.data
                        is NetworkResult.Success -> _usersAllergiesList.value = result.data
                        is NetworkResult.Loading -> _isLoading.value = result.isLoading
                    }
                }
            }
        }
    }

    fun isInEditMode(mode: Boolean) {
        isInEditMode = mode
    }
    /**
     * JvmName keeps this function from clashing on the JVM with the property getter, which is also
     * named isInEditMode.
     */
    @JvmName("inEditMode") fun isInEditMode(): Boolean = isInEditMode

    /**
     * Recomputed on every read; JvmName avoids a JVM clash between this getter and the
     * getAllAllergiesUiModel function.
     */
    @get:JvmName("allAllergiesUiModelValue") val allAllergiesUiModel: List<PhrAllergiesModel> get() = getAllAllergiesUiModel()

    /**
     * Groups allergies by categoryName, keeping server order inside each group, and sorts the
     * groups by name. A null model or list gives an empty result. Example: [Food:A, Drugs:B,
     * Food:C] gives [Drugs:[B], Food:[A, C]].
     */
    fun getAllAllergiesUiModel(): List<PhrAllergiesModel> {
        val allergiesList = usersAllergiesList.value?.userAllergyList
        val allergiesMap = mutableMapOf<String, MutableList<RUserAllergy>>()
        allergiesList?.forEach { allergy ->
            allergiesMap
                .getOrPut(allergy.categoryName) { mutableListOf() }
                .add(allergy)
        }

        val allergiesListUiModel = mutableListOf<PhrAllergiesModel>()
        allergiesMap.toSortedMap().forEach { (categoryName, allergies) ->
            allergiesListUiModel.add(PhrAllergiesModel(categoryName, allergies))
        }

        return allergiesListUiModel.toList()
    }

    /**
     * Does nothing for a null item. Otherwise it sends a fresh RUserAllergy carrying the item's
     * ids, name and category, with userID taken from the argument. Failures go to
     * deleteAllergyError rather than error.
     */
    fun deleteAllergy(item: com.jalmeren.jalmeren.retrofit.RUserAllergy?, userId: String, locDesc: String) {
        item?.let {
            val rUserAllergy = RUserAllergy().apply {
                allergyID = it.allergyID
                allergyCategoryID = it.allergyCategoryID
                drugID = it.drugID
                allergyName = it.allergyName
                userID = userId
                categoryName = it.categoryName
                userAllergyID = it.userAllergyID
            }

            viewModelScope.launch(Dispatchers.IO) {
                phrRepo.deleteUserAllergy(rUserAllergy, locDesc).collect { result ->
                    withContext(Dispatchers.Main){
                        when (result) {
                            is NetworkResult.Error -> _deleteAllergyError.value = result.message!! to result.data
                            is NetworkResult.Success -> _deleteAllergyResponse.value = result.data
                            is NetworkResult.Loading -> _isLoading.value = result.isLoading
                        }
                    }
                }
            }
        }
    }
}
