/*
 * Shows a non-cancelable bottom sheet that lists saved templates, with a My/All toggle, and hands
 * the chosen template back as a parsed list. A caller builds it through newInstance, which stores
 * the listener and the template list before any view exists. onCreateView inflates the binding,
 * and onViewCreated then wires the adapter and the toggle. Picking a template parses its JSON
 * text, passes the result to the listener and dismisses the sheet.
 */
package com.jalmeren.jalmeren.providerBlock.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalmeren.jalmeren.oem.databinding.DialogFragmentExistingTemplateBinding
import com.jalmeren.jalmeren.providerBlock.Adapter.ExistingQuestAdapter
import com.jalmeren.jalmeren.retrofit.ExistingTemplate
import com.jalmeren.jalmeren.retrofit.QuestSearch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.stripe.android.R

class ExistingQuestSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only by newInstance; when it is null, a selection still dismisses the sheet but notifies
     * no one.
     */
    private var onQuestActionListener: OnQuestActionListener? = null
    private var exitingTemplateResponse = ArrayList<ExistingTemplate>()
    /**
     * Holds the list given to newInstance, which is handed to the adapter as it is.
     */
    private var backupExitingTemplateResponse = ArrayList<ExistingTemplate>()
    private var existingAdapter: ExistingQuestAdapter? = null

    private lateinit var binding: DialogFragmentExistingTemplateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  DialogFragmentExistingTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With cancel and outside-touch both off, back presses and taps outside do not close the
        // sheet, so it closes through dismiss(), as after a selection.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The bottom sheet's behavior is sized once the dialog is shown; the as? casts skip the
        // sizing if the dialog or the design_bottom_sheet view has another type or is absent.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            (bottomSheetDialog?.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet) as? FrameLayout)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        // The peek height is 90% of the whole display height, taken from system
                        // resources; for example, a 2000 px display gives 1800 px.
                        peekHeight =
                            (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBinding()
    }

    @SuppressLint("SetTextI18n")
    private fun setUpBinding() {
        // The adapter's callback is the single exit path that returns data to the caller.
        existingAdapter = ExistingQuestAdapter(backupExitingTemplateResponse, object :
            ExistingQuestAdapter.OnExitingTemplateActionListener {
            override fun onExistingTemplateSelected(existingTemplate: ExistingTemplate) {
                // The TypeToken keeps the generic element type that erasure would drop, so Gson
                // builds QuestSearch objects. Malformed template JSON makes Gson throw here,
                // before the listener or dismiss runs.
                val json = Gson().fromJson<ArrayList<QuestSearch>>(
                    existingTemplate.template,
                    object : TypeToken<ArrayList<QuestSearch>>() {}.type
                )
                onQuestActionListener?.existingTemplateResponse(json)
                dismiss()
            }
        })

        binding.rvQuestOrder.adapter = existingAdapter
        // The switch is checked before its listener is attached, so the first updateData call is
        // made explicitly below.
        binding.templateState.isChecked = true
        existingAdapter?.updateData(binding.templateState.isChecked)
        binding.templateState.text = if (binding.templateState.isChecked) "My Templates" else "All Templates"
        // Keeps the label and the adapter's filter argument in step on every toggle.
        binding.templateState.setOnCheckedChangeListener { _, isChecked ->
            binding.templateState.text = if (isChecked) "My Templates" else "All Templates"
            existingAdapter?.updateData(isChecked)
        }
    }

    companion object {
        /**
         * Use this factory. It sets both fields directly, so no arguments Bundle is involved.
         */
        fun newInstance(onQueActionListener: OnQuestActionListener, exitingTemplateResponse: ArrayList<ExistingTemplate>) : ExistingQuestSheetDialogFragment {
            val createOrderDialog = ExistingQuestSheetDialogFragment()

            createOrderDialog.onQuestActionListener = onQueActionListener
            createOrderDialog.backupExitingTemplateResponse = exitingTemplateResponse
            return createOrderDialog
        }
    }

    /**
     * Applies the app's bottom sheet style to the dialog.
     */
    override fun getTheme(): Int {
        return com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme
    }

    /**
     * Receives the parsed template list just before the sheet dismisses itself.
     */
    interface OnQuestActionListener {
        fun existingTemplateResponse(questSearch: ArrayList<QuestSearch>)
    }
}
