/*
 * Shows a non-cancelable bottom sheet that searches lab codes as the user types and shows the
 * results in a QuestOrderAdapter list. Each edit that leaves at least three characters sends a
 * QuestSearchRequest through ServiceHandler.getLabCodes, using the Engine user id. A successful
 * reply fills the adapter, toggles a spacer view and clears the field. When the adapter reports a
 * pick through onRemoveActionTriggered, the item is forwarded to the listener given to
 * newInstance, and the sheet closes.
 */
package com.jalmeren.jalmeren.providerBlock.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.oem.databinding.DialogFragmentSearchQuestBinding
import com.jalmeren.jalmeren.providerBlock.Adapter.QuestOrderAdapter
import com.jalmeren.jalmeren.retrofit.QuestSearch
import com.jalmeren.jalmeren.retrofit.QuestSearchRequest
import com.jalmeren.jalmeren.retrofit.QuestSearchResponse
import com.jalmeren.jalmeren.utils.Engine
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R

class SearchQuestSheetDialogFragment : BottomSheetDialogFragment(), QuestOrderAdapter.OnQuestActionListener {

    /**
     * Valid only after onCreateView has inflated it.
     */
    internal lateinit var binding: DialogFragmentSearchQuestBinding
    private var onQuestActionListener: OnQuestActionListener? = null
    interface OnQuestActionListener {
        fun onAddOrRemoveTriggered( questSearch: QuestSearch)
    }

    /**
     * Built when the fragment is constructed, with this fragment as its listener, so adapter
     * callbacks come back to this class.
     */
    internal var questOrderAdapter: QuestOrderAdapter = QuestOrderAdapter(this, true)
    override fun getTheme(): Int = com.jalmeren.jalmeren.oem.R.style.BottomSheetDialogTheme
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSearchQuestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onMessageActionTriggered(position: Int) {

    }
    /**
     * Cancelling is disabled here too, so the sheet closes only through a pick. The sizing in the
     * show listener follows the same rule: for example, a 2000 px screen gives an 1800 px peek
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener { d ->
            val bottomSheet = (d as? BottomSheetDialog)
                ?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                behavior.peekHeight = (screenHeight * 0.9).toInt()
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpBinding()
    }

    private fun setUpBinding() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // With "ab" nothing is sent. With "abc" one request is sent, and each further
            // keystroke sends another.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    if (s.toString().length < 3)
                        return
                    val questSearchRequest = QuestSearchRequest()
                    questSearchRequest.setSearchTerm(s.toString())
                    val serviceHandler =
                        ServiceHandler(this@SearchQuestSheetDialogFragment.requireContext())
                    serviceHandler.getLabCodes(
                        questSearchRequest,
                        Engine.getInstance().user_iD,
                        object : DataListener<QuestSearchResponse> {
                            override fun onSuccess(data: QuestSearchResponse?) {
                                if (!data?.list.isNullOrEmpty()) {
                                    // dummyHeight is shown only when the reply has no items or a
                                    // null list.
                                    binding.dummyHeight.visibility = View.GONE
                                } else {
                                    binding.dummyHeight.visibility = View.VISIBLE
                                }
                                (data?.list as? ArrayList<QuestSearch>)?.let { questOrderAdapter.addData(it) }
                                Log.e("data", data.toString())
                                // Clearing the field fires afterTextChanged again with empty text,
                                // which the isNotEmpty check skips, so no new request is sent.
                                binding.etSearch.setText("")
                            }

                            override fun onFailure(errorMsg: String?) {
                                // On failure the error is only logged, and the typed text stays in
                                // the field.
                                Log.e("error", errorMsg.toString())
                            }
                        })
                }
            }
        })
        // The adapter is attached after the watcher, but before any reply can arrive to fill it.
        binding.rvQuestOrder.adapter = questOrderAdapter

    }

    /**
     * One pick both notifies the listener and closes the sheet; if no listener was set, the sheet
     * still closes.
     */
    override fun onRemoveActionTriggered(  questSearch: QuestSearch) {
        onQuestActionListener?.onAddOrRemoveTriggered(questSearch)
        dismiss()
    }

    companion object {

        /**
         * The listener is stored directly on the new instance's field.
         */
        fun newInstance(onQueActionListener: OnQuestActionListener): SearchQuestSheetDialogFragment {
            val searchQuest = SearchQuestSheetDialogFragment()
            searchQuest.onQuestActionListener = onQueActionListener
            return searchQuest
        }
    }
}
