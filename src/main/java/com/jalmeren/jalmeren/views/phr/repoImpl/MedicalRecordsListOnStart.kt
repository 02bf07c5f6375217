/*
 * Emits Loading with no data and a true flag as medical records start; the text is desc, or
 * loading when desc is null.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.MedicalRecordList
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<MedicalRecordList?>>.medicalRecordsListOnStart(
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(true, desc ?: loading)))
}
