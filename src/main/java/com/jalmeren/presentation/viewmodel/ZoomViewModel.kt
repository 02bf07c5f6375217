/*
 * Runs the data side of a video call screen. It loads the encounter for the provider, stores it in
 * the shared JalmeRen fields, requests a Zoom JWT for that encounter and prepares the audit texts
 * the call uses. It also fetches or creates conversations and posts audit records. Results reach
 * the screen through LiveData, and failures from the encounter, token and conversation requests
 * all go to the one error stream. Clinic, user and language values come from the Engine singleton.
 * The screen sets the call fields directly.
 */
package com.jalmeren.presentation.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmeren.Bucket
import com.jalmeren.JalmeRen
import com.jalmeren.data.model.request.ZoomTokenRequest
import com.jalmeren.data.model.response.ZoomTokenResponse
import com.jalmeren.jalmeren.HandlingServices.DataListener
import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler
import com.jalmeren.jalmeren.model.AddAuditRequestModel
import com.jalmeren.jalmeren.model.ConversationList
import com.jalmeren.jalmeren.model.ConversationListAPI
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI
import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.model.PatientDetail
import com.jalmeren.jalmeren.model.UserProfileNew
import com.jalmeren.jalmeren.utils.Engine
import javax.inject.Inject
import kotlinx.coroutines.launch
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKUser

