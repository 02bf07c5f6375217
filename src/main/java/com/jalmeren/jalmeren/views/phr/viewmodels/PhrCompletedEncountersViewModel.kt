/*
 * Runs two PHR repository requests for a screen and publishes their results as LiveData. Each
 * method launches a coroutine on the IO dispatcher, collects the repository's flow of
 * NetworkResult values, and switches to the main thread for each one before writing it to
 * LiveData. Both requests write to the same loading and error streams, so an observer cannot tell
 * from those two which request they came from. Only the successful responses go to separate
 * streams.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalmeren.jalmeren.model.EncounterCreateApi
import com.jalmeren.jalmeren.model.Encounterhistory
import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Phr Completed Encounters View Model
 * @property phrRepo Phr Repo, Phr Repository when perform all operation regarding PHR.
 */
@HiltViewModel
class PhrCompletedEncountersViewModel @Inject constructor(private val phrRepo: PhrRepo) :
    CoroutinesViewModel() {

    /**
     * Set from each Loading result's isLoading() pair by both requests.
     */
    private val _isLoading = MutableLiveData<Pair<Boolean, String>>()
    val isLoading: LiveData<Pair<Boolean, String>> = _isLoading

    /**
     * Holds the error message paired with any data sent with the error. The most recent failure
     * from either request replaces the earlier value.
     */
    private val _error = MutableLiveData<Pair<String, Any?>>()
    val error: LiveData<Pair<String, Any?>> = _error

    private val _encountersHistoryResponse = MutableLiveData<Encounters>()
    var encountersHistoryResponse: LiveData<Encounters> = _encountersHistoryResponse

    /**
     * Pairs the response with the caller's code so an observer can tell which request a result
     * answers.
     */
    private val _encounterList = MutableLiveData<Pair<Encounters, Int>>()
    var encounterList: LiveData<Pair<Encounters, Int>> = _encounterList

    fun getEncounterHistoryList(encounterHistory: Encounterhistory) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getEncountersHistoryList(encounterHistory)
                .collect {
                    // The LiveData value setter must run on the main thread. Collection also waits
                    // for this block to finish, so results are applied in the order they are
                    // emitted.
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is NetworkResult.Error -> {
                                // An Error result must carry a message, because the !! operator
                                // throws if it is null.
                                _error.value = it.message!! to it.data
                            }

                            is NetworkResult.Loading -> {
                                _isLoading.value = it.isLoading()
                            }

                            is NetworkResult.Success -> {
                                // A Success with null data is ignored, so observers keep the
                                // previous response.
                                it.data?.let { response ->
                                    _encountersHistoryResponse.value = response
                                }
                            }
                        }
                    }
                }
        }
    }
    /**
     * The code is returned unchanged with the response. For example, code 2 yields Pair(response,
     * 2).
     */
    fun getEncounterList(encounterCreateApi: EncounterCreateApi, code: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            phrRepo.getEncounterList(encounterCreateApi)
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is NetworkResult.Error -> {
                                _error.value = it.message!! to it.data
                            }

                            is NetworkResult.Loading -> {
                                _isLoading.value = it.isLoading()
                            }

                            is NetworkResult.Success -> {
                                it.data?.let { response ->
                                    _encounterList.value = response to code
                                }
                            }
                        }
                    }
                }
        }
    }
}
