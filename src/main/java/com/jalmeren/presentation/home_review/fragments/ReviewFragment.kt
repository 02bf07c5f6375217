/*
 * Shows the review screen bound to the activity-scoped ReviewViewModel and sends its two buttons
 * to other screens. The layout reads the view model through data binding. Both click handlers read
 * the current assessment details' encounterID at tap time. The rate button opens RateAndReview
 * with that id as a string extra. The result button opens a web view of the encounter's details
 * page, whose address is built from Engine's clinic base URL and user id.
 */
package com.jalmeren.presentation.home_review.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.jalmeren.jalmeren.activities.WebViewcustom
import com.jalmeren.jalmeren.activities.newview.SupportActivity
import com.jalmeren.jalmeren.activities.notifications.RateAndReview
import com.jalmeren.jalmeren.oem.databinding.FragmentReviewBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.presentation.home_review.activities.ReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReviewFragment : Hilt_ReviewFragment() {

    private lateinit var binding: FragmentReviewBinding
    /**
     * activityViewModels returns the host activity's instance, so this fragment shares the same
     * assessment state as the activity.
     */
    private val reviewViewModel by activityViewModels<ReviewViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReviewBinding.inflate(inflater, container, false)
        binding.viewModel = reviewViewModel
        // With the view's lifecycle owner set, observable bindings in the layout update only while
        // this view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner

        binding.btnResult.setOnClickListener {
            val intent = Intent(requireContext(), SupportActivity::class.java)
            startActivity(intent)
        }

        binding.btnRate.setOnClickListener {
            val intent = Intent(requireContext(), RateAndReview::class.java)
            // If the details or the encounterID are missing, toString on the nullable value puts
            // the text "null" into the extra.
            startActivity(
                intent.putExtra(
                    "encounterID",
                    reviewViewModel.assessmentDetails.value?.encounterID.toString()
                )
            )
        }
        // Replaces the SupportActivity listener set on btnResult above
        binding.btnResult.setOnClickListener {
            // Taps do nothing until an encounterID is loaded.
            reviewViewModel.assessmentDetails.value?.encounterID?.let {
                goToSoapNote(it)
            }
        }
        return binding.root
    }

    private fun goToSoapNote(encounterID: Int) {
        // Example: with user_iD 12 and encounterID 345, the url ends in
        // "Encounters/Details/12/345".
        val url = Engine.getInstance().baseUrlClinicFull + "Encounters/Details/" +
                Engine.getInstance().user_iD + "/" + encounterID

        val intent = Intent(requireActivity(), WebViewcustom::class.java)
        intent.putExtra("title", "My Assessment");
        intent.putExtra("showtitle", true);
        intent.putExtra("url", url);
        // This flag is passed as the string "true", while showtitle is passed as a boolean.
        intent.putExtra("fromNotification", "true")
        startActivity(intent);
    }
}
