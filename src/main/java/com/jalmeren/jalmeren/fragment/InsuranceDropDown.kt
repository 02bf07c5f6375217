/*
 * Shows a full-screen dialog that cannot be cancelled by tapping outside it, lists payers, lets
 * the user narrow the list by typing, and reports the chosen payer's name back. onViewCreated
 * builds the adapter from the list held by Engine, then wires the search box and the RecyclerView
 * to that adapter. Each text change goes to the adapter's filter. A tapped row reaches the
 * caller's listener before the dialog closes.
 */
package com.jalmeren.jalmeren.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.InstructionDropDownBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.utils.SpaceItemDecoration

/**
 * Because the only parameter has a default, Kotlin also emits a no-argument constructor, which the
 * system uses when it re-creates the fragment; in that case the listener is null.
 */
class InsuranceDropDown(private val onInsuranceSelectedListener: OnInsuranceSelectedListener? = null) :
    DialogFragment() {

    private lateinit var binding: InstructionDropDownBinding
    private lateinit var rvInsuranceAdapter: InsuranceDropDownAdapter
    private val filteredList = ArrayList<Payer>()
    private lateinit var itemList: ArrayList<Payer>

    /**
     * Runs each time the dialog starts. Tapping outside or pressing back won't close it, so only
     * the cancel text or a selection dismisses it. The window fills the screen with a transparent
     * background so the layout supplies its own look.
     */
    override fun onStart() {
        super.onStart()
        this.requireDialog().setCanceledOnTouchOutside(false)
        this.requireDialog().setCancelable(false)
        this.requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-created by the system (rotation, process restore) without its listener: close it.
        if (onInsuranceSelectedListener == null) dismiss()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.instruction_drop_down, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setUpBinding reads rvInsuranceAdapter, a lateinit property, so calling it
        // first would throw UninitializedPropertyAccessException.
        setAdapter()
        setUpBinding()
    }

    private fun setAdapter() {
        // This same list reference is handed to the adapter below, which filters against it.
        itemList = Engine.getInstance().payerCodeMap
        filteredList.addAll(itemList)
        val onDropDownItemSelectedListener = object : InsuranceDropDownAdapter.OnDropDownItemSelectedListener {
            override fun onDropDownSelected(payer: Payer) {
                // Only the payer's name leaves the dialog, not its code. After re-creation the
                // listener is null, so a tap then just closes the dialog.
                onInsuranceSelectedListener?.onInsurancePayerSelected(payer.payerName)
                requireDialog().dismiss()
            }
        }
        rvInsuranceAdapter = InsuranceDropDownAdapter(itemList, onDropDownItemSelectedListener)
    }

    /**
     * Method for setting up the binding for the views
     */
    private fun setUpBinding() {
        binding.apply {
            tvCancel.setOnClickListener {
                requireDialog().dismiss()
            }

            //search view listener.
            searchView.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Called on every edit with the whole current text; Filter does the matching
                    // off the main thread and the adapter redraws when results arrive.
                    rvInsuranceAdapter.getFilter().filter(charSequence)
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            //setting up the recycler view.
            rvInsuranceList.addItemDecoration(SpaceItemDecoration(12))
            rvInsuranceList.adapter = rvInsuranceAdapter
        }
    }

    companion object {
        /**
         * Creates a new Insurance Drop Down.
         */
        @JvmStatic
        fun newInstance(onInsuranceSelectedListener: OnInsuranceSelectedListener) =
            InsuranceDropDown(onInsuranceSelectedListener)
    }

    /**
     * Implemented by the caller to receive the picked name; from this dialog it is never null,
     * since Payer.payerName is a non-null String.
     */
    interface OnInsuranceSelectedListener {
        fun onInsurancePayerSelected(payerName: String?)
    }
}
