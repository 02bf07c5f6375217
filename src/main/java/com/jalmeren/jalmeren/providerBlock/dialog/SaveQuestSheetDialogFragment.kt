/*
 * Shows a non-cancelable bottom sheet that asks for a name and then passes it to a listener, along
 * with either the Engine email or an empty string. newInstance fills the private fields before the
 * sheet is shown. onCreateView inflates the binding, and onViewCreated then wires it through
 * setUpBinding, so binding is usable only after inflation. The sheet closes only through tvCancel
 * or a save with a non-empty name.
 */
package com.jalmeren.jalmeren.providerBlock.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalmeren.jalmeren.oem.databinding.FragmentDialogSaveQuestBinding
import com.jalmeren.jalmeren.utils.Engine
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R

class SaveQuestSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only by newInstance; if it is null, a save still dismisses the sheet but reports
     * nothing.
     */
    private var onQuestActionListener: OnSaveQuestActionListener? = null
    /**
     * When true, the privacy toggle is hidden, but its checked state is still read when saving.
     */
    private var shouldShowPrivate = false
    private lateinit var binding: FragmentDialogSaveQuestBinding
    /**
     * Serves as the title and, when bodyText is empty, as the field hint.
     */
    private var headerString = ""
    /**
     * When non-empty, this text is put into the field instead of showing the hint.
     */
    private var bodyText = ""
    /**
     * The second argument receives the Engine email when templateState is checked, and an empty
     * string otherwise.
     */
    interface OnSaveQuestActionListener {
        fun onSaveQuestList(questName: String, providerId: String)
    }
    override fun getTheme(): Int = com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSaveQuestBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Back-press and outside-touch cancelling are both disabled. The sheet size is applied in the
     * show listener, where the bottom sheet container can be looked up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { d ->
            val bottomSheet = (d as? BottomSheetDialog)
                ?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // For example, a 2000 px screen gives a peek height of 1800 px.
                behavior.peekHeight = (screenHeight * 0.9).toInt()
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBinding()
    }

    private fun setUpBinding() {
        // Either a hint or prefilled text is applied, never both.
        if(bodyText.isEmpty()){
            binding.etNoteName.hint = headerString
        }else{
            binding.etNoteName.setText(bodyText)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        // The match ignores case, so a header such as "Save Patient Note" relabels the save button
        // to "Order".
        if(headerString.lowercase().contains("patient")){
            binding.tvSaveAsTemplate.text = "Order"
        }
        // This listener fires only on later changes, so the label before the first toggle comes
        // from the layout.
        binding.templateState.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                binding.templateState.text = "Private"
            }else{
                binding.templateState.text = "Visible to All Clinic Providers"
            }
        }
        if(shouldShowPrivate){
            binding.templateState.visibility = View.GONE
        }else{
            binding.templateState.visibility = View.VISIBLE
        }
        binding.headerTittle.text = headerString
        binding.tvSaveAsTemplate.setOnClickListener {
            // An empty field makes the tap do nothing, and the sheet stays open; whitespace-only
            // text still counts as non-empty.
            if(binding.etNoteName.text.toString().isNotEmpty()) {
                var local = ""
                if (binding.templateState.isChecked) {
                    local = Engine.getInstance().email
                }
                onQuestActionListener?.onSaveQuestList(
                    binding.etNoteName.text.toString(),
                    local
                )
                // The listener runs before the dismiss call.
                dismiss()
            }
        }

    }

    companion object {

        /**
         * The arguments are assigned directly to the new instance's fields; bodyText defaults to
         * empty, which shows headerString as the hint.
         */
        fun newInstance(onQueActionListener: OnSaveQuestActionListener,isFromCommentPurpose : Boolean,headerString : String,bodyText : String = ""): SaveQuestSheetDialogFragment {
            val saveQuestFm = SaveQuestSheetDialogFragment()
            saveQuestFm.shouldShowPrivate = isFromCommentPurpose
            saveQuestFm.onQuestActionListener = onQueActionListener
            saveQuestFm.headerString = headerString
            saveQuestFm.bodyText = bodyText
            return saveQuestFm
        }
    }
}
