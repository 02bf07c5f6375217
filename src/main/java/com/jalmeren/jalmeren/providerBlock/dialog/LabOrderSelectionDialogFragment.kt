/*
 * Presents a non-cancelable bottom sheet with two lab order choices and reports the pick to a
 * listener as a Constants.LabOrderType. newInstance stores the listener, onCreateView inflates the
 * binding, and onViewCreated attaches the click handlers. Each tap notifies the listener with
 * QUEST or HOME and then dismisses the sheet.
 */
package com.jalmeren.jalmeren.providerBlock.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jalmeren.jalmeren.oem.databinding.FragmentLabOrderSelectionBinding
import com.jalmeren.jalmeren.utils.Constants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R

class LabOrderSelectionDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only by newInstance; when it is null, the taps still dismiss the sheet.
     */
    private var onQuestActionListener: OnSaveQuestActionListener? = null

    private lateinit var binding: FragmentLabOrderSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FragmentLabOrderSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With cancel and outside-touch off, the sheet closes only through one of the two option
        // taps or other calls to dismiss().
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Same sizing as the template sheet: the behavior is reachable only after show, and it is
        // skipped if the casts fail.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            (bottomSheetDialog?.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet) as? FrameLayout)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        // The peek height is 90% of the full display height; for example, 2400 px
                        // gives 2160 px.
                        peekHeight =
                            (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBinding()
    }

    private fun setUpBinding() {
        binding.apply {
            tvQuestOrder.setOnClickListener {
                // The listener is notified before dismiss, so it gets the choice while the
                // fragment is still attached.
                onQuestActionListener?.onSaveQuestList(Constants.LabOrderType.QUEST)
                dismiss()
            }
            tvHomeOrder.setOnClickListener {
                onQuestActionListener?.onSaveQuestList(Constants.LabOrderType.HOME)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers invoke newInstance on the class without going through Companion.
         */
        @JvmStatic
        fun newInstance(onQueActionListener: OnSaveQuestActionListener) : LabOrderSelectionDialogFragment {
            val createOrderDialog = LabOrderSelectionDialogFragment()
            createOrderDialog.onQuestActionListener = onQueActionListener
            return createOrderDialog
        }
    }

    override fun getTheme(): Int {
        return com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme
    }

    /**
     * Called once per sheet, with the chosen order type.
     */
    interface OnSaveQuestActionListener {
        fun onSaveQuestList(labOrderType: Constants.LabOrderType)
    }
}
