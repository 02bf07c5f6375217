/*
 * Shows one drug interaction in a bottom sheet that fills the screen and switches between a
 * consumer text and a clinical description. instance() stores the interaction in the arguments.
 * onCreateView inflates the binding and sets the fixed labels, onCreateDialog stretches the sheet
 * once it is shown, and onViewCreated fills the text and wires the two toggles. More and back each
 * change the title, the content and the visibility of both buttons together, so only one of the
 * two pages is visible at a time.
 */
package com.jalmeren.jalmeren.views.phr.utils

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FullScreenBottomSheetBinding
import com.jalmeren.jalmeren.views.phr.Utils
import com.jalmeren.jalmeren.views.phr.models.UserDrugInteractions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FullScreenBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullScreenBottomSheetBinding

    /**
     * Kept in the arguments by instance(), so a sheet re-created by the system shows the same
     * interaction.
     */
    private val interaction: UserDrugInteractions
        get() = requireArguments().getParcelable("interaction")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned root to the dialog itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.full_screen_bottom_sheet,
            container,
            false
        )
        binding.lifecycleOwner = this
        setLocalizedText()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stretch the sheet to the full screen height and open it expanded
        dialog.setOnShowListener { d ->
            val bottomSheet = (d as? BottomSheetDialog)
                ?.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet) as? FrameLayout
            // If the dialog is not a BottomSheetDialog or no view has that id, the sheet keeps its
            // default size.
            bottomSheet?.let {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                BottomSheetBehavior.from(it).apply {
                    // Peek height equals the whole display height, e.g. 2400 px on a 2400 px tall
                    // screen, so even the collapsed state shows the full sheet.
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    private fun setLocalizedText() {
        binding.tvTitle.text = Utils.localizedString("kUserInteractions")
        binding.tvMore.text = Utils.localizedString("kMore")
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.text = interaction.consumerText
        // The sheet opens on the consumer page, where there is nothing to go back to.
        binding.ivBack.visibility = View.GONE
        binding.tvMore.setOnClickListener {
            binding.tvTitle.text = Utils.localizedString("kClinical")
            it.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.tvContent.text = interaction.interactionDescription
        }
        binding.ivBack.setOnClickListener {
            it.visibility = View.GONE
            binding.tvMore.visibility = View.VISIBLE
            binding.tvTitle.text = Utils.localizedString("kUserInteractions")
            binding.tvContent.text = interaction.consumerText
        }
    }

    companion object {

        /**
         * Use this rather than the constructor: the interaction getter uses !!, so a sheet made
         * without the argument throws once its view is created.
         */
        fun instance(interaction: UserDrugInteractions): FullScreenBottomSheet {
            val fullScreenBottomSheet = FullScreenBottomSheet()
            fullScreenBottomSheet.arguments = Bundle().apply { putParcelable("interaction", interaction) }
            return fullScreenBottomSheet
        }
    }
}
