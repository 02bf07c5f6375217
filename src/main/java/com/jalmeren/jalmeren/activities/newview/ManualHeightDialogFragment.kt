/*
 * Shows a full-screen dialog that only its Done and Cancel buttons can close, collecting a height
 * as feet and inches plus a free-text note. Done requires just the feet field to be non-empty,
 * then passes all three raw strings to the OnHeightActionListener given at construction and
 * closes. Cancel closes without any callback.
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
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualHeightBinding

/**
 * Because the parameter has a default, a no-arg constructor exists for framework re-creation, and
 * that instance carries a null listener.
 */
class ManualHeightDialogFragment(private val onHeightActionListener: OnHeightActionListener? = null) : DialogFragment() {

    /**
     * Set in onCreateView. The binding getter asserts non-null, so reading binding before then
     * throws NullPointerException.
     */
    private var _binding: DialogFragmentManualHeightBinding? = null
    private val binding: DialogFragmentManualHeightBinding
        get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(onHeightActionListener: OnHeightActionListener): ManualHeightDialogFragment {
            return ManualHeightDialogFragment(onHeightActionListener)
        }
    }

    interface OnHeightActionListener {
        fun onHeightDetectedListener(feet: String, inches: String, note: String)
    }

    /**
     * Forces a full-screen size and blocks back-press and outside-touch cancelling each time the
     * dialog starts.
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
    ): View {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onHeightActionListener == null) dismiss()
        // Must be assigned before binding.root is read on the next line, since the getter depends
        // on it.
        _binding = DataBindingUtil.inflate<DialogFragmentManualHeightBinding>(
            inflater, R.layout.dialog_fragment_manual_height, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnClickListener()
    }

    private fun setUpOnClickListener() {
        binding.btnDone.setOnClickListener {
            // Only feet is checked. For example, feet "5" with empty inches and notes sends ("5",
            // "", ""), and a field holding only spaces still counts as non-empty.
            if (binding.etFeet.text.toString().isNotEmpty()){
                onHeightActionListener?.onHeightDetectedListener(
                    binding.etFeet.text.toString(),binding.etInches.text.toString(),binding.etNotes.text.toString()
                )
                // Closes only after a successful callback; the toast branch keeps the dialog open
                // for correction.
                dismiss()
            }else{
                Toast.makeText(requireContext(), "Please enter valid Height", Toast.LENGTH_LONG).show()
            }

        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }
    }
}
