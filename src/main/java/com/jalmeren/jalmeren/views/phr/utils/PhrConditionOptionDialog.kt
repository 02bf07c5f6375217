/*
 * Shows a small menu with two condition options and a cancel entry, and reports the tap through
 * the constructor callback together with the dialog itself. onCreateView inflates the layout,
 * clears the window background, sets the labels and wires the clicks, in that order. No click
 * dismisses the dialog, so whoever passes the callback must do so.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.LayoutConditionOptionDialogBinding
import com.jalmeren.jalmeren.views.phr.Utils

/**
 * The callback lives only in this instance, not in the arguments, so it is lost when the system
 * re-creates the fragment.
 */
class PhrConditionOptionDialog(private val callBack: ((Int, DialogFragment) -> Unit)? = null) :
    DialogFragment() {

    private lateinit var binding: LayoutConditionOptionDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the system (rotation, process restore) without its callback: close it.
        if (callBack == null) dismiss()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_condition_option_dialog,
            container,
            false
        )
        // Transparent, so only the layout's own background shows around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setLocalizedTexts()
        actionListener()
        return binding.root
    }

    private fun setLocalizedTexts() {
        binding.tvTitle.text = Utils.localizedString("kChooseConditionOptionsMenu")
        binding.tvOption1.text = Utils.localizedString("kAddPhrConditions")
        binding.tvOption2.text = Utils.localizedString("kViewPhrCondition")
        binding.tvCancel.text = Utils.localizedString("kCancel")
    }

    // Reports the chosen option: 0 add, 1 view, -1 cancel
    private fun actionListener() {
        binding.tvOption1.setOnClickListener { callBack?.invoke(0, this) }
        binding.tvOption2.setOnClickListener { callBack?.invoke(1, this) }
        binding.tvCancel.setOnClickListener { callBack?.invoke(-1, this) }
    }
}
