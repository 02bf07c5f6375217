package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class CoroutinesViewModel(parentJob: Job? = null) : ViewModel() {
    protected var currentJob: Job? = null

    /**
     * Member property, so inside subclasses it takes precedence over the androidx viewModelScope
     * extension.
     */
    protected val viewModelScope: CoroutineScope = ViewModelCoroutineScope(parentJob)

    /**
     * Cancels all running asynchronous tasks when this ViewModel is no longer used and will be destroyed
     */
    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
