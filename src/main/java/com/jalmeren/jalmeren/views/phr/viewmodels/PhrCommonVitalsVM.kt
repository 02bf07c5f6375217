/*
 * Holds the vitals screen's state and forwards loads and edits to two back ends. getVitalsList
 * collects a repository flow and sorts each result into the vitalsResponse, getVitalsError or
 * isLoading LiveData. fetchVitalDataList, updateVitalData and addVitalData instead use
 * callback-based service calls that post into vitalList or vitalDataUpdate. The edit-mode flag is
 * only stored and read here, for the screen to consult.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhrCommonVitalsVM @Inject constructor(
    private val newServiceHandler: NewServiceHandler,
    private val phrRepo: PhrRepo
) : ViewModel() {

    private var isInEditMode = false
    var vitalList: MutableLiveData<VitalListModel> = MutableLiveData()
    /**
     * Shared by add and update, so an observer sees only true or false and cannot tell which call
     * produced it.
     */
    var vitalDataUpdate = MutableLiveData<Boolean>()

    private val _getVitalsError = MutableLiveData<Pair<String, Any?>>()
    val getVitalsError: LiveData<Pair<String, Any?>> = _getVitalsError
    private val _isLoading = MutableLiveData<Pair<Boolean, String>>()
    val isLoading: LiveData<Pair<Boolean, String>> = _isLoading
    private val _vitalsResponse = MutableLiveData<VitalListModel>()
    val vitalsResponse: LiveData<VitalListModel> = _vitalsResponse

    fun isInEditMode(): Boolean = isInEditMode

    fun isInEditMode(mode: Boolean) {
        isInEditMode = mode
    }

    fun getVitalsList(
        userId: String,
        searchId: String,
        startDate: String,
        endDate: String
    ) {
        // Launching in viewModelScope cancels the collection when the ViewModel is cleared. The
        // switch to Main is needed because setting value directly is only allowed on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Results are fetched on IO and published on the main thread
            phrRepo.getVitalsList(userId, searchId, startDate, endDate).collect { result ->
                withContext(Dispatchers.Main) {
                    when (result) {
                        is NetworkResult.Success -> _vitalsResponse.value = result.data
                        is NetworkResult.Error -> _getVitalsError.value =
                            Pair(result.message!!, result.data)

                        is NetworkResult.Loading -> _isLoading.value = result.isLoading
                    }
                }
            }
        }
    }

    /**
     * Unlike getVitalsList, results land in vitalList, and no loading state or error message is
     * exposed.
     */
    fun fetchVitalDataList(userId: String, searchId: String, startDate: String, endDate: String) {
        newServiceHandler.getVitalList(
            userId,
            searchId,
            startDate,
            endDate,
            object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    // postValue may be called from any thread. If several posts arrive before the
                    // main thread runs, observers get only the last one. The cast assumes the
                    // service returns a VitalListModel.
                    vitalList.postValue(data as VitalListModel)
                }

                override fun onFailure(errorMsg: String) {
                    // A null value signals failure, so observers of vitalList must handle null.
                    vitalList.postValue(null)
                    Log.e("Service", "Fail")
                }

            })
    }

    fun updateVitalData(requestModel: VitalListModel.VitalsList) {
        newServiceHandler.updateVitalList(requestModel, object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                vitalDataUpdate.postValue(true)
            }

            override fun onFailure(errorMsg: String) {
                vitalDataUpdate.postValue(false)
            }

        })
    }

    fun addVitalData(requestModel: VitalListModel.VitalsList) {
        newServiceHandler.addVitalList(requestModel, object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                vitalDataUpdate.postValue(true)
            }

            override fun onFailure(errorMsg: String) {
                vitalDataUpdate.postValue(false)
            }

        })
    }

}
