/*
 * Lab request PDF step of the health discount flow. The button follows the graph action toward the
 * healthDiscountSubmmitLabOrderFragment destination, and the back icon goes up one destination.
 * The layout binding is created in onCreateView and read by the click listeners set in
 * onViewCreated.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountLabRequestPdfBinding

class HealthDiscountInviteLabRequestPdfFragment : Fragment() {

    private lateinit var binding: FragmentHealthDiscountLabRequestPdfBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHealthDiscountLabRequestPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnHealthDiscount.setOnClickListener {
            findNavController().navigate(R.id.action_healthDiscountInviteLabRequestPdfFragment_to_healthDiscountSubmmitLabOrderFragment)
        }

        binding.ivBack.setOnClickListener {
            // If navigateUp finds nothing to return to, the tap has no effect.
            findNavController().navigateUp()
        }

    }

}
