/*
 * Collects three peak-flow values from etPef, etFev and etFvc, plus a note, in a full-screen
 * dialog that cannot be cancelled by back press or outside touch. Done requires all three values
 * to be non-empty, then passes them with the notes to OnPeakFlowActionListener in that order and
 * closes. Cancel closes without a callback.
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
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualPeakFlowBinding

/**
 * The defaulted parameter gives a no-arg constructor for framework re-creation, and that instance
 * has a null listener.
 */
class ManualPeakFlowFragmentDialog(private val onPeakFlowActionListener: OnPeakFlowActionListener? = null) : DialogFragment() {

    private lateinit var binding: DialogFragmentManualPeakFlowBinding

    companion object {
        @JvmStatic
        fun newInstance(onPeakFlowActionListener: OnPeakFlowActionListener): ManualPeakFlowFragmentDialog {
            return ManualPeakFlowFragmentDialog(onPeakFlowActionListener)
        }
    }

    /**
     * Reapplied on every start: full-screen size, with cancelling turned off.
     */
    override fun onStart() {
        super.onStart()
        requireDialog().window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onPeakFlowActionListener == null) dismiss()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_fragment_manual_peak_flow, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seyUpOnClickListener()
    }

    /**
     * Called once from onViewCreated, after the binding has been inflated.
     */
    private fun seyUpOnClickListener() {
        binding.btnDone.setOnClickListener {
            // Any one empty value blocks submission. Only emptiness is tested, so non-numeric text
            // passes.
            if (binding.etPef.text.toString().isNullOrEmpty()||binding.etFev.text.toString().isNullOrEmpty()||binding.etFvc.text.toString().isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Please enter valid peak value", Toast.LENGTH_LONG)
                    .show()
            } else {
                // The listener's third parameter, named etFec, receives the etFvc text. The notes
                // may be empty.
                onPeakFlowActionListener?.onPeakFlowDetected(binding.etPef.text.toString(),binding.etFev.text.toString(),binding.etFvc.text.toString(),binding.etNotes.text.toString())
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }
    }

    /**
     * Called with the three readings as typed, then the notes.
     */
    interface OnPeakFlowActionListener {
        fun onPeakFlowDetected(etPef: String, etFev: String,etFec:String, notes:String)
    }

}
