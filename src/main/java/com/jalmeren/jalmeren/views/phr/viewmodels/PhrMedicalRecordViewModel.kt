/*
 * Loads, deletes and uploads medical records through PhrRepo and republishes each NetworkResult
 * the repo flows emit as LiveData for a screen to observe. Each call launches on the IO
 * dispatcher, collects the flow, and switches to the main thread before writing LiveData.
 * Failures, loading flags and success payloads from every call share the error, isLoading and
 * onSuccess streams, so delete and add results reach the same observer. The selected record is
 * in-memory state that the screen sets and later reads back.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.model.DeleteMeetings
import com.jalmeren.jalmeren.model.MedicalRecordList
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PhrMedicalRecordViewModel @Inject constructor(
    private val phrRepo : PhrRepo,
    private val engine: Engine,
    private val getUserIdUseCase: GetUserIdUseCase
) : CoroutinesViewModel() {

    /**
     * Null until the screen picks a record; it is not LiveData, so changing it notifies no
     * observer.
     */
    private var _selectedMedicalRecord: MedicalRecordList.MedicalRecordsList? = null

    private val _phrMedicalRecordList = MutableLiveData<MedicalRecordList>()
    val phrMedicalRecordList: LiveData<MedicalRecordList> = _phrMedicalRecordList

    private val _isLoading = MutableLiveData<Pair<Boolean,String>>()
    val isLoading: LiveData<Pair<Boolean,String>> = _isLoading
    /**
     * The JVM name is changed because the property getter for isLoading already compiles to
     * isLoading(), and two methods with that signature would clash.
     */
    @JvmName("isLoadingData") fun isLoading(): LiveData<Pair<Boolean,String>> = isLoading

    /**
     * The first element is the failure message and the second is whatever data the error result
     * carried, possibly null.
     */
    private val _error = MutableLiveData<Pair<String, Any?>>()
    val error: LiveData<Pair<String, Any?>> = _error

    private val _addResponse : MutableLiveData<Any> = MutableLiveData<Any>()
    val addResponse : LiveData<Any> = _addResponse

    /**
     * Shared by deleteMedicalRecord and addMedicalRecord, so an observer cannot tell from the
     * event alone which call succeeded.
     */
    private val _onSuccess = MutableLiveData<Any?>()
    val onSuccess: LiveData<Any?> = _onSuccess

    fun setSelectedMedicalRecord(medicalRecordItem: MedicalRecordList.MedicalRecordsList) {
        _selectedMedicalRecord = medicalRecordItem
    }

    fun getSelectedMedicalRecord(): MedicalRecordList.MedicalRecordsList? = _selectedMedicalRecord
    // Property form the records screen reads and assigns (selectedMedicalRecord = item).
    var selectedMedicalRecord: MedicalRecordList.MedicalRecordsList?
        @JvmName("selectedMedicalRecordValue") get() = _selectedMedicalRecord
        /**
         * The default accessor names would clash with setSelectedMedicalRecord and
         * getSelectedMedicalRecord above; all three routes read and write the same backing field.
         */
        @JvmName("selectedMedicalRecordAssign") set(value) { _selectedMedicalRecord = value }

    fun getMedicalRecords(userId: String) {

        viewModelScope.launch(Dispatchers.IO) {
            val result = phrRepo.getMedicalRecordsList(userId)
            result.collect {
                // Because withContext suspends the collector, each emission's LiveData write
                // finishes before the next is taken, which keeps the Loading, Success and Error
                // updates in order.
                withContext((Dispatchers.Main.immediate)){
                    when(it){
                        is NetworkResult.Error -> {
                            _error.value = (it.message!! to it.data)
                        }
                        is NetworkResult.Loading -> {
                            _isLoading.value = it.isLoading()
                        }
                        is NetworkResult.Success -> {
                            // A Success with null data is dropped, so the list keeps its previous
                            // value.
                            it.data?.let { it1 ->
                                _phrMedicalRecordList.value = it1
                            }
                        }
                    }
                }
            }
        }
    }

    fun deleteMedicalRecord(medicalRecordID: Int,userId: String){

        // The record id is sent as text, so id 42 becomes "42".
        val deleteMeetings = DeleteMeetings()
        deleteMeetings.userID = userId
        deleteMeetings.id = medicalRecordID.toString()

        viewModelScope.launch(Dispatchers.IO) {
            val result = phrRepo.deleteMedicalRecord(deleteMeetings)
            result.collect {
                withContext((Dispatchers.Main)){
                    when(it){
                        is NetworkResult.Error -> {
                            _error.value =( it.message!! to it.data)
                        }
                        is NetworkResult.Loading -> {
                            _isLoading.value =it.isLoading()
                        }
                        is NetworkResult.Success -> {
                            // This inner it shadows the result and is the response payload passed
                            // to onSuccess.
                            it.data?.let {
                                _onSuccess.value = it
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The body part can be built with prepareFilePart; the other arguments go to the repo
     * unchanged.
     */
    fun addMedicalRecord(userId: String, fileName: String, description: String, timeInMillis: Long, body: MultipartBody.Part){
        viewModelScope.launch(Dispatchers.IO){
            val result =  phrRepo.addMedicalRecord(userId,fileName, description, timeInMillis, body)
            result.collect {
                withContext((Dispatchers.Main)){
                    when(it){
                        is NetworkResult.Error -> {
                            _error.value =( it.message!! to it.data)
                        }
                        is NetworkResult.Loading -> {
                            _isLoading.value =it.isLoading()
                        }
                        is NetworkResult.Success -> {
                            it.data?.let {
                                _onSuccess.value = it
                            }
                        }
                    }
                }
            }

        }
    }

    fun prepareFilePart(partName: String, data: File): MultipartBody.Part {
        // The file is sent as the request body; the part's filename is only the last path segment,
        // so /cache/scan.pdf is sent as scan.pdf.
        val requestBody = data.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, data.name, requestBody)
    }

}
