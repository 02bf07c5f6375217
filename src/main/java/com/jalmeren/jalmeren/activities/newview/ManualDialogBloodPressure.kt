/*
 * Collects a blood pressure reading in a full-screen dialog and passes the systolic, diastolic,
 * heart rate and notes text to the listener given at construction. Back presses and outside
 * touches cannot cancel the dialog. It closes only through its buttons, or right away when it is
 * created without a listener.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualBloodPressureBinding
import kotlin.jvm.JvmStatic

class ManualDialogBloodPressure(private val onBloodPressureActionListener: OnBloodPressureActionListener? = null) :
    DialogFragment() {
    private lateinit var binding: DialogFragmentManualBloodPressureBinding

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then; the transparent background
        // lets the layout's own background show instead of the default dialog frame.
        requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onBloodPressureActionListener == null) dismiss()
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_manual_blood_pressure, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnClickListener()
    }

    private fun setUpOnClickListener() {
        binding.apply {
            btnDone.setOnClickListener {
                // Notes are optional; the three numbers are only checked for being non-empty and
                // are passed on as raw strings, with no range or format check.
                if (etSystolic.text.toString()
                        .isNotEmpty() && etDiastolic.text.toString()
                        .isNotEmpty() && etHeartRate.text.toString()
                        .isNotEmpty()
                ) {
                    onBloodPressureActionListener?.onBloodPressure(
                        etSystolic.text.toString(),
                        etDiastolic.text.toString(),
                        etHeartRate.text.toString(),
                        etNotes.text.toString()
                    )
                    dismiss()
                } else
                    Toast.makeText(requireContext(), "Please Enter Valid Blood Pressure ", Toast.LENGTH_LONG).show()
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Called once for each Done press that passes the check, just before the dialog dismisses
     * itself.
     */
    interface OnBloodPressureActionListener {
        fun onBloodPressure(systolic: String,diastolic:String,heartRate:String,note: String)
    }

    companion object {
        /**
         * Passes the listener through the constructor, which is why a system re-creation through
         * the no-argument path finds it null.
         */
        @JvmStatic
        fun newInstance(onBloodPressureActionListener: OnBloodPressureActionListener) =
            ManualDialogBloodPressure(onBloodPressureActionListener)
    }
}
