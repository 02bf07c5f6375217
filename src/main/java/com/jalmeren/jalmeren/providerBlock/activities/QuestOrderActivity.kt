/*
 * Builds a lab order for one patient from tests picked in a search dialog, then either submits it
 * as an order or saves it as a reusable template. A single working list, questSearchList, is
 * shared by every path: the search dialog appends to it, the template picker replaces it, the
 * adapter's remove action deletes from it, and a successful template save clears it. After each
 * change the list is pushed to the adapter and updateState() syncs the empty-state text, the order
 * button and the template toggle. The adapter must exist before setUpBinding() attaches it to the
 * RecyclerView.
 */
package com.jalmeren.jalmeren.providerBlock.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivityQuestOrderBinding
import com.jalmeren.jalmeren.providerBlock.Adapter.QuestOrderAdapter
import com.jalmeren.jalmeren.providerBlock.dialog.ExistingQuestSheetDialogFragment
import com.jalmeren.jalmeren.providerBlock.dialog.SaveQuestSheetDialogFragment
import com.jalmeren.jalmeren.providerBlock.dialog.SearchQuestSheetDialogFragment
import com.jalmeren.jalmeren.retrofit.AddTemplateReq
import com.jalmeren.jalmeren.retrofit.Codes
import com.jalmeren.jalmeren.retrofit.ExistingTemplate
import com.jalmeren.jalmeren.retrofit.ExitingTemplateResponse
import com.jalmeren.jalmeren.retrofit.QuestOrderLab
import com.jalmeren.jalmeren.retrofit.QuestSearch
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.utils.SpaceItemDecoration
import com.google.gson.Gson
import okhttp3.ResponseBody

class QuestOrderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuestOrderBinding
    private var questAdapter: QuestOrderAdapter? = null
    /**
     * Changed in place by add, remove and clear, but replaced outright when a template is chosen,
     * so later edits act on the list the template dialog supplied.
     */
    private var questSearchList = ArrayList<QuestSearch>()
    /**
     * Null until the first successful template fetch; a failed fetch keeps the previous value.
     */
    private var exitingTemplateResponse: ExitingTemplateResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_quest_order)
        questAdapter = QuestOrderAdapter(object : QuestOrderAdapter.OnQuestActionListener {
            override fun onMessageActionTriggered(position: Int) {
                // The position indexes questSearchList directly, which relies on the adapter rows
                // following list order; the adapter is handed this same list after every change.
                val comment = questSearchList[position].comment
                val dialog =
                    SaveQuestSheetDialogFragment.newInstance(object : SaveQuestSheetDialogFragment.OnSaveQuestActionListener {
                        override fun onSaveQuestList(questName: String, providerId: String) {
                            // Only the comment of the tapped item is overwritten, and providerId
                            // is ignored; saveQuestOrder later sends this text as that test's own
                            // comment.
                            questSearchList[position].comment = questName
                        }

                    }, isFromCommentPurpose = true, headerString = "Laboratory Comment", bodyText = comment)
                dialog.show(supportFragmentManager, "")
            }

            override fun onRemoveActionTriggered(questSearch: QuestSearch) {
                // remove() relies on QuestSearch equality and drops only the first matching entry.
                questSearchList.remove(questSearch)
                questAdapter?.addData(questSearchList)
                updateState()
            }

        })
        // Runs after questAdapter is assigned, so the RecyclerView receives a non-null adapter.
        setUpBinding()
    }

    private fun setUpBinding() {
        // Fetches the templates early so they are likely loaded before newFromTemplate is tapped;
        // the call returns asynchronously.
        getExistingData()
        binding.rvQuestOrder.run {
            addItemDecoration(SpaceItemDecoration(8))
            adapter = questAdapter
        }
        binding.newFromTemplate.setOnClickListener {
            // If the templates have not loaded yet, or the fetch failed or returned null, the
            // picker gets an empty list.
            val dialog =
                ExistingQuestSheetDialogFragment.newInstance(object :
                    ExistingQuestSheetDialogFragment.OnQuestActionListener {
                    override fun existingTemplateResponse(questSearch: ArrayList<QuestSearch>) {
                        questSearchList = questSearch
                        questAdapter?.addData(questSearchList)
                        updateState()
                    }

                }, (exitingTemplateResponse?.list ?: ArrayList<ExistingTemplate>()) as ArrayList<ExistingTemplate>)
            dialog.show(supportFragmentManager, "existing")
        }
        binding.newSaveAsTemplate.setOnClickListener {
            // The toggle's checked state is forced to match the list: it stays on only when there
            // is something to save, otherwise a toast is shown and it is switched off.
            if (questSearchList.isNotEmpty()) {
                binding.newSaveAsTemplate.setChecked(true)
                val dialog =
                    SaveQuestSheetDialogFragment.newInstance(object :
                        SaveQuestSheetDialogFragment.OnSaveQuestActionListener {
                        override fun onSaveQuestList(questName: String, providerId: String) {
                            // The provider id comes from the dialog, not from Engine.
                            saveTemplate(questName, providerId)
                        }
                    }, isFromCommentPurpose = false, headerString = "SAVE AS TEMPLATE")
                dialog.show(supportFragmentManager, "")
            } else {
                binding.newSaveAsTemplate.setChecked(false)
                Toast.makeText(this@QuestOrderActivity, "No data found", Toast.LENGTH_SHORT).show()
            }
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvOrder.setOnClickListener {
            updateOrderReq()
        }
        binding.etSearch.setOnClickListener {
            showSearchPrompt()
        }
    }

    /**
     * Asks for a patient-level comment first; the order request is sent only from the dialog's
     * callback.
     */
    private fun updateOrderReq() {
        val dialog =
            SaveQuestSheetDialogFragment.newInstance(object :
                SaveQuestSheetDialogFragment.OnSaveQuestActionListener {
                override fun onSaveQuestList(questName: String, providerId: String) {
                    // The loading indicator is dismissed in both the success and failure callbacks
                    // of saveQuestOrder.
                    Engine.getInstance().showLoading(this@QuestOrderActivity, "Loading")
                    saveQuestOrder(questName)
                }
            }, isFromCommentPurpose = true, headerString = "Patient Comment")
        dialog.show(supportFragmentManager, "")
    }

    private fun saveQuestOrder(questName: String) {
        val question  =  QuestOrderLab()
        question.providerID = Engine.getInstance().email
        // The patientId extra is required: if it is missing, !! throws a NullPointerException.
        question.patientID = intent.extras?.getString("patientId")!!
        // A missing encounterId key gives "0", while a missing extras bundle makes the safe call
        // yield null, which becomes "null".
        question.encounterID =intent.extras?.getInt("encounterId",0).toString()
        question.providerName = Engine.getInstance().user_Names
        question.comment = questName
        // Each selected test becomes one Codes entry holding its code and per-test comment, in
        // list order.
        questSearchList.forEach {
            question.orders.add(Codes(code =  it.code, comment =  it.comment))
        }
        val serviceHandler = ServiceHandler(this@QuestOrderActivity)
        serviceHandler.updateQuestOrder(question, object : DataListener<ResponseBody?> {
            override fun onSuccess(data: ResponseBody?) {
                // The loading indicator shown before the request is dismissed on both success and
                // failure; the screen closes only on success.
                Engine.getInstance().dismissLoading()
               finish()
            }

            override fun onFailure(errorMsg: String?) {
                Engine.getInstance().dismissLoading()
                Toast.makeText(this@QuestOrderActivity, errorMsg ?: "Order could not be placed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun saveTemplate(questName: String, providerId: String) {
        val addTempReq = AddTemplateReq()
        addTempReq.name = questName
        addTempReq.providerID = providerId
        addTempReq.clinicID = Engine.getInstance().clinicId
        // The whole selection list is serialized with Gson and stored as the template body.
        val template = Gson().toJson(questSearchList)
        addTempReq.template = template
        val serviceHandler = ServiceHandler(this@QuestOrderActivity)
        serviceHandler.addNewTemplate(addTempReq, object : DataListener<ResponseBody?> {
            override fun onSuccess(data: ResponseBody?) {
                // On success the working list is emptied, the UI is reset and templates are
                // fetched again so the new one appears in the picker; on failure nothing changes
                // and the selection is kept.
                questSearchList.clear()
                questAdapter?.addData(questSearchList)
                updateState()
                getExistingData()
            }

            override fun onFailure(errorMsg: String?) {

            }
        })
    }

    private fun getExistingData() {
        val serviceHandler = ServiceHandler(this@QuestOrderActivity)
        serviceHandler.getExistingLabOrder(object : DataListener<ExitingTemplateResponse?> {
            override fun onSuccess(data: ExitingTemplateResponse?) {
                exitingTemplateResponse = data
            }

            override fun onFailure(errorMsg: String?) {

            }

        })
    }

    /**
     * Each pick from the search dialog is appended; nothing checks for an existing entry, so
     * picking the same test twice produces two rows.
     */
    private fun showSearchPrompt() {
        val questSearchDialogFragment = SearchQuestSheetDialogFragment.newInstance(object :
            SearchQuestSheetDialogFragment.OnQuestActionListener {
            override fun onAddOrRemoveTriggered(questSearch: QuestSearch) {
                questSearchList.add(questSearch)
                updateState()
                questAdapter?.addData(questSearchList)
            }
        })
        questSearchDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Treats the order button and template toggle as meaningful only for a non-empty list. For
     * example, removing the last item hides tvOrder, shows tvNoData and unchecks
     * newSaveAsTemplate.
     */
    fun updateState() {
        if (questSearchList.isEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.tvOrder.visibility = View.GONE
            binding.newSaveAsTemplate.isChecked = false
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.tvOrder.visibility = View.VISIBLE
            binding.newSaveAsTemplate.isChecked = true
        }
    }
}
