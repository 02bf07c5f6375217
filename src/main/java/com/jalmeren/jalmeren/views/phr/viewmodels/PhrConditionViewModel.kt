/*
 * Holds the personal health record conditions screen's state: it loads the user's condition list,
 * and it deletes or adds conditions through PhrRepo. Each operation collects a repository flow on
 * the IO dispatcher. It hops to the main dispatcher for every emission and turns Error, Loading
 * and Success results into LiveData updates. A successful delete or add does not edit the list
 * locally; it calls getConditionsList again, so the server's copy replaces the shown list.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.utils.toSingleEvent
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.request.PhrConditionRequestModel
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase
import com.jalmeren.jalmeren.views.phr.utils.fromExtraData
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhrConditionViewModel @Inject constructor(
    private val phrRepo: PhrRepo,
    private val engine: Engine,
    private val getUserIdUseCase: GetUserIdUseCase
) : CoroutinesViewModel() {

    /**
     * Starts the first fetch as soon as the view model is constructed, so observers need not
     * trigger it.
     */
    init {
        getConditionsList()
    }

    private val _phrConditionsList: MutableLiveData<UserConditionsModel> = MutableLiveData()
    val phrConditionsList: LiveData<UserConditionsModel>
        get() = _phrConditionsList

    // true when a loaded conditions list holds no entries
    var noData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // A null model or null list compares as false rather than true, so noData stays false
        // until a loaded list with zero entries arrives; for example, an empty list gives 0 == 0,
        // which is true.
        addSource(_phrConditionsList) {
            value = _phrConditionsList.value?.userConditionList?.size == 0
        }
    }

    private val _isLoading: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val isLoading: LiveData<Pair<Boolean, String>>
        get() = _isLoading.toSingleEvent()
    /**
     * The Kotlin getter of a property named isLoading already has the JVM name isLoading, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("isLoadingData") fun isLoading(): LiveData<Pair<Boolean, String>> = isLoading

    private val _error: MutableLiveData<Pair<String, Any?>> = MutableLiveData()
    val error: LiveData<Pair<String, Any?>>
        get() = _error.toSingleEvent()

    fun getConditionsList() {
        // The network work runs on IO, and the withContext switch below is needed because
        // LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getConditionsList(getUserIdUseCase.getUserId())
                .collect { networkResult ->
                    withContext(Dispatchers.Main.immediate) {
                        when (networkResult) {
                            is NetworkResult.Error -> {
                                // An Error result must carry a message, because the non-null
                                // assertion throws otherwise.
                                _error.value = Pair(networkResult.message!!, networkResult.data)
                                Log.e("", "NetworkResult Error: ${networkResult.message}")
                            }
                            is NetworkResult.Loading -> {
                                _isLoading.value = networkResult.isLoading
                                Log.e("", "NetworkResult Loading : ${networkResult.isLoading}")
                            }
                            is NetworkResult.Success -> {
                                // A Success with null data keeps the previously shown list instead
                                // of clearing it.
                                networkResult.data?.let { conditionsModel ->
                                    _phrConditionsList.value = conditionsModel
                                }
                                Log.e("", "NetworkResult Success")
                            }
                        }
                    }
                }
        }
    }

    fun deleteUserConditions(userConditionList: UserConditionList) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.deleteUserConditions(userConditionList)
                .collect { networkResult ->
                    withContext(Dispatchers.Main.immediate) {
                        when (networkResult) {
                            is NetworkResult.Error -> {
                                _error.value = Pair(networkResult.message!!, networkResult.data)
                            }
                            is NetworkResult.Loading -> {
                                _isLoading.value = networkResult.isLoading
                            }
                            is NetworkResult.Success -> {
                                // Refreshes from the server so the list and noData reflect the
                                // deletion.
                                getConditionsList()
                                Log.e("", "NetworkResult Success : ${networkResult.data}")
                            }
                        }
                    }
                }
        }
    }

    fun addConditionToServer(text: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The metadata map records the entry date in the engine's clinic date format, the
            // engine's user name as the source name, and a source ID of 0. It is then converted by
            // fromExtraData into the form the request model takes.
            val extraData = HashMap<String, Any>()
            extraData["dateEntered"] =
                SimpleDateFormat(engine.clinicDateFormat).format(Date())

            extraData["sourceName"] = engine.user_Names
            extraData["sourceID"] = 0
            val extraData1 = extraData.fromExtraData()

            val newCondition = PhrConditionRequestModel(
                0,
                text,
                extraData1,
                false,
                false,
                "",
                userId
            )

            // Loading and Error emissions go to the same shared LiveData as fetch and delete, so
            // observers cannot tell which operation they came from.
            phrRepo.addConditionsList(
                newCondition
            ).collect { networkResult ->
                withContext(Dispatchers.Main.immediate) {
                    when (networkResult) {
                        is NetworkResult.Error -> {
                            _error.value = Pair(networkResult.message!!, networkResult.data)
                        }
                        is NetworkResult.Loading -> {
                            _isLoading.value = networkResult.isLoading
                        }
                        is NetworkResult.Success -> {
                            // Reloads the list so the newly added condition appears.
                            getConditionsList()
                            Log.e("", "PhrViewmodel ${networkResult.data}")
                        }
                    }
                }
            }
        }
    }
}
