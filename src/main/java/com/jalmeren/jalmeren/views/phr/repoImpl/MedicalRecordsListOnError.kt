/*
 * On a medical records failure, emits Loading with no data and a false flag; if desc is null,
 * loading supplies the text.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

import com.jalmeren.jalmeren.model.MedicalRecordList
import com.jalmeren.jalmeren.views.phr.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<MedicalRecordList?>>.medicalRecordsListOnError(
    e: Throwable,
    desc: String?,
    loading: String
) {
    emit(NetworkResult.Loading(null, Pair(false, desc ?: loading)))
}
