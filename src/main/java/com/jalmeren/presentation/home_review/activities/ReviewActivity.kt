/*
 * Shows the review screen. It inflates a data-bound layout, adds a listener to the navigation
 * controller, and hands the assessment from the launching intent to the ViewModel as LiveData. The
 * ViewModel, fragment host and controller are all resolved lazily, so none may be used before
 * setContentView runs.
 */
package com.jalmeren.presentation.home_review.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalmeren.jalmeren.model.LastAssessmentResponse
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityReviewBinding
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class ReviewActivity : Hilt_ReviewActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this)[ReviewViewModel::class.java]
    }
    private lateinit var binding: ActivityReviewBinding
    /**
     * Expects the first fragment in the manager to be the NavHostFragment from the inflated
     * layout; if any other fragment comes first, this cast throws.
     */
    private val navHostFragment by lazy { supportFragmentManager.fragments.first() as NavHostFragment }
    private val navController: NavController by lazy { navHostFragment.navController }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review)
        binding.lifecycleOwner = this
        setNavigationListener()

        // A string that is not a JSON object throws here before Gson reads it; with no extra, the
        // LiveData stays empty.
        intent?.getStringExtra("assessmentDetails")?.let {
            val json = JSONObject(it)
            viewModel.assessmentDetails.value =
                Gson().fromJson(json.toString(), LastAssessmentResponse::class.java)
        }
    }


    private fun setNavigationListener() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {

            }
        }
    }
}
