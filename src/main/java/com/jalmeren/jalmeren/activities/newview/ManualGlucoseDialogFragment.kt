/*
 * Shows a full-screen dialog where the user types a glucose reading, picks a meal time from a
 * dropdown spinner and a unit from a radio group, then hands the three strings to the caller's
 * OnGlucoseSelectedListener. setUpBinding fills the spinner and keeps mealTime and glucoseUnit
 * current as the user changes them. The Done handler reads the unit again, requires all three
 * values to be non-empty, and only then calls the listener and closes. Cancel closes without
 * calling back.
 */
package com.jalmeren.jalmeren.activities.newview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentManualGlucoseBinding

/**
 * The only constructor parameter has a default, so Kotlin also emits a no-arg constructor; the
 * fragment framework uses that when it re-creates the dialog, and that instance has a null
 * listener.
 */
class ManualGlucoseDialogFragment(private val onGlucoseSelectedListener: OnGlucoseSelectedListener? = null) : DialogFragment() {


    /**
     * Stays empty until a spinner item is picked, so Done keeps rejecting input until the user
     * chooses a meal time.
     */
    private var mealTime=""
    /**
     * Holds the label text of the checked radio button, not its id; that text is what reaches the
     * listener as the unit.
     */
    private var glucoseUnit=""

    /**
     * Assigned in onCreateView; reading it any earlier throws.
     */
    private lateinit var binding: DialogFragmentManualGlucoseBinding

    companion object {
        @JvmStatic
        fun newInstance(onGlucoseSelectedListener: OnGlucoseSelectedListener): ManualGlucoseDialogFragment {
            return ManualGlucoseDialogFragment(onGlucoseSelectedListener)
        }
    }

    interface OnGlucoseSelectedListener {
        fun onGlucoseSelected(
            glucoseLevel: String,
            mealTime:String,
            glucose:String)
    }

    /**
     * Runs on every start of the dialog. MATCH_PARENT in both directions fills the screen, and
     * disabling back-press and outside-touch cancelling leaves Done and Cancel as the only ways to
     * close it.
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
        if (onGlucoseSelectedListener == null) dismiss()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_fragment_manual_glucose, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBinding()
        setOnClickListener()
    }

    private fun setUpBinding() {
        val listOfPosition= arrayListOf<String>(
            "Skipped Meal",
            "Before Breakfast",
            "After Breakfast", "Before Lunch", "After Lunch", "Before Dinner", "After Dinner", "Before Bedtime")
        binding.spinnerView.setItems(listOfPosition)
        // Each tap on the spinner toggles its dropdown open or shut.
        binding.spinnerView.setOnClickListener {
            binding.spinnerView.showOrDismiss()
        }

        // Set an outside touch listener to dismiss the spinner when tapping outside
        binding.spinnerView.setOnSpinnerOutsideTouchListener { _, _ ->
            binding.spinnerView.dismiss()
        }

        // Updates tvUnit as soon as the choice changes. When no button is checked the id is -1, so
        // the else branch takes etMmo's label.
        binding.rgRoot.setOnCheckedChangeListener { group, checkedId ->
            glucoseUnit = if (group.checkedRadioButtonId == R.id.etMg) {
                binding.etMg.text.toString()
            } else {
                binding.etMmo.text.toString()
            }

            binding.tvUnit.text=glucoseUnit

        }

        // Only newItem is used; the position and the old selection are ignored.
        binding.spinnerView.setOnSpinnerItemSelectedListener<String> { position, oldItem, oldIndex, newItem ->
            // Only the first word of the selected label is kept as the meal time
            Log.e("split",newItem.split(" ").first())
            // For example "Before Lunch" gives "Before" and "Skipped Meal" gives "Skipped", so
            // every label collapses to "Skipped", "Before" or "After".
            mealTime=newItem.split(" ").first()
        }

    }

    private fun setOnClickListener() {
        binding.btnDone.setOnClickListener {
            // Read again here because the check-change listener fires only on a change, so a
            // button already checked when the layout loads would never set glucoseUnit.
            glucoseUnit = if (binding.rgRoot.checkedRadioButtonId == R.id.etMg) {
                binding.etMg.text.toString()
            } else {
                binding.etMmo.text.toString()
            }
            // etFeet holds the glucose reading. Only emptiness is tested, with no numeric or range
            // check.
            if (mealTime.isEmpty() || glucoseUnit.isEmpty() || binding.etFeet.text.toString().isEmpty()){
                Toast.makeText(requireContext(), "Please enter valid Glucose level", Toast.LENGTH_LONG).show()
            }else {
                // The arguments go in this order: reading text, meal-time word, unit label.
                onGlucoseSelectedListener?.onGlucoseSelected(
                    binding.etFeet.text.toString(),
                    mealTime,
                    glucoseUnit
                )
                // Dismissed only after the listener has returned; a rejected input leaves the
                // dialog open.
                dismiss()
            }

        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }
    }
}
