/*
 * Lets the user build a list of remote-care program entries, each holding a program, a status and
 * an optional reason, and hands it back to the caller. onCreate wires the views in findings, then
 * sets labels in initials and the finish action in onClick. Program, status and reason are all
 * picked from one reused dialog layout whose rows are relabeled for each field. Choosing a program
 * clears status and reason, and choosing a status clears reason. The add button inserts or updates
 * an entry in programList, which backs the RecyclerView adapter. Done stores the list and the last
 * values reported by the adapter callback, then finishes with RESULT_OK.
 */
package com.jalmeren.jalmeren.providerBlock.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.activities.BaseNewView
import com.jalmeren.jalmeren.model.ClinicDetails
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.providerBlock.Adapter.MyListAdapter
import com.jalmeren.jalmeren.utils.Engine
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the adapter's callback, so MyListAdapter can report a selected triple and its item
 * list back to this screen.
 */
class ProviderNotesAddProgramActivity : BaseNewView(), MyListAdapter.Callback{

    private var reason: String? = null
    private var status: String? = null
    private var program: String? = null
    var yourDataList: MutableList<RemoteCareApprovalPSR>? = null
    private lateinit var listView: RecyclerView
    private lateinit var adapter: MyListAdapter
    var isEdit: Boolean = false
    /**
     * The list shown in listView. It is handed to MyListAdapter in findings and changed only by
     * the add button, which then notifies the adapter by index, so adapter positions must match
     * this list's order.
     */
    private var programList: MutableList<RemoteCareApprovalPSR> = ArrayList()

    var remoteCareApprovalPSR: RemoteCareApprovalPSR? = null

    /**
     * Last program, status and reason reported through getListOfData. They stay null until the
     * adapter calls it, and doneAction stores them as they are.
     */
    var lastProgram: String? = null
    var lastStatus: String? = null
    var lastReason: String? = null
    private var lastItem: RemoteCareApprovalPSR? = null
    lateinit var json: JSONObject
    lateinit var extendedData: JSONArray
    lateinit var clinicDetails: ClinicDetails
    private var currentIndex = 0

