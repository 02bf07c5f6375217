/*
 * Holds an encounter id list response for the notes web view. The field starts null, and callers
 * set and read it directly.
 */
package com.jalmeren.presentation.viewmodel

import com.jalmeren.data.model.response.GetEncounterIdListResponse
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.viewmodels.CoroutinesViewModel
import javax.inject.Inject

class SoapNotesWebViewViewModel @Inject constructor(
    private val engine: Engine
): CoroutinesViewModel() {

    var encounterList: GetEncounterIdListResponse? = null

}
