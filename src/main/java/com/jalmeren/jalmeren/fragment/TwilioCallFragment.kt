/*
 * Places an outgoing voice call with the Twilio Voice SDK and reports how long it lasted to the
 * hosting activity. onViewCreated binds the views, reads the profile from the activity intent and
 * shows it, then fetches an access token. When the fragment arguments hold a "cellNumber", it
 * connects a call with that number as the "To" parameter. The call listener updates the UI and,
 * once the call rings, polls the call status every second until it is "in-progress", then starts a
 * one-second timer that counts up in count. Ending the call from the button or from the remote
 * side stops the timer, puts count into the result intent and finishes the activity.
 */
package com.jalmeren.jalmeren.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler
import com.jalmeren.jalmeren.activities.twilio.SoundPoolManager
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.model.request.TwilioAudioResponse
import com.jalmeren.jalmeren.newModel.TwilioRequest
import com.jalmeren.jalmeren.newModel.TwilioToken
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.utils.Engine
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.ConnectOptions
import com.twilio.voice.Voice

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class TwilioCallFragment : BaseFragment() {

    private var micButton: ImageView? = null
    private var endMeeting: ImageView? = null
    private var txtName: TextView? = null
    private var userImg: ImageView? = null
    private var viewCall: View? = null
    var serviceHandler: ServiceHandler? = null
    var profile: UserProfileNew? = null
    var txtCountDown: TextView? = null
    var waitingTxt: TextView? = null
    /**
     * Seconds elapsed since the status poll first saw "in-progress". The timer increments it on
     * each tick, and it is returned to the activity as the "count" extra.
     */
    var count: Int = 0
    var countDownTimer: CountDownTimer? = null
    /**
     * Read from the activity intent in initials(), defaulting to 1. endCall() passes it back only
     * when count is nonzero.
     */
    private var needToUpdateUnCounter = 1
    /**
     * The SID of the call being polled. The runnable reads this field, so every delayed re-poll
     * uses the SID from the last getAudioCallStatus call.
     */
    var sid : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    /**
     * Runs on the main looper, so the status callbacks and the timer they start touch the views on
     * the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable {
        getAudioCallStatus(sid)
    }

    var TAG = "TWILIO_ACTIVITY"

    var TWILIO_TOKEN: String = ""

    /**
     * Stores the SID and asks the service for the call status. It runs only while the fragment is
     * added, so requireContext() cannot throw here; once the fragment is detached, nothing
     * reschedules the runnable and polling stops.
     */
    private fun getAudioCallStatus(sid: String){
        this.sid = sid
        if (isAdded){
            ServiceHandler(requireContext()).getTwilioAudioCallStatus(sid, object : DataListener<TwilioAudioResponse> {
                override fun onSuccess(data: TwilioAudioResponse?) {
                    Log.e("data-response","data-response - "+data)
                    // Only the first entry of the response is checked. Any other status, or a null
                    // one, re-polls after 1000 ms.
                    if ((data?.response?.get(0)?.CallStatus == "in-progress")) {

                        // Clears any poll that is still queued, so no further status request
                        // follows once the timer starts.
                        handler.removeCallbacks(runnable)
                        timerStart()

                    } else {
                        handler.postDelayed(runnable, 1000)
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    Log.e("data-response","data-response - "+errorMsg)
                    // A failed request is retried at the same one-second interval, with no cap on
                    // attempts.
                    handler.postDelayed(runnable, 1000)
                }
            })

        }
    }


    /**
     * The root view is kept in viewCall because finding() looks up every child view through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        viewCall =  inflater.inflate(R.layout.fragment_twilio_call, container, false)

        return viewCall
    }

    override fun handleDateEntry(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

    override fun handleDateTimeEntry(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

    override fun provideYourFragmentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        TODO("Not yet implemented")
    }

    override fun permission(permission: String?) {
        TODO("Not yet implemented")
    }

    /**
     * The order of these calls matters. finding() must bind the views before initials() calls
     * setProfileDetails and before onClick() attaches listeners, because both dereference the
     * views with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        finding()
        initials()
        onClick()
        getTwilioToken()
    }


    /**
     * Shared by every connect attempt; the "To" key is overwritten with each number that is
     * dialled.
     */
    var params = HashMap<String, String>()
    /**
     * Calls the callListener() function once, when the fragment is constructed, so a single
     * listener object serves every call.
     */
    var callListener = callListener()

    private var activeCall: Call? = null


    private fun onClick() {

        endMeeting!!.setOnClickListener {
            endCall()
        }

        micButton!!.setOnClickListener {
            mute()
        }

    }

    /**
     * Plays the disconnect sound and hangs up, then builds the result. The extras are added only
     * for a nonzero count; for example, a call stopped after 75 ticks returns count=75 together
     * with needToUpdateUnCounter. The timer is cancelled and onFinish() is invoked by hand so the
     * expired text is shown before the activity finishes with RESULT_OK.
     */
    private fun endCall() {
        SoundPoolManager.getInstance(requireContext()).playDisconnect()
        disconnect()
        val returnIntent = Intent()
        if (count != 0) {
            returnIntent.putExtra("count", count)
            returnIntent.putExtra("needToUpdateUnCounter", needToUpdateUnCounter)
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
        }
        requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        requireActivity().finish()
    }

    private fun finding() {
        txtName = viewCall?.findViewById(R.id.txt_name)
        waitingTxt = viewCall?.findViewById(R.id.waiting_txt)
        endMeeting = viewCall?.findViewById(R.id.end_meeting)
        micButton = viewCall?.findViewById(R.id.mic_button)
        userImg = viewCall?.findViewById(R.id.user_img)
        txtCountDown = viewCall?.findViewById(R.id.txtCountDown)

        checkPermission(2, "Audio")
     }

    private fun initials() {
        serviceHandler = ServiceHandler(requireContext())
        // The profile is read only when the intent carries "profileData". An exception from the
        // cast is caught and leaves profile null, so setProfileDetails then changes nothing.
        if (requireActivity().intent.hasExtra("profileData")) {
            try {
                needToUpdateUnCounter =
                    requireActivity().intent.getIntExtra("needToUpdateUnCounter", 1)
                profile =
                    requireActivity().intent.getSerializableExtra("profileData") as UserProfileNew?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setProfileDetails()
    }

    /**
     * Shows a loading message and requests a token for the identity held by Engine. The call is
     * placed only when the arguments hold a non-empty "cellNumber"; otherwise the token is just
     * stored. On failure the loading message is dismissed and no call is made.
     */
    private fun getTwilioToken() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"))
        val request = TwilioRequest()
        request.identity = Engine.getInstance().twilioIdentity
        serviceHandler!!.getTwilioToken(request, object : DataListener<TwilioToken> {
            override fun onSuccess(data: TwilioToken) {
                dismissLoading()
                TWILIO_TOKEN = data.token
                if (!arguments?.getString("cellNumber").isNullOrEmpty()) {
                    initiateTwilioFunction(arguments?.getString("cellNumber")!!)
                }
            }

            override fun onFailure(errorMsg: String) {
                dismissLoading()
            }
        })
    }

    /**
     * Builds a dialog whose text field is prefilled with the stored clinic prefix, or "+1" when
     * none is stored, followed by the profile cell number. For example, "+1" and "5551234" give
     * "+15551234". The button labelled "Call" dials the edited text, and the one labelled with the
     * cancel string finishes the activity.
     */
    private fun showNumberDialog() {
        try {
            val dialog = Dialog(requireContext(), R.style.bottom_dialog)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.notify_to_provider_dialog)
            val et_notify = dialog.findViewById<EditText>(R.id.etNotify)
            val send_txt = dialog.findViewById<TextView>(R.id.txtSend)
            val cancelTxt = dialog.findViewById<TextView>(R.id.txtCancel)
            val header_txt = dialog.findViewById<TextView>(R.id.header_txt)
            cancelTxt.text = "Call"
            cancelTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.private_notes_blue))
            send_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            send_txt.text = Engine.getInstance().setLanguageValue("kCancel")
            header_txt.text = "Mobile Number"
            var number = "+1"

            if (!TextUtils.isEmpty(restorePreferences("Clinic_phoneNumberPrefix"))) {
                number = restorePreferences("Clinic_phoneNumberPrefix")!!
            }
            if (profile != null) {
                if (!TextUtils.isEmpty(profile!!.cellNumber)) {
                    number += profile!!.cellNumber!!
                }
            }
            et_notify.setText(number)

            cancelTxt.setOnClickListener {
                dialog.dismiss()
                val cellNum: String = et_notify.text.toString()
                initiateTwilioFunction(cellNum)
            }

            send_txt.setOnClickListener {
                dialog.dismiss()
                requireActivity().finish()
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each field is set only when its value is non-null. Glide shows img_user while the image
     * loads and the view otherwise keeps its layout defaults.
     */
    private fun setProfileDetails() {
        if (profile != null) {
                if (profile!!.screenName != null) {
                    txtName!!.text = profile!!.screenName
                }
                if (profile!!.imageURL != null) {
                    Glide.with(requireContext()).load(profile!!.imageURL)
                        .apply(RequestOptions().placeholder(R.drawable.img_user)).into(userImg!!)
                }
            }
    }

   /**
    * Needs TWILIO_TOKEN to be set first, which the success path of getTwilioToken guarantees. The
    * returned Call is kept in activeCall so that mute() and disconnect() act on it.
    */
   private fun initiateTwilioFunction(cellNum :String) {
       params["To"] = cellNum
       Log.e("Mobile number", cellNum)
       val connectOptions = ConnectOptions.Builder(TWILIO_TOKEN)
           .params(params)
           .build()
       activeCall = Voice.connect(requireContext(), connectOptions, callListener)
   }

    /*
     * Listener for call state changes
     */
    private fun callListener(): Call.Listener {
        return object : Call.Listener {
            /**
             * Starts status polling with this call's SID. If the SID is null, no polling starts
             * and the duration timer never runs.
             */
            override fun onRinging(call: Call) {
                SoundPoolManager.getInstance(requireContext()).playRinging()
                waitingTxt!!.visibility = View.VISIBLE
                waitingTxt!!.text = "Ringing..."
                call.sid?.let { getAudioCallStatus(it) }
                Toast.makeText(requireContext(), "Ringing", Toast.LENGTH_SHORT).show()
                Log.d(TAG, "Ringing")
                Log.d(TAG, "Alerted the receiver")
            }

            /**
             * Stops the ringing tone and logs the error code and message. The activity stays open.
             */
            override fun onConnectFailure(call: Call, error: CallException) {
                SoundPoolManager.getInstance(requireContext()).stopRinging()
                Log.d(TAG, "Connect failure")
                Toast.makeText(requireContext(), "Connect failure", Toast.LENGTH_SHORT).show()
                val message = String.format(
                    Locale.US, "Call Error: %d, %s", error.errorCode,
                    error.message
                )
                Log.e(TAG, message)
            }

            /**
             * Replaces activeCall with the Call the SDK reports as connected.
             */
            override fun onConnected(call: Call) {
                waitingTxt!!.visibility = View.GONE

                SoundPoolManager.getInstance(requireContext()).stopRinging()
                Log.d(TAG, "Connected "+call.sid)
                Toast.makeText(requireContext(), call.sid, Toast.LENGTH_SHORT).show()
                activeCall = call
            }

            override fun onReconnecting(call: Call, callException: CallException) {
                Log.d(TAG, "onReconnecting")
                waitingTxt!!.visibility = View.VISIBLE
                waitingTxt!!.text = "onReconnecting..."
            }

            override fun onReconnected(call: Call) {
                Log.d(TAG, "onReconnected")
                waitingTxt!!.visibility = View.GONE
            }

            /**
             * Captures count before it is reset to 0, so the result still carries the duration. It
             * returns early if the fragment is already detached, for example after endCall() has
             * finished the activity. Unlike endCall(), only "count" is put in the result.
             */
            override fun onDisconnected(call: Call, error: CallException?) {
                val callPlaced = count
                if (!isAdded) {
                    return
                }
                SoundPoolManager.getInstance(requireContext()).stopRinging()
                Toast.makeText(requireContext(), "Call Ended", Toast.LENGTH_SHORT).show()
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer!!.onFinish()
                }
                count = 0
                Log.d(TAG, "Disconnected")
                if (error != null) {
                    val message = String.format(
                        Locale.US,
                        "Call Error: %d, %s", error.errorCode, error.message
                    )
                    Log.e(TAG, message)
                }
                val returnIntent = Intent()
                if (callPlaced != 0) {
                    returnIntent.putExtra("count", callPlaced)
                }
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                requireActivity().finish()
            }
        }
    }

    /*
     * Disconnect from Call
     */
    private fun disconnect() {
        // Nulling the reference makes a second call a no-op, as when endCall() runs and
        // onDestroy() later calls this again.
        if (activeCall != null) {
            activeCall!!.disconnect()
            activeCall = null
        }
    }

    /*
     * Hold a call
     */
    private fun hold() {
        if (activeCall != null) {
            // Toggles the hold state: a held call is resumed and an active call is put on hold.
            val hold = !activeCall!!.isOnHold
            activeCall!!.hold(hold)
        }
    }

    /*
     * Mute a call
     */
    private fun mute() {
        if (activeCall != null) {
            // Toggles mute, then reads the state back from the call so the icon shows what the SDK
            // actually applied.
            val mute = !activeCall!!.isMuted
            if (activeCall != null) {
                activeCall!!.mute(mute)
            }
            val isMuted = if (activeCall != null) activeCall!!.isMuted else false
            micButton!!.setImageResource(if(isMuted) R.drawable.meeting_microphonemuted else R.drawable.meeting_microphone)
        }
    }

    /**
     * Counts up once per second for at most 3,600,000 ms, one hour. The display shows count before
     * it is incremented and without zero padding, so the first tick shows "0:0" and count 65 shows
     * "1:5". onFinish shows the expired message in red, either after the hour is up or when it is
     * called by hand.
     */
    fun timerStart() {
        countDownTimer = object : CountDownTimer(3600000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = count / 60
                val seconds = count % 60
                txtCountDown!!.text = "$minutes:$seconds"
                count++
            }

            override fun onFinish() {
                txtCountDown!!.setTextColor(resources.getColor(R.color.red))
                txtCountDown!!.text = Engine.getInstance().setLanguageValue("kMsgTimeHasExpired")
            }

        }.start()
    }

    /**
     * Removes the queued status poll, stops the timer without showing the expired text, and hangs
     * up any active call.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
        countDownTimer?.cancel()
        disconnect()
    }

}
