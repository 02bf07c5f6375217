package com.jalmeren.presentation.home_review.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalmeren.jalmeren.model.LastAssessmentResponse
import com.jalmeren.jalmeren.utils.Engine
import javax.inject.Inject

/**
 * Holds the assessment that ReviewActivity reads from its intent, in a MutableLiveData that is
 * empty until the activity sets it.
 */
class ReviewViewModel @Inject constructor(private val engine: Engine) : ViewModel() {
    var assessmentDetails = MutableLiveData<LastAssessmentResponse>()
}
