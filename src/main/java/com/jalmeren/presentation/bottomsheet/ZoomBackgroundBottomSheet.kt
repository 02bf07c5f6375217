/*
 * Shows a full-screen bottom sheet with background choices in a three-column grid and reports the
 * choice to the caller. Picking an item or pressing remove passes the choice to the listener and
 * closes the sheet. Remove sends a null url with position -1. The superclass builds the dialog.
 * When it is shown, the sheet is stretched to the screen height and expanded, and it is dismissed
 * once it reaches the hidden state.
 */
package com.jalmeren.presentation.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.jalmeren.jalmeren.oem.databinding.ItemZoomBackgroundBottomSheetBinding
import com.jalmeren.presentation.adapter.ZoomGridRecyclerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both arguments have defaults, so the fragment can be built with no arguments; the list is then
 * empty and the listener null.
 */
class ZoomBackgroundBottomSheet(private val list: List<GridViewZoomModalCommon> = emptyList(),
                                private val onZoomBgSelected: OnZoomBgSelected? = null
                                ) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ModalBottomSheetDialog"
    }

    private lateinit var binding: ItemZoomBackgroundBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onZoomBgSelected == null) dismiss()
        binding = ItemZoomBackgroundBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets a wrapper instead of the caller's listener, so each item pick forwards
        // its url and position and then also closes the sheet.
        val zoomGridRecyclerAdapter = ZoomGridRecyclerAdapter(
            requireContext(),
            list,
            object : OnZoomBgSelected {
                override fun onClickOfZoomBackground(url: String?, position: Int?) {
                    onZoomBgSelected?.onClickOfZoomBackground(url, position)
                    dismiss()
                }
            })

        binding.rvZoomBg.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvZoomBg.adapter = zoomGridRecyclerAdapter

        binding.btnRemove.setOnClickListener {
            // Sends the same null url and -1 position that the interface documents as removal,
            // then closes the sheet.
            onZoomBgSelected?.onClickOfZoomBackground(null, -1)
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.gvZoom.setOnItemClickListener { _, _, _, _ -> }
    }

    /**
     * Show full height of screen in Bottom Sheet dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The dialog created by super is the one configured here and returned.
        if (bottomSheetDialog != null) {
            val listener = DialogInterface.OnShowListener { dialogInterface ->

                val dialog = dialogInterface as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet)

                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Uses the whole display height rather than this window's size, so on a
                    // display 2400 pixels tall the peek height becomes 2400.
                    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    behavior.peekHeight = screenHeight
                    // Sets the sheet's height to MATCH_PARENT so it fills its parent instead of
                    // wrapping its content.
                    bottomSheet.let { setupFullHeight(it) }

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Reaching the hidden state, as after a downward swipe, dismisses the
                            // fragment.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    }

                    behavior.addBottomSheetCallback(bottomSheetCallback)
                }
            }
            // A dialog holds a single show listener, so this one takes the place of any set
            // earlier, and the setup runs each time the dialog is shown.
            bottomSheetDialog.setOnShowListener(listener)
        }
        return bottomSheetDialog
    }

    /**
     * Only the height changes; the params object is assigned back so the view applies the new
     * height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }


    override fun getTheme(): Int = com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme
}
