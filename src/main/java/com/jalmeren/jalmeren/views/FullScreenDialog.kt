/*
 * Shows an HTML string in a bottom sheet stretched to full height, with accept and decline buttons
 * that close the sheet and report the choice to the listener. onCreateView inflates the binding,
 * onViewCreated loads the content into the WebView, and the base fragment decides when
 * setActionListener and setupFullHeight run.
 */
package com.jalmeren.jalmeren.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalmeren.jalmeren.oem.databinding.DialogFullscreenBinding
import com.jalmeren.presentation.bottomsheet.BaseBottomSheetFragment

class FullScreenDialog(
    private val content: String,
    private val listener: FullScreenDialogListener
) : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so any code that reads it must run after the view is inflated.
     */
    private lateinit var binding: DialogFullscreenBinding

    override fun setActionListener() {
        // Each button dismisses the sheet first, then calls the matching listener method.
        binding.btnAccept.setOnClickListener {
            dismiss()
            listener.onAccept()
        }

        binding.btnDecline.setOnClickListener {
            dismiss()
            listener.onDecline()
        }
    }

    override fun setupFullHeight(bottomSheet: View) {
        // The existing params are changed and then reassigned so the view picks up the new height.
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFullscreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renders content as HTML text in UTF-8.
        binding.webViewFull.loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
    }

    override fun onStart() {
        super.onStart()
        // Ensure it takes full screen
        binding.rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    interface FullScreenDialogListener {
        fun onAccept()
        fun onDecline()
    }
}