class ZoomViewModel @Inject constructor(
    private val newServiceHandler: NewServiceHandler, private val engine: Engine
) : ViewModel() {
    var profile: UserProfileNew? = null
    var isFromVideoCalling = false
    var isMultipleUser = false
    /**
     * Written only by getZoomToken's success path, and only for a non-empty token. A null or empty
     * jwt leaves observers with no update and no error.
     */
    private val _jwtToken = MutableLiveData<String?>()
    val jwtToken: LiveData<String?> = _jwtToken
    var sessionId: String? = null
    /**
     * Shared by every failing request here except addAudit, so an observer cannot tell which
     * request failed.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    var token: String? = null
    var zoomSession: ZoomVideoSDKSession? = null
    var remoteUsers: MutableList<ZoomVideoSDKUser> = ArrayList()
    /**
     * Only setOppositeParty can change this from outside the class.
     */
    var zoomOppositeParty: ZoomVideoSDKUser? = null
        private set
    var videoCallFrom: String? = null
    /**
     * getEncounter uses this to look the encounter up, and addAudit falls back to it when no
     * encounter ID is passed.
     */
    var encounterID: String? = null
    var type: String? = null
    var meetingID: String? = null
    var meetingUrlFromScreen: String? = null
    var providerName: String? = null
    var providerImage: String? = null
    var meet_clinicID: String? = null
    private val _conversationListAPI = MutableLiveData<ConversationListAPI?>()
    val conversationListAPI: LiveData<ConversationListAPI?> = _conversationListAPI
    private var _conversationList = MutableLiveData<ConversationList?>()
    val conversationList: LiveData<ConversationList?> = _conversationList
    /**
     * Its patientID, when present, becomes the only member that createconversation adds to a new
     * conversation.
     */
    var patientDetailId: PatientDetail? = null

    fun setOppositeParty(zoomOppositeParty: ZoomVideoSDKUser) {
        this.zoomOppositeParty = zoomOppositeParty
    }

    /**
     * Reads the clinic and user IDs from the Engine singleton at call time, so they must already
     * be set. The JWT arrives later through jwtToken, or a message through error.
     */
    fun getZoomToken() {
        // The encounter ID comes from the shared JalmeRen.encounter, not from the encounterID
        // field. When no encounter is stored, toString() on the null result sends the text "null".
        val zoomTokenRequest = ZoomTokenRequest(
            Engine.getInstance().clinicId,
            "ZOOM_SDK_KEY_PLACEHOLDER",
            JalmeRen.encounter?.encounterID.toString(),
            Engine.getInstance().user_iD,
            1
        )
        // Running the request in viewModelScope ties its coroutine to this ViewModel's lifetime.
        viewModelScope.launch {
            newServiceHandler.getZoomToken(
                Engine.getInstance().user_iD,
                zoomTokenRequest,
                object : DataListener<Any?> {


                    override fun onSuccess(data: Any?) {
                        // The response is expected to be a ZoomTokenResponse. Any other type
                        // throws ClassCastException inside this callback.
                        val token = (data as ZoomTokenResponse).jwt
                        // TextUtils.isEmpty is true for both null and "", so neither case
                        // overwrites an earlier token.
                        if (!TextUtils.isEmpty(token)) {
                            _jwtToken.value = token // Expose token using LiveData
                        }
                    }

                    override fun onFailure(errorMsg: String) {
                        _error.value = errorMsg
                    }
                })
        }
    }


    /**
     * The loading indicator is dismissed on both outcomes, so a spinner shown before the call
     * clears whether the request succeeds or fails.
     */
    fun getConversationList(userID: String) {
        viewModelScope.launch {
            newServiceHandler.getConversationList(userID, object : DataListener<Any?> {


                override fun onSuccess(data: Any?) {
                    Engine.getInstance().dismissLoading()
                    // A null data value fails the cast to the non-null ConversationListAPI, so a
                    // success with no body throws here.
                    _conversationListAPI.value = (data as ConversationListAPI)
                }

                override fun onFailure(errorMsg: String) {
                    Engine.getInstance().dismissLoading()
                    _error.value = errorMsg
                }
            })
        }
    }

    /**
     * Builds a member list of zero or one IDs. With patientDetailId null, or its patientID null,
     * an empty list is sent with only the caller's userID.
     */
    fun createconversation(userID: String) {
        val users: MutableList<String> = ArrayList()
        if (patientDetailId != null && patientDetailId!!.patientID != null) users.add(patientDetailId!!.patientID)
        val createConcersationRequestAPI = CreateConcersationRequestAPI()
        createConcersationRequestAPI.userID = userID
        createConcersationRequestAPI.users = users
        newServiceHandler.createconversation(createConcersationRequestAPI, object : DataListener<Any?> {


            override fun onSuccess(data: Any?) {
                Engine.getInstance().dismissLoading()
                _conversationList.value = (data as ConversationList)
            }

            override fun onFailure(errorMsg: String) {
                Engine.getInstance().dismissLoading()
                _error.value = errorMsg
            }
        })
    }

    /**
     * On success this writes the global JalmeRen.encounter, then starts the token request and
     * fills the global audit fields. Any other screen reading JalmeRen sees the new encounter.
     */
    fun getEncounter() {
        viewModelScope.launch {
            newServiceHandler.getEncounterForProvider(
                Engine.getInstance().user_iD, encounterID, object : DataListener<Any?> {
                    override fun onSuccess(data: Any?) {
                        try {
                            // The cast is nullable, so a null response stores a null encounter and
                            // extraData falls back to "".
                            JalmeRen.encounter = data as Encounters.EncounterList?
                            JalmeRen.encounterExtraData = JalmeRen.encounter?.extraData?:""
                            // getZoomToken reads the encounter ID from JalmeRen.encounter when it
                            // builds its request, so the encounter must be stored above before
                            // this call.
                            getZoomToken()
                            // Audit action and texts depend on the encounter's bucket
                            if (JalmeRen.encounter?.type == Bucket.SCHEDULE.type) {
                                // Each bucket gets its own action code and fills the same three
                                // language strings. Only the text put in for $bucketName differs.
                                // The backslash makes Kotlin search for the literal text
                                // $bucketName instead of reading it as a template. For example, in
                                // the waiting branch a string containing "$bucketName call"
                                // becomes "waiting room call".
                                JalmeRen.auditAction = 41
                                JalmeRen.auditDes =
                                    Engine.getInstance().setLanguageValue("kProviderleftCall").replace(
                                        "\$bucketName", "scheduled"
                                    )
                                JalmeRen.patientJoinDes =
                                    Engine.getInstance().setLanguageValue("kPatientJoinedCall").replace(
                                        "\$bucketName", "scheduled"
                                    )
                                JalmeRen.patientLeftDes =
                                    Engine.getInstance().setLanguageValue("kPatientLeftCall").replace(
                                        "\$bucketName", "scheduled"
                                    )
                            } else if (JalmeRen.encounter?.type == Bucket.WAITING.type) {
                                JalmeRen.auditAction = 40
                                JalmeRen.auditDes =
                                    Engine.getInstance().setLanguageValue("kProviderleftCall").replace(
                                        "\$bucketName", "waiting room"
                                    )
                                JalmeRen.patientJoinDes =
                                    Engine.getInstance().setLanguageValue("kPatientJoinedCall").replace(
                                        "\$bucketName", "waiting room"
                                    )
                                JalmeRen.patientLeftDes =
                                    Engine.getInstance().setLanguageValue("kPatientLeftCall").replace(
                                        "\$bucketName", "waiting room"
                                    )
                            } else {
                                // Any encounter type that matches neither the scheduled nor the
                                // waiting bucket ends up here.
                                JalmeRen.auditAction = 42
                                JalmeRen.auditDes =
                                    Engine.getInstance().setLanguageValue("kProviderleftCall").replace(
                                        "\$bucketName", "call back"
                                    )
                                JalmeRen.patientJoinDes =
                                    Engine.getInstance().setLanguageValue("kPatientJoinedCall").replace(
                                        "\$bucketName", "call back"
                                    )
                                JalmeRen.patientLeftDes =
                                    Engine.getInstance().setLanguageValue("kPatientLeftCall").replace(
                                        "\$bucketName", "call back"
                                    )
                            }
                        } catch (e: Exception) {
                            // The exception is only printed, not posted to error. If the cast
                            // above fails, nothing is stored and no token is requested. A failure
                            // later on leaves the fields assigned so far in place.
                            e.printStackTrace()
                        }
                    }

                    // On failure no token is requested and the message is posted to error.
                    override fun onFailure(errorMsg: String) {
                        _error.value = errorMsg
                    }
                })
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the caller gets no success or failure signal.
     * It is also not launched in viewModelScope.
     */
    fun addAudit(
        encounterList: Encounters.EncounterList?,
        description: String?,
        auditType: Int,
        action: Int
    ) {
        // Prefers the passed encounter's ID. For example, an encounter whose encounterID is 123
        // gives "123". With no encounter or no ID, the encounterID field is used, and it must be
        // non-null, or `!!` throws NullPointerException before any request is built.
        val subjectID =
            if (encounterList != null && encounterList.encounterID != null) encounterList.encounterID.toString() else encounterID!!
        val addAuditRequestModel = AddAuditRequestModel()
        addAuditRequestModel.clinicID = Engine.getInstance().clinicId
        addAuditRequestModel.oemId = Engine.getInstance().clinicOemId
        addAuditRequestModel.action = action
        addAuditRequestModel.actionParam = ""
        addAuditRequestModel.auditType = auditType
        addAuditRequestModel.description = description
        // Joins the names and degrees with a bare comma when degrees are present. For example,
        // names "X Y" with degrees "MD" gives "X Y,MD", and empty degrees gives just "X Y".
        addAuditRequestModel.name =
            Engine.getInstance().user_Names + if (!TextUtils.isEmpty(Engine.getInstance().user_Degrees)) "," + Engine.getInstance().user_Degrees else ""
        addAuditRequestModel.subjectID = subjectID
        addAuditRequestModel.userID = Engine.getInstance().user_iD
        newServiceHandler.addAuditAfterEncounter(addAuditRequestModel, object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {}
            override fun onFailure(errorMsg: String) {}
        })
    }
}
