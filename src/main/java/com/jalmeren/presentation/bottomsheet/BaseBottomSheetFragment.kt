/*
 * Builds a bottom-sheet dialog that opens fully expanded and stays that way. When the dialog is
 * shown it finds the sheet view, stores its behaviour and adds a callback that forces any drag
 * back to expanded. Subclasses wire their clicks in setActionListener, which runs once the view
 * exists, and all share one dialog theme.
 */
package com.jalmeren.presentation.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {


    /**
     * Null until the dialog is first shown, because only the show listener sets it, so reading it
     * earlier yields null.
     */
    var behaviour: BottomSheetBehavior<View>? = null

    abstract fun setupFullHeight(bottomSheet: View)
    abstract fun setActionListener()

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme here goes through the getTheme override below, so every subclass gets the
        // same dialog style.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                behaviour = bottomSheetBehavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // Keep the sheet expanded: dragging snaps it back instead of collapsing
                behaviour?.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Only dragging is intercepted; every other state, including settling
                            // or hidden, passes through unchanged.
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                behaviour?.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, and after the subclass's onCreateView has built its views, so the
        // listeners can use them.
        setActionListener()
    }

    override fun getTheme(): Int = com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme


}
