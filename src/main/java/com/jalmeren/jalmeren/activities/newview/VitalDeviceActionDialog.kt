/*
 * Shows a full-width dialog that cannot be cancelled, with Start, Manual Entry and Cancel buttons,
 * and reports Start or Manual Entry to a listener passed to the constructor. The layout is
 * inflated in onCreateView and labelled with localized text in onViewCreated, and the click
 * handlers are attached at the end. Each button dismisses the dialog.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentVitalDeviceActionBinding
import com.jalmeren.jalmeren.utils.Engine

class VitalDeviceActionDialog(
    private val onVitalDeviceActionListener: OnVitalDeviceActionListener? = null
) : DialogFragment() {
    private var _binding: FragmentVitalDeviceActionBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(onVitalDeviceActionListener: OnVitalDeviceActionListener): VitalDeviceActionDialog {
            return VitalDeviceActionDialog(onVitalDeviceActionListener)
        }
    }

    /**
     * The dialog window exists by onStart, so the size is set here.
     */
    override fun onStart() {
        super.onStart()
        val window = requireDialog().window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back presses and outside taps are both blocked, so the dialog is closed through its
        // buttons.
        requireDialog().setCancelable(false) // Prevent dismissing by pressing the back button
        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onVitalDeviceActionListener == null) dismiss()
        // attachToRoot is false because the fragment attaches the returned root view itself.
        _binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_vital_device_action,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument is passed as the default text for each localization key.
        binding.manualEntry.text = Engine.getInstance().getLocalizedString("kManualEntry", "Manual Entry")
        binding.tvStart.text = Engine.getInstance().getLocalizedString("kTextStart", "Start")
        binding.tvCancel.text = Engine.getInstance().getLocalizedString("kCancel", "Cancel")
        setUpClickActionListener()
    }

    private fun setUpClickActionListener() {
        binding.tvStart.setOnClickListener {
            onVitalDeviceActionListener?.onVitalDeviceAction(ACTION_DIALOG.START)
            dismiss()
        }
        binding.manualEntry.setOnClickListener {
            onVitalDeviceActionListener?.onVitalDeviceAction(ACTION_DIALOG.MANUAL)
            dismiss()
        }
        // Cancel only dismisses the dialog and does not call the listener, which is why
        // ACTION_DIALOG has no cancel value.
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    interface OnVitalDeviceActionListener {
        fun onVitalDeviceAction(action: ACTION_DIALOG)
    }

    enum class ACTION_DIALOG {
        START,
        MANUAL
    }
}