    public var serviceHandler: ServiceHandler? = null

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_notes_add_program)

        findings()
        initials()
        onClick()
    }

    /**
     * Callback from MyListAdapter that only records the values; they reach storage when Done is
     * pressed.
     */
    override fun getListOfData(tProgram: String, tStatus: String, tReason: String){
        lastProgram = tProgram
        lastStatus = tStatus
        lastReason = tReason
    }

    /**
     * Stores the reported items right away as a JSON array under 'itemsList'. This key is separate
     * from the 'addProgramList' key written by doneAction.
     */
    override fun getListOfItems(items: List<RemoteCareApprovalPSR>){
        storePreferences("itemsList", Gson().toJson(items))
    }


    /**
     * txtNext gets a fixed 'Done' text, while txtEdit, labeled in initials, is the view that
     * actually runs doneAction.
     */
    fun onClick() {
        txtNext.setText("Done");
        txtEdit.setOnClickListener ({
            doneAction()
        })
    }

    /**
     * Writes the three last* values and the list, then returns an empty Intent with RESULT_OK. The
     * Intent carries no extras, so results leave this screen only through the stored values.
     */
    private fun doneAction(){
        storePreferences("lastProgram", lastProgram)
        storePreferences("lastStatus", lastStatus)
        storePreferences("lastReason", lastReason)
        // Serializes the whole of programList, including entries updated in place by the add button.
        storePreferences("addProgramList", Gson().toJson(programList))

        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Whether or not the 'isFromProviderNotes' extra is present, isEdit ends false and txtEdit is
     * shown with the localized 'kDone' string, using 'Done' as the fallback.
     */
    fun initials() {
        title.setText("Remote Care Approval")
        if (intent.hasExtra("isFromProviderNotes")) {
            isEdit = false
            txtEdit.setText(Engine.getInstance().getLocalizedString("kDone", "Done"))
            txtEdit.visibility = View.VISIBLE
        } else {
            isEdit = false
            txtEdit.setText(Engine.getInstance().getLocalizedString("kDone", "Done"))
            txtEdit.visibility = View.VISIBLE
        }


    }



    /**
     * Binds the entry fields and the list, builds the adapter and layout manager, and attaches the
     * pickers for program, status and reason. Each picker builds a new Dialog on every tap.
     */
    fun findings(){
        val txtProgram = findViewById<TextView>(R.id.txtProgram)
        val txtStatus = findViewById<TextView>(R.id.txtStatus)
        val txtReason = findViewById<TextView>(R.id.txtReason)
        val btnAddProgram = findViewById<TextView>(R.id.btnAddProgram)
        listView = findViewById(R.id.listView)
        btnAddProgram.setOnClickListener {
            // Program and status are required. A blank reason is accepted and stored as an empty
            // string.
            if(txtProgram.text.isBlank() || txtStatus.text.isBlank()) return@setOnClickListener
            val tempProgram = txtProgram.text.toString()
            val tempStatus = txtStatus.text.toString()
            val tempReason = txtReason.text.toString()

            // An existing entry for the same program is updated instead of added again
            val indexOfFoundObject = programList.indexOfFirst { it.program == tempProgram }
            // For example, if programList is [P/Approved], adding P with status Rejected updates
            // index 0 and refreshes that row. Adding Q instead inserts a new entry at index 0 and
            // shifts P to index 1.
            if (indexOfFoundObject != -1)
            {
                programList[indexOfFoundObject].status = tempStatus
                programList[indexOfFoundObject].reason = tempReason
                adapter.notifyItemChanged(indexOfFoundObject)
            }
            else
            {
                val newObject = RemoteCareApprovalPSR(tempProgram, tempStatus, tempReason)
                // New entries go to the front, so the list holds the newest entry first; scrolling
                // to position 0 brings the new row into view.
                programList.add(0,newObject)
                adapter.notifyItemInserted(0)
                listView.scrollToPosition(0)
            }

            // Clearing all three fields after each add means the next entry starts from an empty
            // program, which the status and reason pickers check.
            txtProgram.text = ""
            txtStatus.text = ""
            txtReason.text = ""
        }

        adapter = MyListAdapter(this,programList,this)
        listView.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        // With reverseLayout, position 0, where new entries are inserted, is drawn at the bottom
        // of the list.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        listView.layoutManager = layoutManager
        lastItem = if(lastItem != null){
            programList[0]
        } else{
            null
        }
        // Opens the program picker. Keys 220 to 225 in Engine's programMap relabel the six rows in
        // order, other keys are ignored, and a key that is absent leaves that row with its layout
        // text.
        txtProgram.setOnClickListener {
            val dialog = Dialog(this, R.style.borderless_dialog)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.action_provider_spinner_1)

            val txtRPM = dialog.findViewById<TextView>(R.id.RPM)
            val txtRTM = dialog.findViewById<TextView>(R.id.txtRTM)
            val txtPCM = dialog.findViewById<TextView>(R.id.txtPCM)
            val txtCCM = dialog.findViewById<TextView>(R.id.txtCCM)
            val txtBHI = dialog.findViewById<TextView>(R.id.txtBHI)
            val txtCCCM = dialog.findViewById<TextView>(R.id.txtCCCM)



            if (Engine.getInstance().programMap != null) {
                val itemMap: MutableMap<Int, String> = Engine.getInstance().programMap
                for ((key, value) in itemMap) {
                    when (key) {
                        220 -> txtRPM.setText(value)
                        221 -> txtRTM.setText(value)
                        222 -> txtPCM.setText(value)
                        223 -> txtCCM.setText(value)
                        224 -> txtBHI.setText(value)
                        225 -> txtCCCM.setText(value)
                    }
                }
                // All six rows share one listener. The tapped row's text becomes the program, and
                // status and reason are cleared because they were chosen for the previous program.
                val filterTaskTypeListener = View.OnClickListener { view ->
                    when (view.getId()) {
                        R.id.RPM -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                        R.id.txtRTM -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                        R.id.txtPCM -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                        R.id.txtCCM -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                        R.id.txtBHI -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                        R.id.txtCCCM -> {
                            txtProgram.text = (view as TextView).text.toString()
                            txtStatus.text = ""
                            txtReason.text = ""
                        }
                    }
                    // The dialog is dismissed after any row tap. Since it is cancelable, tapping
                    // outside closes it and leaves all fields unchanged.
                    dialog.dismiss()
                }


                txtRPM.setOnClickListener(filterTaskTypeListener)
                txtRTM.setOnClickListener(filterTaskTypeListener)
                txtPCM.setOnClickListener(filterTaskTypeListener)
                txtCCM.setOnClickListener(filterTaskTypeListener)
                txtBHI.setOnClickListener(filterTaskTypeListener)
                txtCCCM.setOnClickListener(filterTaskTypeListener)
                dialog.show()
            } else {
                // Without a programMap no dialog is shown, so no program can be chosen and the add
                // button stays blocked by its blank check.
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show()
            }

        }

        // The status picker needs a program first. With an empty program it only clears the status
        // and opens nothing.
        txtStatus.setOnClickListener {
            if (txtProgram != null) {
            val programEmpty = txtProgram.text.isEmpty()
            if (programEmpty){
                txtStatus.text = ""
            }else {
            val dialog = Dialog(this, R.style.borderless_dialog)

            dialog.setCancelable(true)
            dialog.setContentView(R.layout.action_provider_spinner_1)

            val txtApproved = dialog.findViewById<TextView>(R.id.RPM)
            val txtRejected = dialog.findViewById<TextView>(R.id.txtRTM)
            val txtPatientDeclined = dialog.findViewById<TextView>(R.id.txtPCM)
            val txtIneligible = dialog.findViewById<TextView>(R.id.txtCCM)
            val txtBHI = dialog.findViewById<TextView>(R.id.txtBHI)
            val txtCCCM = dialog.findViewById<TextView>(R.id.txtCCCM)



            // The program layout is reused with only its first four rows visible, filled from
            // statusMap keys 1 to 4; rows for absent keys keep their layout text.
            txtApproved.visibility = View.VISIBLE
            txtRejected.visibility = View.VISIBLE
            txtPatientDeclined.visibility = View.VISIBLE
            txtIneligible.visibility = View.VISIBLE
            txtBHI.visibility = View.GONE
            txtCCCM.visibility = View.GONE

            if (Engine.getInstance().statusMap != null) {
                val itemMap: MutableMap<Int, String> = Engine.getInstance().statusMap
                for ((key, value) in itemMap) {
                    when (key) {
                        1 -> txtApproved.setText(value)
                        2 -> txtRejected.setText(value)
                        3 -> txtPatientDeclined.setText(value)
                        4 -> txtIneligible.setText(value)
                    }
                }

                // Every branch sets the tapped text as the status. The reason is cleared
                // afterwards because the reason choices depend on the status.
                val filterTaskTypeListener = View.OnClickListener { view ->
                    var statusNew = (view as TextView).text.toString()
                    when (view.getId()) {
                        R.id.RPM -> {
                            txtStatus.text = statusNew
                        }
                        R.id.txtRTM -> {
                            txtStatus.text = statusNew

                        }
                        R.id.txtPCM -> {
                            txtStatus.text = statusNew

                        }
                        R.id.txtCCM -> {
                            txtStatus.text = statusNew

                        }
                    }
                    txtReason.text = ""
                    dialog.dismiss()
                }


                txtApproved.setOnClickListener(filterTaskTypeListener)
                txtRejected.setOnClickListener(filterTaskTypeListener)
                txtPatientDeclined.setOnClickListener(filterTaskTypeListener)
                txtIneligible.setOnClickListener(filterTaskTypeListener)
                dialog.show()
            }
            }
            }
        }

        // The reason picker opens only for the status texts 'Rejected', 'Patient Declined' and
        // 'Ineligible', compared as exact strings. Status labels come from statusMap, so any other
        // label opens no dialog.
        txtReason.setOnClickListener {
            if (txtStatus != null){
                // 'Approved (Enrolled)' takes no reason, so the field is emptied and no dialog
                // opens.
                if (txtStatus.text == "Approved (Enrolled)"){
                    txtReason.text = ""
                }else {

                var programEmpty = txtProgram.text.isEmpty()
                // This branch needs both program and status to be empty. A program with no status
                // falls through to the string checks below, and since none of them match an empty
                // status, nothing opens.
                if (programEmpty && txtStatus.text.isEmpty()) {
                    txtReason.text = ""
                } else {
                    // The reasons offered depend on the selected status
                    if (txtStatus.text == "Rejected") {
                        val dialog = Dialog(this, R.style.borderless_dialog)

                        dialog.setCancelable(true)
                        dialog.setContentView(R.layout.action_provider_spinner_1)

                        val RTM = dialog.findViewById<TextView>(R.id.txtRTM)
                        val PCM = dialog.findViewById<TextView>(R.id.txtPCM)
                        val CCM = dialog.findViewById<TextView>(R.id.txtCCM)
                        val BHI = dialog.findViewById<TextView>(R.id.txtBHI)
                        val CCCM = dialog.findViewById<TextView>(R.id.txtCCCM)
                        val RPM = dialog.findViewById<TextView>(R.id.RPM)

                        // Rejected offers one fixed reason in the first row, and all other rows
                        // are hidden.
                        RPM.setText("Provider deemed inappropriate for program")
                        RPM.visibility = View.VISIBLE
                        RTM.visibility = View.GONE
                        PCM.visibility = View.GONE
                        CCM.visibility = View.GONE
                        BHI.visibility = View.GONE
                        CCCM.visibility = View.GONE

                        // The tapped row's text is copied verbatim into txtReason, so the stored
                        // reason is exactly the label shown.
                        val filterTaskTypeListener = View.OnClickListener { view ->
                            txtReason.text = (view as TextView).text.toString()
                            dialog.dismiss()
                        }


                        RPM.setOnClickListener(filterTaskTypeListener)
                        dialog.show()
                    } else if (txtStatus.text == "Patient Declined") {
                        val dialog = Dialog(this, R.style.borderless_dialog)

                        dialog.setCancelable(true)
                        dialog.setContentView(R.layout.action_provider_spinner_1)

                        val RTM = dialog.findViewById<TextView>(R.id.txtRTM)
                        val PCM = dialog.findViewById<TextView>(R.id.txtPCM)
                        val CCM = dialog.findViewById<TextView>(R.id.txtCCM)
                        val BHI = dialog.findViewById<TextView>(R.id.txtBHI)
                        val CCCM = dialog.findViewById<TextView>(R.id.txtCCCM)
                        val RPM = dialog.findViewById<TextView>(R.id.RPM)

                        // Patient Declined offers three fixed reasons in the first three rows, and
                        // only those rows get the listener.
                        RPM.setText("Not Interested at this time")
                        RTM.setText("Cost Share concerns")
                        PCM.setText("Maybe interested in the future")
                        RPM.visibility = View.VISIBLE
                        RTM.visibility = View.VISIBLE
                        PCM.visibility = View.VISIBLE
                        CCM.visibility = View.GONE
                        BHI.visibility = View.GONE
                        CCCM.visibility = View.GONE

                        val filterTaskTypeListener = View.OnClickListener { view ->
                            txtReason.text = (view as TextView).text.toString()
                            dialog.dismiss()
                        }


                        RPM.setOnClickListener(filterTaskTypeListener)
                        RTM.setOnClickListener(filterTaskTypeListener)
                        PCM.setOnClickListener(filterTaskTypeListener)
                        dialog.show()

                    } else if (txtStatus.text == "Ineligible") {
                        val dialog = Dialog(this, R.style.borderless_dialog)

                        dialog.setCancelable(true)
                        dialog.setContentView(R.layout.action_provider_spinner_1)

                        val RTM = dialog.findViewById<TextView>(R.id.txtRTM)
                        val PCM = dialog.findViewById<TextView>(R.id.txtPCM)
                        val CCM = dialog.findViewById<TextView>(R.id.txtCCM)
                        val BHI = dialog.findViewById<TextView>(R.id.txtBHI)
                        val CCCM = dialog.findViewById<TextView>(R.id.txtCCCM)
                        val RPM = dialog.findViewById<TextView>(R.id.RPM)

                        // Ineligible fills the first four rows with fixed texts. Rows five and six
                        // stay hidden and get no listener.
                        RPM.setText("Does not have 2+ chronic conditions")
                        RTM.setText("Does not have 2+ chronic conditions")
                        PCM.setText("Currently in hospice")
                        CCM.setText("Permanent home health or long-term care facility")
                        RPM.visibility = View.VISIBLE
                        RTM.visibility = View.VISIBLE
                        PCM.visibility = View.VISIBLE
                        CCM.visibility = View.VISIBLE
                        BHI.visibility = View.GONE
                        CCCM.visibility = View.GONE

                        // As in the other reason dialogs, the tapped text replaces any earlier
                        // reason and the dialog closes.
                        val filterTaskTypeListener = View.OnClickListener { view ->
                            txtReason.text = (view as TextView).text.toString()
                            dialog.dismiss()
                        }


                        RPM.setOnClickListener(filterTaskTypeListener)
                        RTM.setOnClickListener(filterTaskTypeListener)
                        PCM.setOnClickListener(filterTaskTypeListener)
                        CCM.setOnClickListener(filterTaskTypeListener)
                        dialog.show()
                    }
                }
            }
        }
    }
    }

}
