/*
 * Lab request step of the health discount flow. Its button follows the graph action to
 * HealthDiscountInviteLabRequestPdfFragment, and its back icon goes up one destination. The action
 * id must be defined from this destination in the nav graph, or navigate throws.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountRequestLabsBinding

class HealthDiscountApplyLabRequestFragment : Fragment() {

    private lateinit var binding: FragmentHealthDiscountRequestLabsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHealthDiscountRequestLabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnHealthDiscount.setOnClickListener {
            findNavController().navigate(R.id.action_healthDiscountApplyLabRequestFragment_to_healthDiscountInviteLabRequestPdfFragment)
        }

        binding.ivBack.setOnClickListener {
            // Unlike the apply screen, the result of navigateUp is ignored, so if there is nowhere
            // to go up to, the tap does nothing and the activity stays open.
            findNavController().navigateUp()
        }

    }

}
