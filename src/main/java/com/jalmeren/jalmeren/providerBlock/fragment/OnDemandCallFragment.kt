/*
 * Lets a provider start an on-demand video call by entering a phone number or email. Tapping send
 * validates the field, then chains three ServiceHandler requests, each started from the previous
 * one's success callback: create an encounter, create a meeting, then start that meeting. When the
 * start succeeds, TwoPartyVideoChat is launched with the returned token and session. Any failure
 * dismisses the loader, re-enables the send button and shows the error. The button's clickable
 * flag keeps a second chain from starting while one is running.
 */
package com.jalmeren.jalmeren.providerBlock.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.fragment.BaseFragment
import com.jalmeren.jalmeren.managers.Utility
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess
import com.jalmeren.jalmeren.model.CreateMeeting
import com.jalmeren.jalmeren.model.EncounterCreateApi
import com.jalmeren.jalmeren.model.Joinmeetingresponse
import com.jalmeren.jalmeren.model.MeetingCreatedResponse
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentOnDemandCallBinding
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat
import com.jalmeren.jalmeren.retrofit.StartMeeting
import com.jalmeren.jalmeren.utils.Engine
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class OnDemandCallFragment : BaseFragment() {
    private lateinit var binding: FragmentOnDemandCallBinding
    /**
     * Created in onViewCreated; every request uses a safe call on it, so nothing is sent while it
     * is still null.
     */
    var serviceHandler: ServiceHandler? = null
    override fun provideYourFragmentView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnDemandCallBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtTitle)
            .text =
            Engine.getInstance().setLanguageValue("kOnDemandCall2")
        binding.etPhoneEmail.setHint("Enter mobile number or email")
        serviceHandler = ServiceHandler(requireContext())
        onClick()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables sending when the user returns, including after the video chat activity
        // launched on success, since the success path never resets the flag itself.
        binding.txtSendInvite.isClickable = true
    }

    private fun onClick() {
        binding.txtSendInvite.setOnClickListener {
            val validObj = validates()
            if (validObj.first){
                // Blocks repeat taps while the three-request chain runs; only a failure callback
                // or onResume turns it back on.
                binding.txtSendInvite.isClickable = false
                showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"))
                // Passes whether any entry looked like a phone number, which decides the caller
                // name.
                addEncounter(validObj.second)
            }else{
                Toast.makeText(requireContext(), "Enter valid data", Toast.LENGTH_LONG).show()
            }
        }
        binding.ivClear.setOnClickListener {
            binding.etPhoneEmail.setText("")
        }
    }

    // first: whether the last comma-separated entry is a valid e-mail or 10-digit phone number;
    // second: whether any entry was a phone number
    private fun validates(): Pair<Boolean,Boolean> {
        var validateStatus = false
        var isPhoneNumber = false
        val inputData = binding.etPhoneEmail.text.toString()
        val inputDataArray = inputData.split(",")
        for (value in inputDataArray){
            // Each pass overwrites validateStatus, so "5551234567,bad" gives (false, true): the
            // phone flag sticks but the status comes from the last entry.
            validateStatus = if (value.contains("@") && Utility.checkEmail(value)){
                true
            }else if (Patterns.PHONE.matcher(value).matches() && value.length == 10){
                isPhoneNumber = true
                true
            }else{
                false
            }
        }
        return Pair(validateStatus,isPhoneNumber)
    }

    override fun handleDateEntry(calendar: Calendar?) {

    }

    override fun handleDateTimeEntry(calendar: Calendar?) {

    }

    override fun permission(camera: String?) {

    }

    private fun addEncounter(isNumber:Boolean){
        var callerName = ""
        // When any entry is a phone number, the whole field text, commas included, becomes the
        // first name; otherwise the logged-in user's first name is used.
        callerName = if (isNumber){
            binding.etPhoneEmail.text.toString()
        }else{
            Engine.getInstance().user_firstName
        }
        val encounter = EncounterCreateApi()
        encounter.location = ""
        encounter.symptoms = ""
        encounter.status = 4
        encounter.state = 4
        encounter.interview = ""
        encounter.assessmentName = "On Demand Provider Call"
        encounter.patientID = ""
        encounter.assessment = "On Demand Provider Call"
        encounter.treatment = ""
        // User and clinic IDs come from restorePreferences, and the same keys are read again for
        // the meeting and start requests.
        encounter.userID = restorePreferences("user_iD")
        encounter.clinicID = restorePreferences("clinicID")
        encounter.endPoint = 9
        encounter.providerInitiated = false
        encounter.submitterID = ""
        encounter.type = 1
        // The JSON is built by string concatenation, with the clinic name and callerName inserted
        // verbatim between quotes.
        encounter.extraData = "{\"oemID\":100,\"ClinicName\":\"" + Engine.getInstance().userClinicName + "\",\"ClinicLogo\":\"\",\"firstName\":\"" + callerName + "\",\"lastName\":\"\"}"
        encounter.assessmentID = "0"
        encounter.pharmacyID = ""
        encounter.providerID = Engine.getInstance().getAsString(Engine.getInstance().loginUserId)
        encounter.diagnosis = ""
        encounter.protocolID = -1
        encounter.created = System.currentTimeMillis().toString()

        serviceHandler?.addEncounter(encounter, object : DataListener<AssessDocUpdateSuccess>{
            override fun onSuccess(data: AssessDocUpdateSuccess?) {
                // Only a non-null encounterID moves on to the meeting step, and that ID is carried
                // through to the video chat intent.
                data?.encounterID?.let { addMeeting(it) }
            }
            override fun onFailure(errorMsg: String?) {
                dismissLoading()
                binding.txtSendInvite.isClickable = true
                // Checks context first because the callback may arrive after the fragment is
                // detached, when requireContext would throw.
                if (context != null) Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun addMeeting(encounterID: String){
        val usersArray = ArrayList<String>()
        // The users list holds one empty string rather than being empty.
        usersArray.add("")
        val createMeeting = CreateMeeting()
        createMeeting.userID = restorePreferences("user_iD")
        createMeeting.paymentToken = ""
        createMeeting.price = "0"
        createMeeting.npi = ""
        createMeeting.subject = "On Demand Provider Call"
        createMeeting.duration = 20
        createMeeting.slot = 0
        createMeeting.type = 1
        createMeeting.videoTrack = true
        // The meeting starts now, lasts 20 minutes, is flagged on-demand and carries the device's
        // time zone ID, for example "Europe/Berlin".
        createMeeting.startTime = System.currentTimeMillis().toString()
        createMeeting.clinicID = restorePreferences("clinicID")
        createMeeting.users = usersArray
        createMeeting.onDemand = true
        createMeeting.url = ""
        createMeeting.patientTimeZone = TimeZone.getDefault().id
        serviceHandler?.createMeeting(createMeeting, object : DataListener<MeetingCreatedResponse>{
            override fun onSuccess(data: MeetingCreatedResponse?) {
                // The meeting ID is converted to Int for the start request and later passed to the
                // chat as a string.
                data?.meetingId?.let { moveToStartMeting(encounterID, it.toInt()) }
            }
            override fun onFailure(errorMsg: String?) {
                dismissLoading()
                binding.txtSendInvite.isClickable = true
                if (context != null) Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun moveToStartMeting(encounterID: String, meetingID: Int){
        val startMeetingPojo = StartMeeting()
        startMeetingPojo.userID = restorePreferences("user_iD")
        startMeetingPojo.clinicID = restorePreferences("clinicID")
        startMeetingPojo.meetingID = meetingID
        serviceHandler?.startMeeting(startMeetingPojo, object : DataListener<Joinmeetingresponse>{
            override fun onSuccess(data: Joinmeetingresponse?) {
                dismissLoading()
                // The chat receives the raw input under "onDemand", the encounter and meeting IDs,
                // and the token and session from the start response; both of those are null when
                // data is null.
                val intent = Intent(requireContext(), TwoPartyVideoChat::class.java)
                intent.putExtra("assessmentNameFromProvider", "On Demand Provider Call");
                intent.putExtra("justFinish", "yes");
                intent.putExtra("onDemand", binding.etPhoneEmail.text.toString());
                intent.putExtra("imageurl", "");
                intent.putExtra("token", data?.token);
                intent.putExtra("sessionId",data?.sessionID);
                intent.putExtra("encounterID", encounterID);
                intent.putExtra("meet_clinicID",restorePreferences("clinicID"));
                intent.putExtra("meetingID",meetingID.toString())
                intent.putExtra("fromvideocalling", true);
                intent.putExtra("callername", "");
                intent.putExtra("type", "3");
                intent.putExtra("videoTrack", true);
                intent.putExtra("userNotLogin", false);
                intent.putExtra("fromPatientProfile", true);
                requireActivity().startActivity(intent)
                // Clears the field after the launch; the send button stays disabled until
                // onResume.
                binding.etPhoneEmail.setText("")
            }
            override fun onFailure(errorMsg: String?) {
                dismissLoading()
                binding.txtSendInvite.isClickable = true
                if (context != null) Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show()
            }
        })
    }
}
