/*
 * Gives a coroutine scope that runs on the Main dispatcher under a SupervisorJob child of the
 * given parent. Cancelling the parent cancels this scope, but one failing child does not cancel
 * its siblings.
 */
package com.jalmeren.jalmeren.views.phr.viewmodels

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * View Model Coroutine Scope
 */
internal class ViewModelCoroutineScope(parentJob: Job?) : CoroutineScope {
    private val job: CompletableJob = SupervisorJob(parentJob)

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}
