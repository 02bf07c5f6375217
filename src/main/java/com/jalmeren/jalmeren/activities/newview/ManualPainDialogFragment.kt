/*
 * Collects a pain level and a note in a full-screen dialog that only its buttons can close. Done
 * first rejects an empty level, then parses it as an Int and accepts only values up to 10. An
 * accepted level is passed as its original text, together with the notes, to
 * OnPainLevelActionListener before the dialog dismisses. Every rejection shows the same toast and
 * leaves the dialog open.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualPainBinding

/**
 * The defaulted parameter gives a no-arg constructor for framework re-creation, with a null
 * listener in that case.
 */
class ManualPainDialogFragment(private val onPainLevelActionListener: OnPainLevelActionListener? = null) : DialogFragment() {

    private lateinit var binding: DialogFragmentManualPainBinding

    companion object {
        @JvmStatic
        fun newInstance(onPainLevelActionListener: OnPainLevelActionListener): ManualPainDialogFragment {
            return ManualPainDialogFragment(onPainLevelActionListener)
        }
    }

    /**
     * Sizes the window to the full screen and turns off back-press and outside-touch cancelling,
     * so only Done or Cancel can close it.
     */
    override fun onStart() {
        super.onStart()
        requireDialog().window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)

    }

    interface OnPainLevelActionListener {
        fun onPainLevelDetected(painLevel: String,notes:String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onPainLevelActionListener == null) dismiss()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_fragment_manual_pain, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding.btnDone.setOnClickListener {
            // etFeet holds the pain level in this dialog.
            if (binding.etFeet.text.toString().isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Please enter valid Pain Level", Toast.LENGTH_LONG)
                    .show()
            } else {
                // For example "7" parses to 7, which is 10 or less, so it is sent. "11" is
                // rejected with the toast. The listener receives the text as typed, so "07" is
                // sent as "07".
                if (binding.etFeet.text.toString().toInt() <= 10) {
                    onPainLevelActionListener?.onPainLevelDetected(binding.etFeet.text.toString(),binding.etNotes.text.toString())
                    dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please enter valid Pain Level",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Cancel closes without notifying the listener.
        binding.btnCancel.setOnClickListener{
            dismiss()
        }

    }

}
