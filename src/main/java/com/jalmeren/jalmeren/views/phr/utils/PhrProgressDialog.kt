package com.jalmeren.jalmeren.views.phr.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.PhrProgressDialogBinding

class PhrProgressDialog(private var cancellable : Boolean = false) : DialogFragment() {
    private var binding : PhrProgressDialogBinding? = null
    private var description: String? = null

    companion object {
        private var progressDialog : PhrProgressDialog? = null
        /**
         * One shared instance is returned until it is destroyed; each call overwrites its
         * description and cancellable, so the latest caller wins.
         */
        fun getInstance(cancellable: Boolean, description: String): PhrProgressDialog {
            if (progressDialog == null) {
                progressDialog = PhrProgressDialog(cancellable)
            }
            progressDialog?.description = description
            progressDialog?.cancellable = cancellable
            return progressDialog!!
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.borderless_background_dim_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the system (rotation, process restore) without its description: close it.
        if (description == null) dismiss()
        binding = PhrProgressDialogBinding.inflate(inflater, container, false)

        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Only governs taps outside the dialog, not the back key.
        dialog?.setCanceledOnTouchOutside(cancellable)

        // description is set only by getInstance.
        binding!!.message.text = description

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once gone (dismissed, or its screen closed) it is not handed out again, and its views
        // and screen are not kept.
        if (progressDialog === this) progressDialog = null
    }

    fun dismissDialog() {
        // Skips dismiss() when no dialog exists yet, such as before show().
        if (dialog != null) {
            dismiss()
        }
    }
}
