/*
 * Presents end-of-call choices in a wrap-content bottom sheet built on the base fragment, which
 * keeps it expanded. Each row first dismisses the sheet and then notifies the optional listener.
 * The end row and the divider below it are hidden unless the engine reports the user as provider.
 */
package com.jalmeren.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.jalmeren.jalmeren.oem.databinding.IosLikeAlertWithListItemBinding
import com.jalmeren.jalmeren.utils.Engine

class ZoomEndCallOptionsBottomSheet(private val listener: ZoomEndCallOptionsBottomSheet.Companion.ZoomEndOptionClickListener? = null) :
    BaseBottomSheetFragment() {

    private lateinit var binding: IosLikeAlertWithListItemBinding

    companion object {
        interface ZoomEndOptionClickListener {
            fun onLeaveClicked()
            fun onEndClicked()
            fun onCancelClicked()
        }
    }

    /**
     * Runs from the base onViewCreated, after onCreateView has assigned binding, so the lateinit
     * is ready here.
     */
    override fun setActionListener() {
        binding.tvLeave.setOnClickListener {
            dismiss()
            listener?.onLeaveClicked()
        }
        binding.tvEnd.setOnClickListener {
            dismiss()
            listener?.onEndClicked()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener?.onCancelClicked()
        }
    }

    override fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WRAP_CONTENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (listener == null) dismiss()
        // Inflated without a parent, so the root gets no layout params from a container; onStart
        // sets its height later.
        binding = IosLikeAlertWithListItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!Engine.getInstance().isProvider) {
            binding.tvEnd.visibility = View.GONE
            binding.viewBelowEnd.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the root is attached inside the dialog, so its layout params exist and its
        // height can be set to wrap content.
        binding.root.layoutParams.apply {
            height = WRAP_CONTENT
        }
    }

}
