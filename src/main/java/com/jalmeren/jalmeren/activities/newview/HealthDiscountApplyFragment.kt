/*
 * First step of a health discount flow inside a Navigation graph. The button moves on to
 * HealthDiscountInviteSpouseFragment through a graph action, and the back icon goes up one
 * destination. The binding is created in onCreateView, which runs before onViewCreated, so the
 * listeners set there can use it.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentHealthDiscountApplyBinding

class HealthDiscountApplyFragment : Fragment() {

    private lateinit var binding: FragmentHealthDiscountApplyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHealthDiscountApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnHealthDiscount.setOnClickListener {
            findNavController().navigate(R.id.action_healthDiscountApplyFragment_to_healthDiscountInviteSpouseFragment)
        }

        binding.ivBack.setOnClickListener {
            // navigateUp returns false when there is no destination to go up to, and then the host
            // activity is closed instead.
            if (!findNavController().navigateUp()) activity?.finish()
        }

    }

}
