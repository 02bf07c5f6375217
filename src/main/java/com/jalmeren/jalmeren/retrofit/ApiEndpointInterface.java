/*
 * Declares the app's HTTP API for Retrofit. The static getApiEndPoint reads the clinic base URL
 * from Engine and pins that host's certificates on a new OkHttp client. It then builds a proxy
 * whose abstract methods each turn into one request resolved against that base URL. Callers get a
 * proxy, call a method to obtain a Call, and run it with execute or enqueue; a Call runs once and
 * must be cloned to retry. Gson encodes request bodies and decodes replies, except where the reply
 * type is ResponseBody or Void. Many methods share one endpoint and differ only in the body or
 * reply class they use.
 */
package com.jalmeren.jalmeren.retrofit;

import com.jalmeren.data.model.request.AddCareManagerReq;
import com.jalmeren.data.model.request.AddPatientToExternalGroupRequest;
import com.jalmeren.data.model.request.AddVitalDevice;
import com.jalmeren.data.model.request.AddVitalDeviceRes;
import com.jalmeren.data.model.request.DeleteVitalDevice;
import com.jalmeren.data.model.request.GetEncounterIdListRequest;
import com.jalmeren.data.model.request.SimpleGetRequest;
import com.jalmeren.data.model.request.ThirdPartyEnrollmentRequest;
import com.jalmeren.data.model.request.VideoCallReq;
import com.jalmeren.data.model.request.ZoomTokenRequest;
import com.jalmeren.data.model.request.icd.IcdRequest;
import com.jalmeren.data.model.response.GetAhaTokenDuringRegistrationResponse;
import com.jalmeren.data.model.response.GetCustomFieldsResponse;
import com.jalmeren.data.model.response.GetEncounterIdListResponse;
import com.jalmeren.data.model.response.MarkAsCompleteResponse;
import com.jalmeren.data.model.response.ZoomTokenResponse;
import com.jalmeren.jalmeren.activities.newview.GluDexComResponse;
import com.jalmeren.jalmeren.model.ActivationCheckModel;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.AddProviderFav;
import com.jalmeren.jalmeren.model.AddTaskResponse;
import com.jalmeren.jalmeren.model.AddTokenAPI;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.AssesmentResponseAPI;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AssessmentDocupdateAPI;
import com.jalmeren.jalmeren.model.AssessmentReqestApi;
import com.jalmeren.jalmeren.model.AssessmentRequest;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.AuthorizeRequest;
import com.jalmeren.jalmeren.model.AuthorizedResponse;
import com.jalmeren.jalmeren.model.ChangePassword;
import com.jalmeren.jalmeren.model.ChangeStatusReq;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.ChatmessageResponse;
import com.jalmeren.jalmeren.model.CheckSlot;
import com.jalmeren.jalmeren.model.ClaimCareBilling;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.ClinicList;
import com.jalmeren.jalmeren.model.ClinicListForProfile;
import com.jalmeren.jalmeren.model.ClinicResponse;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.ConversationListAPI;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.CreateCustomerModel;
import com.jalmeren.jalmeren.model.CreateGGHUser;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.CreateSmsId;
import com.jalmeren.jalmeren.model.CreateSmsIdResponse;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.DeleteConversationAPI;
import com.jalmeren.jalmeren.model.DeleteEncounterModel;
import com.jalmeren.jalmeren.model.DeleteMeetings;
import com.jalmeren.jalmeren.model.DeleteMessage;
import com.jalmeren.jalmeren.model.DeleteResponse;
import com.jalmeren.jalmeren.model.DeleteUser;
import com.jalmeren.jalmeren.model.DeliveryAddItems;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.DrugDetailList;
import com.jalmeren.jalmeren.model.DrugList;
import com.jalmeren.jalmeren.model.EPrescribeResponse;
import com.jalmeren.jalmeren.model.EasySumRepModel;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.EmergencyContacts;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Encounterhistory;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.FACPaymentResponse;
import com.jalmeren.jalmeren.model.FormsModel;
import com.jalmeren.jalmeren.model.GGHSoapNote;
import com.jalmeren.jalmeren.model.GenerateUniqueIdIdResponse;
import com.jalmeren.jalmeren.model.GenerateUniqueIdRequest;
import com.jalmeren.jalmeren.model.GetMedicalURL;
import com.jalmeren.jalmeren.model.GooRxModel;
import com.jalmeren.jalmeren.model.GoodRxReqModel;
import com.jalmeren.jalmeren.model.GoogleAPI.Example;
import com.jalmeren.jalmeren.model.Icd10Data;
import com.jalmeren.jalmeren.model.InboxMsgs;
import com.jalmeren.jalmeren.model.IncrementPromotionCount;
import com.jalmeren.jalmeren.model.InsuranceAssessment;
import com.jalmeren.jalmeren.model.InsuranceAssessmentResponse;
import com.jalmeren.jalmeren.model.InsuranceReq;
import com.jalmeren.jalmeren.model.JoinMeeting;
import com.jalmeren.jalmeren.model.Joinmeetingresponse;
import com.jalmeren.jalmeren.model.LastAssessmentResponse;
import com.jalmeren.jalmeren.model.MedicalRecordList;
import com.jalmeren.jalmeren.model.MedicationListModel;
import com.jalmeren.jalmeren.model.MeetingCancelFee;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.MessageUserList;
import com.jalmeren.jalmeren.model.NewAssessmentList;
import com.jalmeren.jalmeren.model.NewAssessmentListResponse;
import com.jalmeren.jalmeren.model.NewSymptomList;
import com.jalmeren.jalmeren.model.NotifyProviderReq;
import com.jalmeren.jalmeren.model.NotifyUser;
import com.jalmeren.jalmeren.model.OHMCheckResult;
import com.jalmeren.jalmeren.model.OhmApptResponseModel;
import com.jalmeren.jalmeren.model.ParkSpecalistModel;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.model.ParkwayMSWLoginModel;
import com.jalmeren.jalmeren.model.PatientDetail;
import com.jalmeren.jalmeren.model.PatientInsurance;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.model.PaymentHistoryModel;
import com.jalmeren.jalmeren.model.Paymentresponse;
import com.jalmeren.jalmeren.model.Pharmacies;
import com.jalmeren.jalmeren.model.PractiseAddressListModel;
import com.jalmeren.jalmeren.model.Profile;
import com.jalmeren.jalmeren.model.PromoCodesModel;
import com.jalmeren.jalmeren.model.PromotionCount;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.ProviderPatients;
import com.jalmeren.jalmeren.model.ProviderServiceType;
import com.jalmeren.jalmeren.model.QuestionRequestAPI;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.model.RatingModel;
import com.jalmeren.jalmeren.model.ReAssignResponse;
import com.jalmeren.jalmeren.model.Reassign;
import com.jalmeren.jalmeren.model.ReassignRequest;
import com.jalmeren.jalmeren.model.RecurringCollectionModel;
import com.jalmeren.jalmeren.model.RemoveMessage;
import com.jalmeren.jalmeren.model.RequestClinicTasks;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.SendMessageRequest;
import com.jalmeren.jalmeren.model.SendNotificationToDependentModel;
import com.jalmeren.jalmeren.model.SendSmsRequest;
import com.jalmeren.jalmeren.model.SendUserNameRequest;
import com.jalmeren.jalmeren.model.SetServiceRequest;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.model.SlotAvailable;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.model.SpecalityListModel;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.StopAssessment;
import com.jalmeren.jalmeren.model.StoreProducts;
import com.jalmeren.jalmeren.model.SubmitApptModel;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.SubscriptionCallResponse;
import com.jalmeren.jalmeren.model.SubscriptionsModel;
import com.jalmeren.jalmeren.model.SympLoginRequestAPI;
import com.jalmeren.jalmeren.model.SymptomsList;
import com.jalmeren.jalmeren.model.SymptomsloginAPI;
import com.jalmeren.jalmeren.model.TaskList;
import com.jalmeren.jalmeren.model.TransactionDetailsResponse;
import com.jalmeren.jalmeren.model.TransactionRequest;
import com.jalmeren.jalmeren.model.TruePillRequest;
import com.jalmeren.jalmeren.model.UpdateGGH;
import com.jalmeren.jalmeren.model.UpdateInsuranceReq;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.model.UpdatrPDPAModel;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UploadResponseAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.model.VersionCheck;
import com.jalmeren.jalmeren.model.request.OrderLabToTemplateRequest;
import com.jalmeren.jalmeren.model.request.OrderStatusRequest;
import com.jalmeren.jalmeren.model.request.OrderStatusResponse;
import com.jalmeren.jalmeren.model.request.TwilioAudioCallStatus;
import com.jalmeren.jalmeren.model.request.TwilioAudioResponse;
import com.jalmeren.jalmeren.newModel.ALiveCorToken;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.newModel.AllergyListCategory;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.newModel.CancelNylasCalenderRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.GPTAddRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.GPTStatusRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.GPTStatusResponse;
import com.jalmeren.jalmeren.newModel.ChatGPT.HealthProfileRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.HealthProfileResponse;
import com.jalmeren.jalmeren.newModel.ChatGPT.SearchChatGPTRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.SearchChatGPTResponse;
import com.jalmeren.jalmeren.newModel.ClinicIdRequest;
import com.jalmeren.jalmeren.newModel.CustomEncounterField;
import com.jalmeren.jalmeren.newModel.DeviceAssignRequest;
import com.jalmeren.jalmeren.newModel.Dexcom.AuthDexComResponse;
import com.jalmeren.jalmeren.newModel.Dexcom.GlucoseRequest;
import com.jalmeren.jalmeren.newModel.DiscountPointsModel;
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest;
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse;
import com.jalmeren.jalmeren.newModel.DrugListModel;
import com.jalmeren.jalmeren.newModel.DrugSearchRequest;
import com.jalmeren.jalmeren.newModel.DrugSearchResponse;
import com.jalmeren.jalmeren.newModel.EligibilityPayerRequest;
import com.jalmeren.jalmeren.newModel.EligibilityPayerResponse;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.newModel.GroupMetting.MeetingInfo;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderConfirm;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderTest;
import com.jalmeren.jalmeren.newModel.LabResult.LabResultAvailableTests;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultRequest;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultResponse;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterResponse;
import com.jalmeren.jalmeren.newModel.MedicationDeleteModel;
import com.jalmeren.jalmeren.newModel.NotificationStatus;
import com.jalmeren.jalmeren.newModel.NricValidationModel;
import com.jalmeren.jalmeren.newModel.NylasCalenderRequest;
import com.jalmeren.jalmeren.newModel.NylasCalenderResponse;
import com.jalmeren.jalmeren.newModel.PayerCodes;
import com.jalmeren.jalmeren.newModel.ProductDrugDetails;
import com.jalmeren.jalmeren.newModel.RaiseEventRequestModel;
import com.jalmeren.jalmeren.newModel.Score;
import com.jalmeren.jalmeren.newModel.SearchConditionModel;
import com.jalmeren.jalmeren.newModel.SmartDevices.SmartDevicesModel;
import com.jalmeren.jalmeren.newModel.SphereCardInfoModel;
import com.jalmeren.jalmeren.newModel.SubscriptionDiscountModel;
import com.jalmeren.jalmeren.newModel.SystemUpdateUsageRequest;
import com.jalmeren.jalmeren.newModel.TranslateCall.CallTranslationRequest;
import com.jalmeren.jalmeren.newModel.TranslateCall.CallTranslationResponse;
import com.jalmeren.jalmeren.newModel.TranslateCall.CallTranslatorRequest;
import com.jalmeren.jalmeren.newModel.TranslateCall.TranslateLangList;
import com.jalmeren.jalmeren.newModel.TranslateCall.TranslateLangRequest;
import com.jalmeren.jalmeren.newModel.TranslateCall.TranslateLangResponse;
import com.jalmeren.jalmeren.newModel.TranslateCall.TranslationTokenModel;
import com.jalmeren.jalmeren.newModel.TwilioRequest;
import com.jalmeren.jalmeren.newModel.TwilioToken;
import com.jalmeren.jalmeren.newModel.UpdateCustomFields;
import com.jalmeren.jalmeren.newModel.UpdateEncounterFeeRequest;
import com.jalmeren.jalmeren.newModel.UrlResponse;
import com.jalmeren.jalmeren.newModel.UserHasNewNotification;
import com.jalmeren.jalmeren.newModel.VitalDataResponseModel;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListRequest;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansRequest;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansResponse;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaEnrollmentRequest;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaEnrollmentResponse;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaTokenResponse;
import com.jalmeren.jalmeren.newModel.carePlan.CPCompleteRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CPUndoRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskCompletedRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskCompletedResponse;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashResponse;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.providerBlock.Model.CustomPrescription;
import com.jalmeren.jalmeren.providerBlock.Model.DocumentModel;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.RequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDeviceResponseModel;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.providerBlock.Model.MedicalCodesRequest;
import com.jalmeren.jalmeren.providerBlock.Model.MedicalCodesResponse;
import com.jalmeren.jalmeren.providerBlock.Model.NotifySummaryToPatient;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenResponseModel;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.providerBlock.Model.PatientRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetRespModel;
import com.jalmeren.jalmeren.providerBlock.activities.UpdatePatientInsurance;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit's create turns this interface into a dynamic proxy and reads each method's annotations
 * the first time that method is called. A malformed annotation or parameter binding therefore
 * surfaces as an IllegalArgumentException at call time, not at compile time.
 */
public interface ApiEndpointInterface {

    /* Builds the API client against the clinic base URL with five minute timeouts */
    static ApiEndpointInterface getApiEndPoint() {
        // The base URL is read again on every call, so a change to Engine's baseUrlClinicFull
        // reaches only proxies built afterwards; proxies built earlier keep the old host. The
        // value must end with '/', since Retrofit's baseUrl rejects a base whose path does not end
        // in a slash.
        String baseUrlClinicFull = Engine.getInstance().baseUrlClinicFull;
        String[] urlParts = baseUrlClinicFull.split("/");
        // Keeping element 0 of the ':' split turns "host:8443" into "host"; a host written without
        // a port passes through unchanged.
        urlParts[2] = urlParts[2].split(":")[0]; // a pin names the host only, without a port
        // All three pins are bound to the one host taken from the base URL. OkHttp lets a
        // connection through when any certificate in the verified chain has a public key hash
        // equal to one of them, and otherwise fails the call with SSLPeerUnverifiedException.
        // Hosts not listed here, such as an absolute URL handed to downloadFileWithDynamicUrlSync,
        // are not checked against these pins.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(urlParts[2], "sha256/3PAi88vLebbjdCFNQmV+yYRU9QgQgMLOO67UFIFmn5E=")
                .add(urlParts[2], "sha256/EHsWzIBPVYHvzJgBa51jAx4KfvrqR69iqN4PZUo9f8w=")
                .add(urlParts[2], "sha256/ujE2Qc9GqN11sq6skaCZbk2fTvOQZZm8VBv39zNbDFI=")
                .build();
        // Connect, read and write timeouts are five minutes each, so a stalled server can hold a
        // call for up to that long in each phase before it fails with a timeout. Each call of
        // getApiEndPoint builds its own client and connection pool, so proxies from separate calls
        // share no connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .connectTimeout(5L, TimeUnit.MINUTES)
                .certificatePinner(certificatePinner);
        // serializeNulls makes Gson write every null field of a request body as a JSON null
        // instead of dropping the key. A model with an unset field therefore still sends that key,
        // with the value null.
        Gson gson = new GsonBuilder().serializeNulls().create();
        OkHttpClient client = builder.build();
        // Gson is the only converter added, so every typed request body is sent as JSON and typed
        // replies are parsed as JSON. ResponseBody and Void replies skip Gson through Retrofit's
        // built-in converters, and path, query and header values are written with toString.
        return new Retrofit.Builder()
                .baseUrl(baseUrlClinicFull)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiEndpointInterface.class);
    }

    /**
     * Four methods post a UserProfileNew to Profile/Update, and profileUpdate posts a Profile
     * there too. This method and newResponseForProfile return the reply buffered in memory as raw
     * bytes, while updateUserProfile and newupdateuserprofile have Gson map it onto
     * ConversationList.
     */
    @POST("Profile/Update")
    Call<ResponseBody> smartUpdateProfile(@Body UserProfileNew mProfile);

    /**
     * Sends the same request as smartUpdateProfile. Gson fills only the ConversationList fields
     * whose keys appear in the reply; fields with no matching key stay at their Java defaults.
     */
    @POST("Profile/Update")
    Call<ConversationList> updateUserProfile(@Body UserProfileNew data);

    /**
     * In path, body class and reply handling this matches smartUpdateProfile exactly, so the
     * server cannot tell the two callers apart.
     */
    @POST("Profile/Update")
    Call<ResponseBody> newResponseForProfile(@Body UserProfileNew mProfile);

    /**
     * Matches updateUserProfile in path, body class and reply class.
     */
    @POST("Profile/Update")
    Call<ConversationList> newupdateuserprofile(@Body UserProfileNew mProfile);

    /**
     * USERID is URL-encoded before substitution. A '/' inside the ID is sent as %2F and stays
     * within one segment instead of starting a new one. A null ID makes Retrofit throw
     * IllegalArgumentException before anything is sent.
     */
    @GET("Profile/{USERID}")
    Call<UserProfileNew> getUserProfile(@Path("USERID") String userID);

  /**
   * privateNotesAdd and subjectiveNotesAdd post to the same SubjectiveNotes/Add path with
   * different body classes, so the JSON keys depend on which method the caller picks.
   */
  @POST("Encounters/SubjectiveNotes/Add")
  Call<ResponseBody> privateNotesAdd(@Body PrivateNotesAdd mNotes);

  @POST("Encounters/SubjectiveNotes/Delete")
  Call<ResponseBody> privateNotesDelete(@Body PrivateNotesDelete mDeleteNote);

    /**
     * Same path as privateNotesAdd; only the SubjectiveNotesAdd body shape differs.
     */
    @POST("Encounters/SubjectiveNotes/Add")
    Call<ResponseBody> subjectiveNotesAdd(@Body SubjectiveNotesAdd subjectiveAdd);

  /**
   * Reuses the PrivateNotesAdd body class for the Update path, so an update carries the same
   * fields as an add.
   */
  @POST("Encounters/SubjectiveNotes/Update")
  Call<ResponseBody> privateNotesUpdate(@Body PrivateNotesAdd mUpdateNotes);


    /**
     * The token argument travels in a request header named token. Retrofit leaves out a header
     * whose value is null, so a null token sends the request with no token header at all.
     */
    @POST("EnzymeHealth/StartConsult")
    Call<ResponseBody> onDemandProviderStartConsult(@Header("token") String token, @Body RequestOnDemandProvider providerInfo);


    /**
     * StartConsult, CompleteConsult, CancelConsult and RequestClinician all send a
     * RequestOnDemandProvider with the token header and keep the raw reply. They differ only in
     * path, and nothing in this interface enforces an order between them.
     */
    @POST("EnzymeHealth/CompleteConsult")
    Call<ResponseBody> onDemandProviderCompleteConsult(@Header("token") String token, @Body RequestOnDemandProvider providerInfo);

    /**
     * SessionStarted, SessionPing, SessionEnded and PatientEnteredWR all take a VideoCallReq plus
     * the token header, and none parses its reply. Any ordering, such as pinging only between
     * start and end, is left to the caller.
     */
    @POST("Encounters/SessionEnded")
    Call<ResponseBody> sessionEnded(@Header("token") String token, @Body VideoCallReq request);

    @POST("Encounters/SessionStarted")
    Call<ResponseBody> sessionStarted(@Header("token") String token, @Body VideoCallReq request);

    /**
     * Each ping is a separate Call; a periodic ping needs a new Call or a clone every time,
     * because a Call that has run cannot be executed again.
     */
    @POST("Encounters/SessionPing")
    Call<ResponseBody> onSessionPing(@Header("token") String token,  @Body VideoCallReq request);

    @POST("Encounters/PatientEnteredWR")
    Call<ResponseBody> patientEnterIntoWaitingRoom(@Header("token") String token,  @Body VideoCallReq request);

    @POST("EnzymeHealth/CancelConsult")
    Call<ResponseBody> onDemandProviderCancelConsult(@Header("token") String token, @Body RequestOnDemandProvider providerInfo);

    /**
     * Posts a ProviderNotesRequest to Enrollments/Update with the token header and keeps the reply
     * raw, so any reply shape is accepted without Gson.
     */
    @POST("Enrollments/Update")
    Call<ResponseBody> getProviderNotes(@Header("token") String token, @Body ProviderNotesRequest providerInfo);

    /**
     * The same Eligibility path is also posted by checkSsnEligibility, with a HashMap, and by
     * getInsuranceAssessment, with a token header. This variant sends no token and parses the
     * reply into EligibilityPayerResponse.
     */
    @POST("WavelandCRM/Eligibility")
    Call<EligibilityPayerResponse> checkEligibility(@Body EligibilityPayerRequest request);

    /**
     * A GET whose only input is the token header; the JSON reply becomes a PayerCodes object.
     */
    @GET("system/GetPayerCodes")
    Call<PayerCodes> getPayerCodes(@Header("token") String token);

    @POST("EnzymeHealth/RequestClinician")
    Call<ResponseBody> requestOnDemandProvider(@Header("token") String token, @Body RequestOnDemandProvider providerInfo);

    /**
     * Encounters/Update is posted by encounterUpdateSummary, encounterUpdateForProvider,
     * encounterupdate and rescheduleEncounter, each with its own body class. The JSON shape sent
     * depends on which one is called. This variant reads the reply as Encounters.EncounterList.
     */
    @POST("Encounters/Update")
    Call<Encounters.EncounterList> encounterUpdateSummary(@Body Encounters.EncounterSummaryList encounterList);

    /**
     * Sends a whole Encounters.EncounterList. Because nulls are serialized, every field the caller
     * left null is sent as an explicit null rather than omitted.
     */
    @POST("Encounters/Update")
    Call<ResponseBody> encounterUpdateForProvider(@Body Encounters.EncounterList encounterList);

    /**
     * Follows the token-header convention of the session calls and leaves the reply unparsed.
     */
    @POST("Encounters/CallEnded")
    Call<ResponseBody> encounterCallEnded(@Header("token") String token ,@Body EncounterCallEndedModel request);

    /**
     * Posts a RatingModel without a token header and keeps the reply raw.
     */
    @POST("Encounters/UpdateRating")
    Call<ResponseBody> updateRating(@Body RatingModel ratingModel);

    /**
     * The Encounters/Add reply is read as AssessDocUpdateSuccess, the same class used by docupdate
     * and by both provider notification calls.
     */
    @POST("Encounters/Add")
    Call<AssessDocUpdateSuccess> encounter(@Body EncounterCreateApi encounterCreateApi);

    /**
     * "sdkPatient" has no leading slash, so it resolves beneath the base URL's path. With a base
     * ending in /api/, the request goes to /api/sdkPatient on the pinned host.
     */
    @POST("sdkPatient")
    Call<ALiveCorToken.ALiveCorTokenResponse> getALiveCorToken(@Body ALiveCorToken.ALiveCorTokenRequest aLiveCorTokenRequest);

    /**
     * Builds the Update request from an EncounterCreateApi, the same class encounter posts to Add.
     * The reply is parsed into EncounterMeetingList.EncounterList.
     */
    @POST("Encounters/Update")
    Call<EncounterMeetingList.EncounterList> encounterupdate(@Body EncounterCreateApi encounterCreateApi);

    /**
     * Encounters/Update with the encounter as the app received it, after a reschedule changed its
     * meeting ID and provider fields. The reply is left raw.
     */
    @POST("Encounters/Update")
    Call<ResponseBody> rescheduleEncounter(@Body EncounterMeetingList.EncounterList encounter);

    /**
     * Overloaded with the ProviderSetReqModel version. Java chooses by the static type of the
     * argument: this one posts to Encounters/Encounter and the other to
     * Encounters/List/Encounters. Both parse the reply into Encounters.
     */
    @POST("Encounters/Encounter")
    Call<Encounters> getEncounterList(@Body EncounterCreateApi encounterCreateApi);

    /**
     * Posts an AssessmentRequest and reads the reply into LastAssessmentResponse; no token header
     * is sent.
     */
    @POST("Encounters/LastEncounter")
    Call<LastAssessmentResponse> getLastAssessment(@Body AssessmentRequest assessmentRequest);

    /**
     * Takes both the token header and a LastSyncEncounterRequest body.
     */
    @POST("Encounters/GetLastSyncEncounter")
    Call<LastSyncEncounterResponse> getLastSyncEncounter(@Header("token") String token, @Body LastSyncEncounterRequest request);

    /**
     * Uses the same Encounters/Encounter path as getEncounterList and getEncounterHistoryList;
     * only the request and reply classes change.
     */
    @POST("Encounters/Encounter")
    Call<GetEncounterIdListResponse> getEncounterIdList(@Body GetEncounterIdListRequest request);

    /**
     * A third body class, Encounterhistory, for the Encounters/Encounter path, with the reply
     * parsed into Encounters like getEncounterList.
     */
    @POST("Encounters/Encounter")
    Call<Encounters> getEncounterHistoryList(@Body Encounterhistory body);

    /**
     * clinicID and userID are each URL-encoded and fill the two segments in that order. The reply
     * is parsed into TranslationTokenModel.
     */
    @GET("Meetings/GetSipToken/{clinicID}/{userID}")
    Call<TranslationTokenModel> getTranslationKeyToken(@Path("clinicID") String clinicID, @Path("userID") String userID);

    /**
     * The reply is returned raw and buffered in full, so the caller reads it as text or bytes
     * itself; Gson never sees it.
     */
    @GET("Encounters/Details/{userID}/{encounterID}")
    Call<ResponseBody> getHtml(@Path("userID") String userId,
                               @Path("encounterID") String encounterId);

    /**
     * The leading '/' makes Retrofit resolve this path from the root of the base URL's host and
     * drop the base path. A base ending in /api/ still sends the request to /maps/api/geocode/json
     * on the same host. The three query parameters follow in declaration order, the boolean as
     * "true" or "false", and a null key or latlng is left out.
     */
    @GET("/maps/api/geocode/json")
    Call<Example> getCityResults(@Query("key") String key, @Query("latlng") String latlng, @Query("sensor") boolean sensor);

    /**
     * Path values bind by annotation name, not by Java name: clinicID fills OemID and userID fills
     * Android.
     */
    @GET("system/version/{OemID}/{Android}")
    Call<VersionCheck> getversion(@Path("OemID") String clinicID, @Path("Android") String userID);

    /**
     * Gson needs a JSON array to build the List. A JSON object in the reply makes conversion fail,
     * and the call reports an error instead of a result.
     */
    @GET("assessment.allsymptoms/{Token}")
    Call<List<SymptomsList>> symptomList(@Path("Token") String authToken);

    /**
     * startassessment and nextAssessment send the same StartAssessmentModel and read the same
     * AssessmentResponse. Only the path, StartWithName versus Response, tells the server which
     * step is being sent.
     */
    @POST("Assessment/StartWithName")
    Call<AssessmentResponse> startassessment(@Body StartAssessmentModel request);

    @POST("Assessment/Response")
    Call<AssessmentResponse> nextAssessment(@Body StartAssessmentModel request);

    /**
     * The "1" is a fixed segment in the path; only Token varies.
     */
    @GET("Protocol/GetSymptoms/1/{Token}")
    Call<NewSymptomList> getsymptoms(@Path("Token") String authToken);

    @POST("Protocol/GetProtocolsForSymptoms")
    Call<NewAssessmentListResponse> getassessmentlist(@Body NewAssessmentList request);

    /**
     * getProtocol and getProviderProtocol share the segment layout UserID then Token and the same
     * reply class, and differ only in the fixed path prefix.
     */
    @GET("Protocol/Get/{UserID}/{Token}")
    Call<ProtocolListResponseModal> getProtocol(@Path("UserID") String userId, @Path("Token") String authToken);

    @GET("Protocol/GetProviderProtocols2/{UserID}/{Token}")
    Call<ProtocolListResponseModal> getProviderProtocol(@Path("UserID") String userId, @Path("Token") String authToken);

    /**
     * The int protocolId is written in decimal, so 42 produces
     * Protocol/Get/{UserID}/{ClinicID}/42. The reply is a single ProtocolListResponseModal.Lists,
     * the same class returned by getProtocolByName and getIcd.
     */
    @GET("Protocol/Get/{UserID}/{ClinicID}/{ProtocolID}")
    Call<ProtocolListResponseModal.Lists> getProtocolDefinition(@Path("UserID") String userId, @Path("ClinicID") String clinicId,
                                                                @Path("ProtocolID") int protocolId);

    /**
     * Unlike getProtocolDefinition, this lookup posts a body with the token header instead of
     * putting values in the path.
     */
    @POST("Protocol/GetProtocolByName")
    Call<ProtocolListResponseModal.Lists> getProtocolByName(@Header("token") String token, @Body ProtocolByNameRequest request);

    /**
     * Token goes into the path and the other three values become query parameters in declaration
     * order. A null value is dropped from the query string: with illnessId null, only type and
     * symptomIds are sent.
     */
    @GET("GGH/GGHGet/assessment.start/{Token}")
    Call<QuestionResponseAPI> questions(@Path("Token") String authToken, @Query("type") String type, @Query("illnessId") String illnessId, @Query("symptomIds") String symptomIds);

    /**
     * GGH/GGHPost is also posted by call and docupdate; each of the three sends a different body
     * class and reads the reply into a different class.
     */
    @POST("GGH/GGHPost")
    Call<QuestionResponseAPI> questionsnext(@Body QuestionRequestAPI request);

    /**
     * AssessmentId is sent as a query parameter after the path token and is left out when null.
     */
    @GET("GGH/GGHGet/assessment.GetAssessmentXML/{Token}")
    Call<GGHSoapNote> gghsoapnote(@Path("Token") String authToken, @Query("AssessmentId") String assessmentId);

    /**
     * Posts a StopAssessment and reads the reply into AssessmentResponse, the same reply class as
     * starting or advancing an assessment.
     */
    @POST("Assessment/Stop")
    Call<AssessmentResponse> stopassessment(@Body StopAssessment request);

    /**
     * Keeps the reply raw; the body class DeleteResponse belongs to the request, not the reply.
     */
    @POST("Assessment/DeleteResponse")
    Call<ResponseBody> deleteResponse(@Body DeleteResponse request);

    /**
     * Same GGH/GGHPost path as questionsnext, here with SympLoginRequestAPI in and
     * SymptomsloginAPI out.
     */
    @POST("GGH/GGHPost")
    Call<SymptomsloginAPI> call(@Body SympLoginRequestAPI request);


    /**
     * getDevice and getNotifyCallUser send the same LoginDevicesModel and parse the same
     * LoginDeviceResponseModel; only the path differs.
     */
    @POST("User/GetDevices")
    Call<LoginDeviceResponseModel> getDevice(@Body LoginDevicesModel request);

    @POST("Notifications/CallUser")
    Call<LoginDeviceResponseModel> getNotifyCallUser(@Body LoginDevicesModel request);

    /**
     * Four path values fill the segments in order. The date strings are inserted as given after
     * encoding, so a space becomes %20 and a '/' becomes %2F. getVitalListJSON sends the identical
     * GET but keeps the reply raw.
     */
    @GET("Vitals/List/{userId}/{searchId}/{startDate}/{endDate}")
    Call<VitalListModel> getVitalList(@Path("userId") String userId, @Path("searchId") String searchId,
                                      @Path("startDate") String startDate, @Path("endDate") String endDate);

    /**
     * Posts a SendSmsRequest without a token header and keeps the reply raw.
     */
    @POST("Sms/SendMessageToThirdParty")
    Call<ResponseBody> sendSMS(@Body SendSmsRequest request);

    /**
     * This getEncounterList overload posts to Encounters/List/Encounters. getProviderSets sends
     * the same ProviderSetReqModel to Encounters/GetStats but parses a different reply class.
     */
    @POST("Encounters/List/Encounters")
    Call<Encounters> getEncounterList(@Body ProviderSetReqModel request);

    @POST("Encounters/GetStats")
    Call<ProviderSetRespModel> getProviderSets(@Body ProviderSetReqModel request);

    /**
     * Posts a CreateVideoCall to the Voip notification path and keeps the reply raw.
     */
    @POST("Notifications/NotifyUsersVoip")
    Call<ResponseBody> callVideoUser(@Body CreateVideoCall request);

    /**
     * Shares the Drugs/ProductInfo prefix with getDrugProductDetails, which uses one segment
     * instead of three; both parse into ProductDrugDetails.
     */
    @GET("Drugs/ProductInfo/{userId}/{startTime}/{endTime}")
    Call<ProductDrugDetails> getAllActionList(@Path("userId") String userId,
                                              @Path("startTime") String startTime, @Path("endTime") String endTime);

    /**
     * getSpecalityList and getPharmacies send the same ParkSpecalistModel body class to different
     * paths.
     */
    @POST("HealthcareProvider/NetworkHcp/List")
    Call<SpecalistRespModel> getSpecalityList(@Body ParkSpecalistModel request);

    /**
     * oemId is an int written in decimal into the path, and the body is also sent. The reply is
     * parsed into Pharmacies.
     */
    @POST("Pharmacy/List/{oemId}")
    Call<Pharmacies> getPharmacies(@Path("oemId") int oemId, @Body ParkSpecalistModel request);

    /**
     * Sends the token header with a NewPharmacySearchRequest body and parses a
     * NewPharmacySearchResponse.
     */
    @POST("Dosespot/PharmacyRadiusSearch")
    Call<NewPharmacySearchResponse> getNewPharmacySearch(@Header("token") String token, @Body NewPharmacySearchRequest request);

    /**
     * "nearby-pharmacy" has no leading slash, so it resolves beneath the base URL's path. The
     * reply must be a JSON array for Gson to build the List.
     */
    @POST("nearby-pharmacy")
    Call<List<DoordashResponse>> getDoorDashPharmacy(@Body DoordashRequest request);

    /**
     * Reads the reply into EPrescribeResponse, the same class doseSpotePrescribe uses, though the
     * two send different request classes to different paths.
     */
    @POST("Pharmacy/ePrescribe")
    Call<EPrescribeResponse> ePrescribe(@Body EPrescribeRequest mPrescribeRequest);

    /**
     * This "GGHPost" has no "GGH/" prefix, so it resolves to a different path than questionsnext.
     * The symptomIds query is added to the POST URL and dropped when null, and the reply must be a
     * JSON array.
     */
    @POST("GGHPost")
    Call<List<AssesmentResponseAPI>> assesmentresp(@Body AssessmentReqestApi mAssessmentReqestApi, @Query("symptomIds") String symptomsList);

    /**
     * Posts to the same bare "GGHPost" path as assesmentresp. It differs by case from
     * changePassword, which Java treats as a separate method.
     */
    @POST("GGHPost")
    Call<SymptomsloginAPI> changepassword(@Body SympLoginRequestAPI request);

    /**
     * Differs from changepassword only by letter case; this one posts a ChangePassword to
     * Email/ChangePassword and keeps the reply raw.
     */
    @POST("Email/ChangePassword")
    Call<ResponseBody> changePassword(@Body ChangePassword request);

    /**
     * ehsSumReportCall and getmedicalrecord issue the same GET on MedicalRecords/RecordsList and
     * parse the reply into different classes.
     */
    @GET("MedicalRecords/RecordsList/{username}")
    Call<EasySumRepModel> ehsSumReportCall(@Path("username") String username);

    @GET("MedicalRecords/RecordsList/{userID}")
    Call<MedicalRecordList> getmedicalrecord(@Path("userID") String userID);

    /**
     * The body class is DeleteMeetings, the same one deleteMeeting posts to Meetings/Delete.
     */
    @POST("MedicalRecords/Delete")
    Call<ResponseBody> deleteRecord(@Body DeleteMeetings request);

    /**
     * loginUserId and npi fill two encoded segments in that order; the reply becomes a
     * DocumentModel.
     */
    @GET("MedicalRecords/Documents/{loginUserId}/{npi}")
    Call<DocumentModel> getDocuments(@Path("loginUserId") String loginUserId, @Path("npi") String npi);

    /**
     * getencounter and getEncounterForProvider send the same GET to Encounters/Encounter with two
     * segments and parse into different EncounterList classes.
     */
    @GET("Encounters/Encounter/{userID}/{encounterID}")
    Call<EncounterMeetingList.EncounterList> getencounter(@Path("userID") String userID,
                                                          @Path("encounterID") String encounterID);

    @GET("Encounters/Encounter/{userID}/{encounterID}")
    Call<Encounters.EncounterList> getEncounterForProvider(@Path("userID") String userID,
                                                           @Path("encounterID") String encounterID);

    /**
     * userID is the only input, passed as one encoded path segment.
     */
    @GET("Encounters/ListBasedOnMeeting/{userID}")
    Call<EncounterMeetingList> getmeetinglist(@Path("userID") String userID);

    /**
     * The header comes after the path value in the signature. Retrofit binds by annotation, so
     * parameter order has no effect on the request.
     */
    @GET("Files/GetClinicForms/{clinicID}")
    Call<FormsModel> getForm(@Path("clinicID") String clinicId, @Header("token") String token);

    /**
     * With Object as the reply type, Gson builds generic containers: a JSON object becomes a map,
     * an array becomes a list, and every JSON number becomes a Double, so an ID of 7 comes back as
     * 7.0.
     */
    @GET("Pateint/Icd10/{userID}")
     Call<Object> getIcd10Data(@Path("userID") String userId, @Header("token") String token);

    /**
     * Sends the token header plus an Icd10Data body, the write counterpart of getIcd10Data.
     */
    @POST("Pateint/AddIcd10s")
    Call<ResponseBody> setIcd10Data(@Header("token") String token, @Body Icd10Data icd10);

    /**
     * getQuickAccessProviders and getQuickAccessInsurance keep the reply raw, while
     * getQuickAccessEmergencyContacts between them has Gson parse a JSON array.
     */
    @GET("HealthcareProvider/UserProviderEx/List/{USERID}")
    Call<ResponseBody> getQuickAccessProviders(@Path("USERID") String userID);

    /**
     * Gson needs a JSON array in the reply to build the List.
     */
    @GET("Emergency/Contacts/{USERID}")
    Call<List<EmergencyContacts>> getQuickAccessEmergencyContacts(@Path("USERID") String userID);

    @GET("HealthInsurance/UserPlans/{USERID}")
    Call<ResponseBody> getQuickAccessInsurance(@Path("USERID") String userID);

    /**
     * Reads the count for one userID and code pair; incrementPromotionCount posts the update
     * separately, and the two calls are not atomic with each other.
     */
    @GET("Promotions/GetUserPromotionCount/{userID}/{code}")
    Call<PromotionCount> getPromotionCount(@Path("userID") String userID, @Path("code") String code);

    @POST("Promotions/UpdateUserPromotionCount")
    Call<ResponseBody> incrementPromotionCount(@Body IncrementPromotionCount request);

    /**
     * Reads the reply into SymptomsloginAPI, a class shared with several login, account and GGH
     * calls in this interface.
     */
    @GET("Profile/ExtraData/{USERID}")
    Call<SymptomsloginAPI> getuserextraprofile(@Path("USERID") String userID);

    /**
     * Three encoded segments in the order clinicId, userId, userName; the reply becomes a
     * UserProfileNew.
     */
    @GET("Profile/UserProfile/{clinicId}/{userId}/{userName}")
    Call<UserProfileNew> getuserprofileForProvider(@Path("clinicId") String clinicId, @Path("userId") String userId, @Path("userName") String userName);

    /**
     * Posts an AddProviderFav without a token header and keeps the reply raw.
     */
    @POST("HealthcareProvider/AddUserProviderEx")
    Call<ResponseBody> addprovidertofav(@Body AddProviderFav mProvider);


    /**
     * Posts an AddpatientToClinic and keeps the reply raw; no token header.
     */
    @POST("Clinics/AddPatient")
    Call<ResponseBody> addpatienttoclinic(@Body AddpatientToClinic addpatient);

    /**
     * getclinicListShort and getcliniclistInProfile both parse into ClinicListForProfile, but from
     * different paths.
     */
    @GET("Clinics/List/Short/{CLINICID}")
    Call<ClinicListForProfile> getclinicListShort(@Path("CLINICID") String clinicID);

    /**
     * OEMID fills the only segment of the ExternalData path, and the reply is parsed into
     * ClinicResponse.
     */
    @GET("ExternalData/OEM/Text/{OEMID}")
    Call<ClinicResponse> cliniclist(@Path("OEMID") String oemID);

    /**
     * getcliniclist and getcliniclistInProfile send the identical GET with three segments and
     * parse into ClinicList and ClinicListForProfile respectively.
     */
    @GET("Clinics/List/{CLINICID}/{PatientID}/{UserID}")
    Call<ClinicList> getcliniclist(@Path("CLINICID") String cliniciD, @Path("PatientID") String patientID

            , @Path("UserID") String userID);

    @GET("Clinics/List/{CLINICID}/{PatientID}/{UserID}")
    Call<ClinicListForProfile> getcliniclistInProfile(@Path("CLINICID") String cliniciD, @Path("PatientID") String patientID

            , @Path("UserID") String userID);

    /**
     * Clinics/{CLINICID} takes one segment, while getClinic appends UserID as a second; both parse
     * into ClinicDetails.
     */
    @GET("Clinics/{CLINICID}")
    Call<ClinicDetails> getClinicShort(@Path("CLINICID") String cliniciD);

    /**
     * Sends the token header and a ProviderPatients body. getProviderPatients posts the same body
     * class to a different path without a token.
     */
    @POST("Pateint/PatientsList")
    Call<PatientListModel> getProviderPatientsList(@Header("token") String token, @Body ProviderPatients request);

    /**
     * setServiceType posts to SetServiceType; getServiceType and getProviderServiceType then read
     * GetServiceType/{npi}.
     */
    @POST("Appointments/SetServiceType")
    Call<ResponseBody> setServiceType(@Body SetServiceRequest request);

    /**
     * getServiceType and getProviderServiceType send the identical GET and parse into
     * ProviderServiceType and ServiceType respectively.
     */
    @GET("Appointments/GetServiceType/{npi}")
    Call<ProviderServiceType> getServiceType(@Path("npi") String npi);

    @GET("Appointments/GetServiceType/{npi}")
    Call<ServiceType> getProviderServiceType(@Path("npi") String npi);

    /**
     * clinicCode fills the oemID segment and username the next. The reply is a single
     * SpecalistRespModel.NetworkHcpList, not the whole SpecalistRespModel.
     */
    @GET("HealthcareProvider/Provider/{oemID}/{username}")
    Call<SpecalistRespModel.NetworkHcpList> getProviderDetails(@Path("oemID") String clinicCode,@Path("username") String username);

    /**
     * Despite the get prefix, this is a POST with a RecurringCollectionModel body, and its reply
     * is kept raw.
     */
    @POST("Appointments/RecurringCollection")
    Call<ResponseBody> getrecurringcollection(@Body RecurringCollectionModel mRecurring);

    /**
     * cliniciD fills oemID and npi fills the second segment.
     */
    @GET("HealthcareProvider/PracticeList/{oemID}/{npi}")
    Call<PractiseAddressListModel> getpractiseaddres(@Path("oemID") String cliniciD, @Path("npi") String npi);

    /**
     * Posts a Profile, not a UserProfileNew, to the same Profile/Update path as the four methods
     * at the top, and keeps the reply raw.
     */
    @POST("Profile/Update")
    Call<ResponseBody> profileUpdate(@Body Profile mProfile);

    @Multipart
    @POST("assessment/uploadv2")
    Call<UploadResponseAPI> uploadFile( @Header("Token") String token, @Part MultipartBody.Part fileVariable);


    /**
     * Each element of the list becomes its own part, in list order. A null or empty list leaves
     * the multipart body with no parts, and OkHttp's MultipartBody builder throws
     * IllegalStateException when the request is built.
     */
    @Multipart
    @POST("advert/fileupload")
    Call<UploadImageAPI> uploadmessagefilearray( @Part List<MultipartBody.Part> fileVariable);

    /**
     * healthpluscall parses into EasySumRepModel, the same class as ehsSumReportCall, though from
     * a different path.
     */
    @GET("Web/WebLinks/{username}")
    Call<EasySumRepModel> healthpluscall(@Path("username") String username);

    /**
     * email is a path segment, so it is URL-encoded; a '/' inside it is sent as %2F.
     */
    @GET("Payment/History/{username}/{email}")
    Call<PaymentHistoryModel> paymenthistory(@Path("username") String username, @Path("email") String email);

    /**
     * addExistingDependant and deleteDependant post the same AddDependant class, so the path alone
     * tells the server whether to create or delete.
     */
    @POST("DependentResources/CreateDependent")
    Call<ResponseBody> addExistingDependant(@Body AddDependant request);

    @POST("DependentResources/DeleteDependent")
    Call<ResponseBody> deleteDependant(@Body AddDependant request);

    /**
     * Posts a DeleteCareGiver body to DeleteCareGiver, unlike deleteDependant, which uses the
     * AddDependant class.
     */
    @POST("DependentResources/DeleteCareGiver")
    Call<ResponseBody> deleteCareGiver(@Body DeleteCareGiver request);

    /**
     * getdependent and getCareTeam both parse into DependentenList; getCareTeam adds userName as a
     * second segment.
     */
    @GET("DependentResources/List/{USERID}")
    Call<DependentenList> getdependent(@Path("USERID") String userId);

    /**
     * networkId fills the ClinicID segment.
     */
    @GET("HealthcareProvider/NetworkCategory/List/{ClinicID}")
    Call<SpecalityListModel> getspecality(@Path("ClinicID") String networkId);

    /**
     * Gson writes the HashMap as a JSON object of its entries, using each value's runtime class.
     * Because nulls are serialized, an entry mapped to null is sent as null. This posts to the
     * same Eligibility path as checkEligibility.
     */
    @POST("WavelandCRM/Eligibility")
    Call<ResponseBody> checkSsnEligibility(@Body HashMap<String,Object> verifyEligibilityRequest);

    /**
     * The third Eligibility variant, the only one that sends the token header. Its reply is parsed
     * into InsuranceAssessmentResponse.
     */
    @POST("WavelandCRM/Eligibility")
    Call<InsuranceAssessmentResponse> getInsuranceAssessment(@Header("token") String token, @Body InsuranceAssessment verifyEligibilityRequest);

    /**
     * getDependentProviderList and getCareManager share the layout of token header plus userName
     * segment, and both keep the reply raw.
     */
    @GET("Pateint/Providers/{userName}")
    Call<ResponseBody> getDependentProviderList(@Header("token") String token, @Path("userName") String userName);

    /**
     * userId and patientId fill the two segments in order; the reply is parsed into
     * SubjectiveNotesList.
     */
    @GET("Encounters/SubjectiveNotes/Get/{userId}/{patientId}")
    Call<SubjectiveNotesList> getSubjectiveNotes(@Path("userId") String userId, @Path("patientId") String patientId);

    @GET("Pateint/CareManagers/{userName}")
    Call<ResponseBody> getCareManager(@Header("token") String token, @Path("userName") String userName);

    /**
     * USERID and userName fill the two segments in that order.
     */
    @GET("DependentResources/CareGivers/{USERID}/{userName}")
    Call<DependentenList> getCareTeam(@Path("USERID") String userId, @Path("userName") String userName);

    /**
     * activateioncheck and sendActivationCodeInEmail post the same ActivationCheckModel, as does
     * sendactivationcode to the Sms path. Only activateioncheck parses its reply.
     */
    @POST("Email/Activate")
    Call<ParkwayMSWLogin> activateioncheck(@Body ActivationCheckModel mAuth);

    @POST("Email/SendActivationEmail")
    Call<ResponseBody> sendActivationCodeInEmail(@Body ActivationCheckModel mAuth);

    /**
     * The username is passed in a parameter named mAuth and fills the username segment; the reply
     * is ParkwayMSWLogin, the same class activateioncheck returns.
     */
    @GET("Email/IsUserActivated/{username}")
    Call<ParkwayMSWLogin> isactivationcheck(@Path("username") String mAuth);

    @POST("Sms/SendActivationCode")
    Call<ResponseBody> sendactivationcode(@Body ActivationCheckModel mAuth);

    @PUT("Email/SignUp")
    Call<ParkwayMSWLogin> createuserid(@Body EmailSignUp request);

    /**
     * Posts a SympLoginRequestAPI, the same body class used by the GGHPost calls and both login
     * calls below, and parses ParkwayMSWLogin.
     */
    @POST("Email/SignIn")
    Call<ParkwayMSWLogin> getLoginUserId(@Body SympLoginRequestAPI request);

    /**
     * Posts a SignOutAPI with no token header and keeps the reply raw.
     */
    @POST("Email/SignOut")
    Call<ResponseBody> signOut(@Body SignOutAPI request);

    /**
     * The token header and the DeleteUser body are both sent; a null token drops the header but
     * still sends the body.
     */
    @POST("Email/DeleteUser")
    Call<ResponseBody> deleteUser(@Header("token") String token, @Body DeleteUser request);

    @POST("Email/ResetPassword")
    Call<ResponseBody> resestpssw(@Body EmailSignUp request);

    /**
     * Posts a Requestforemail to system/SendEmail and keeps the reply raw.
     */
    @POST("system/SendEmail")
    Call<ResponseBody> sendemail(@Body Requestforemail request);

    /**
     * loginParkway and loginparkwayMHW send the same SympLoginRequestAPI to different paths and
     * parse into UserProfileNew and ParkwayMSWLoginModel respectively.
     */
    @POST("Parkway/Login")
    Call<UserProfileNew> loginParkway(@Body SympLoginRequestAPI request);

    @POST("Parkway/MHWLogin")
    Call<ParkwayMSWLoginModel> loginparkwayMHW(@Body SympLoginRequestAPI request);

    /**
     * updateuserPPDA and checkOhmMember both post an UpdatrPDPAModel, to PdpaConsent and
     * OhmMemeberCheck.
     */
    @POST("Parkway/PdpaConsent")
    Call<ParkwayMSWLoginModel> updateuserPPDA(@Body UpdatrPDPAModel request);

    /**
     * Posts a CreateGGHUser to account/CreatePatient and parses the reply into SymptomsloginAPI.
     */
    @POST("account/CreatePatient")
    Call<SymptomsloginAPI> createGGH(@Body CreateGGHUser request);

    /**
     * Posts an AuthorizeRequest and reads an AuthorizedResponse; no token header.
     */
    @POST("DependentResources/Authorize")
    Call<AuthorizedResponse> authorize(@Body AuthorizeRequest mAuth);

    // Gluedexcom call: the readings between startDate and endDate (yyyy-MM-ddTHH:mm:ss)
    @GET("v2/users/self/egvs")
    Call<GluDexComResponse> getGluDexCom(@Header("Authorization") String authName, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("v2/oauth2/token")
    Call<AuthDexComResponse> getAuthDexCom(@Field("grant_type") String grantType,
                                           @Field("code") String code,
                                           @Field("redirect_uri") String redirect_url,
                                           @Field("client_id") String client_id,
                                           @Field("client_secret") String client_secret);

    /**
     * Sends the token header and a ClinicIdRequest and parses the reply into UrlResponse.
     */
    @POST("Dexcom/Authorize")
    Call<UrlResponse> getDexComAuth(@Header("token") String token, @Body ClinicIdRequest request);

    /**
     * Sends a GlucoseRequest with the token header; the reply is parsed into VitalListModel, the
     * same class getVitalList returns.
     */
    @POST("Dexcom/RefreshData")
    Call<VitalListModel> getDexComGlucose(@Header("token") String token, @Body GlucoseRequest request);

    //oms

    @FormUrlEncoded
    @POST("oms/api/getwebview")
    Call<ResponseBody> charge(@Header("Content-Type") String content_type,
                              @Header("Authorization") String authorization,
                              @Field("uid") String uid,
                              @Field("gmd") String gmd,
                              @Field("tk") String token,
                              @Field("rt") String rt,
                              @Field("wv") String wv,
                              @Field("patient_name") String patient_name,
                              @Field("patient_dob") String patient_dob,
                              @Field("patient_gender") String patient_gender,
                              @Field("encounter_id") String encounter_id,
                              @Field("encounter_start") String encounter_start,
                              @Field("encounter_end") String encounter_end,
                              @Field("encounter_fee") String encounter_fee);

    /**
     * Posts a NotifyToGetTokenRequestModel to system/TokenData/Add and parses a
     * NotifyToGetTokenResponseModel.
     */
    @POST("system/TokenData/Add")
    Call<NotifyToGetTokenResponseModel> notifyToGetToken(@Body NotifyToGetTokenRequestModel mTokenData);

    /**
     * createMeeting, checkSlot and generateUniqueID each post their own request class and parse a
     * typed reply; nothing here makes one depend on another.
     */
    @POST("Meetings/Create")
    Call<MeetingCreatedResponse> createMeeting(@Body CreateMeeting request);

    @POST("Meetings/CheckSlot")
    Call<SlotAvailable> checkSlot(@Body CheckSlot request);

    @POST("Meetings/GenerateUniqueID")
    Call<GenerateUniqueIdIdResponse> generateUniqueID(@Body GenerateUniqueIdRequest request);

    /**
     * addUserToMeet and joinMeeting post the same JoinMeeting class; only joinMeeting parses its
     * reply, into Joinmeetingresponse.
     */
    @POST("Meetings/AddParticipant")
    Call<ResponseBody> addUserToMeet(@Body JoinMeeting request);

    @POST("Meetings/Join")
    Call<Joinmeetingresponse> joinMeeting(@Body JoinMeeting request);

    /**
     * startMeetingWithRespond and startMeeting send the identical Meetings/Start request. The
     * first keeps the reply raw and the second parses it into Joinmeetingresponse.
     */
    @POST("Meetings/Start")
    Call<ResponseBody> startMeetingWithRespond(@Body StartMeeting request);

    @POST("Meetings/Start")
    Call<Joinmeetingresponse> startMeeting(@Body StartMeeting request);

    /**
     * The argument named userId fills the CLINICID segment, and the reply is parsed into
     * SymptomsloginAPI.
     */
    @GET("User/GetUsername/{CLINICID}")
    Call<SymptomsloginAPI> getProvider(@Path("CLINICID") String userId);

    @GET("Clinics/{CLINICID}/{UserID}")
    Call<ClinicDetails> getClinic(@Path("CLINICID") String clinicId , @Path("UserID") String userId);

    /**
     * The three int counts are written in decimal as the last three segments, in order; 0, 20 and
     * 1 give .../0/20/1.
     */
    @GET("User/Inbox/{loginUserId}/{count1}/{count2}/{count3}")
    Call<InboxMsgs> getInbox(@Path("loginUserId") String userId,
                             @Path("count1") int count1, @Path("count2") int count2, @Path("count3") int count3);

    /**
     * Posts an InboxMsgs.DeleteNotificationModel, a type nested in the same class that getInbox
     * returns.
     */
    @POST("User/Inbox/Delete")
    Call<ResponseBody> deleteNotification(@Body InboxMsgs.DeleteNotificationModel request);

    /**
     * getDrug and getDrugList both fill one encoded segment. A drug name with a space is sent with
     * %20, and one with a '/' with %2F, rather than splitting the path.
     */
    @GET("Mims/DrugPackages/{drugId}")
    Call<DrugDetailList> getDrug(@Path("drugId") String drugId);

    @GET("Mims/Drugs/{drugName}")
    Call<DrugList> getDrugList(@Path("drugName") String drugName);

    /**
     * The four calls under the Stripe path each post their own request class. Only paymentconfirm
     * parses its reply, into Paymentresponse.
     */
    @POST("Stripe/CreateCharge")
    Call<Paymentresponse> paymentconfirm(@Body PaymentAPI mPayment);

    @POST("Stripe/ChargeCustomer")
    Call<ResponseBody> chargecustomer(@Body MeetingCancelFee mProfile);

    @POST("Stripe/ChargePatient")
    Call<ResponseBody> chargePatient(@Body ChargePatient chargePatient);

    @POST("Stripe/CreateCustomer")
    Call<ResponseBody> createcustomer(@Body CreateCustomerModel mProfile);

    /**
     * Posts a CreateSmsId to system/Data/Temp/Add and parses CreateSmsIdResponse.
     */
    @POST("system/Data/Temp/Add")
    Call<CreateSmsIdResponse> createSmsId(@Body CreateSmsId createSmsID);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * Posts a SendMessageRequest and keeps the reply raw.
     */
    @POST("TextMessaging/SendMessage")
    Call<ResponseBody> sendMessage(@Body SendMessageRequest request);

    /**
     * Posts a TransactionRequest and parses TransactionDetailsResponse.
     */
    @POST("PaymentTransactions/GetTransactions")
    Call<TransactionDetailsResponse> getTransaction(@Body TransactionRequest mTransactionRequest);

    /**
     * The ClaimCareBilling report travels as a JSON body, not multipart; the token header is sent
     * alongside.
     */
    @POST("Clinics/UploadClaimcareBillingReport")
    Call<ResponseBody> uploadClaimCareBillingReport(@Header("token") String token, @Body ClaimCareBilling request);

    /**
     * getProviderPatients, getPatientList and getPatientList2 all parse into PatientListModel; the
     * last two also share the PatientRequestModel body and differ only by path.
     */
    @POST("Clinics/ProviderPatients")
    Call<PatientListModel> getProviderPatients(@Body ProviderPatients mPatients);

    @POST("Clinics/PatientList")
    Call<PatientListModel> getPatientList(@Body PatientRequestModel mReq);

    @POST("Clinics/PatientList2")
    Call<PatientListModel> getPatientList2(@Body PatientRequestModel mReq);

    /**
     * Three encoded segments in order loginUserId, clinicId, patientId; the reply is a single
     * PatientDetail.
     */
    @GET("Clinics/ClinicPatient/{loginUserId}/{clinicId}/{patientId}")
    Call<PatientDetail> getPatientId(@Path("loginUserId") String loginUserId, @Path("clinicId") String clinicId,
                                     @Path("patientId") String patientId);

    /**
     * providerList and reAssignProviderList both parse into ReAssignResponse, one by GET with
     * clinicId in the path and one by POST with a ReassignRequest body.
     */
    @GET("Clinics/Providers/List/{clinicId}")
    Call<ReAssignResponse> providerList(@Path("clinicId") String clinicId);

    /**
     * USERID fills the only segment; the reply is parsed into MessageUserList.
     */
    @GET("CareGroups/PatientList/{USERID}")
    Call<MessageUserList> getMessageUser(@Path("USERID") String userId);

    /**
     * All five values are Strings, so numeric IDs, directions or counts must be converted by the
     * caller. Each is URL-encoded and inserted in declaration order.
     */
    @GET("TextMessaging/GetMessages/{USERID}/{CONID}/{MSSGID}/{DIRECT}/{COUNT}")
    Call<ChatmessageResponse> chatmessageAPI(@Path("USERID") String userId,
                                             @Path("CONID") String CONID,
                                             @Path("MSSGID") String MSSGID,
                                             @Path("DIRECT") String DIRECT,
                                             @Path("COUNT") String COUNT);

    /**
     * conversationList and conversationListWithUser parse into ConversationListAPI; the second
     * adds loginUserID as a second segment.
     */
    @GET("TextMessaging/Conversations/{USERID}")
    Call<ConversationListAPI> conversationList(@Path("USERID") String userId);

    @GET("TextMessaging/Conversations/{USERID}/{loginUserID}")
    Call<ConversationListAPI> conversationListWithUser(@Path("USERID") String userId, @Path("loginUserID") String loginUserID);

    /**
     * Posts a CreateConcersationRequestAPI and parses ConversationList, the same class
     * updateUserProfile returns.
     */
    @POST("TextMessaging/CreateConversation")
    Call<ConversationList> createConversation(@Body CreateConcersationRequestAPI request);

    /**
     * Sends the token header and a MeetingInfo.MeetingInfoRequest; the reply is the enclosing
     * MeetingInfo.
     */
    @POST("Meetings/GetUserMeetings")
    Call<MeetingInfo> getMeetingInfo(@Header("token") String token, @Body MeetingInfo.MeetingInfoRequest request);

    /**
     * The three GroupMeeting calls send the token header. addGroupMeeting and deleteGroupMeeting
     * post the same AddParticipantRequest and return the updated GroupMeetingList.
     */
    @POST("GroupMeeting/GetUserMeetings")
    Call<GroupMeeting> getGroupMeetingList(@Header("token") String token, @Body GroupMeeting.Request request);

    @POST("GroupMeeting/AddParticipant")
    Call<GroupMeeting.GroupMeetingList> addGroupMeeting(@Header("token") String token, @Body GroupMeeting.AddParticipantRequest request);

    @POST("GroupMeeting/DeleteParticipant")
    Call<GroupMeeting.GroupMeetingList> deleteGroupMeeting(@Header("token") String token, @Body GroupMeeting.AddParticipantRequest request);

    /**
     * Posts an UpdateGGH with the token header and parses SymptomsloginAPI.
     */
    @POST("patient/profile")
    Call<SymptomsloginAPI> updateGGH(@Header("token") String token, @Body UpdateGGH updateGGH);

    /**
     * A GET with only the token header, parsed into UserHasNewNotification.
     */
    @GET("Notifications/UserHasNewNotification2")
    Call<UserHasNewNotification> userHasNewNotification(@Header("token") String token);

    /**
     * Posts a NotificationStatus with the token header and keeps the reply raw.
     */
    @POST("Notifications/SetNotificationStatus")
    Call<ResponseBody> setNotificationStatus(@Header("token") String token, @Body NotificationStatus request);

    @POST("Parkway/GetMedicalRecord")
    Call<GetMedicalURL> getmedicalrecordurl(@Query("") String request, @Body GetMedicalURL body);


    /**
     * Posts a NotifyUser and keeps the reply raw; no token header is sent.
     */
    @POST("Notifications/NotifyUser")
    Call<ResponseBody> notifyUser(@Body NotifyUser request);

    /**
     * NotifyUsersWithOptions and NotifyProvidersWithOptions each accept two body classes across
     * four methods. The JSON keys sent depend on whether a SendNotificationToDependentModel or a
     * NotifySummaryToPatient is passed.
     */
    @POST("Notifications/NotifyUsersWithOptions")
    Call<ResponseBody> sendNotificationToDependent(@Body SendNotificationToDependentModel request);

    @POST("Notifications/NotifyUsersWithOptions")
    Call<ResponseBody> sendSummaryNotifyToPatient(@Body NotifySummaryToPatient request);

    @POST("Notifications/NotifyProvidersWithOptions")
    Call<ResponseBody> sendNotificationToProvider(@Body NotifySummaryToPatient request);

    @POST("Notifications/NotifyProvidersWithOptions")
    Call<ResponseBody> notifyProvidersWithOptions(@Body SendNotificationToDependentModel request);

    /**
     * Posts a NotifySummaryToPatient, the same class sendSummaryNotifyToPatient uses, to
     * NotifyWaitingRoomDoctors.
     */
    @POST("Notifications/NotifyWaitingRoomDoctors")
    Call<ResponseBody> notifyWaitingRoomDoctors(@Body NotifySummaryToPatient request);

    /**
     * The three Nexio calls each post their own class. The URL and status calls parse typed
     * replies, while ProcessPayment keeps the reply raw.
     */
    @POST("Nexio/GetiFrameUrl")
    Call<NexioPaymentResponse> getNexioPaymentURL(@Body NexioPaymentRequest mProfile);

    @POST("Nexio/ProcessPayment")
    Call<ResponseBody> nexioPayment(@Body NexioPaymnet mProfile);

    @POST("Nexio/TransactionStatus")
    Call<NexioTransactionResponse> checkNexioPaymentDone(@Body NexioTransacitonStatus mProfile);

    /**
     * Posts a FACPaymentRequest and parses FACPaymentResponse.
     */
    @POST("PaymentService/GetPaymentUrl")
    Call<FACPaymentResponse> getFACPaymentURL(@Body FACPaymentRequest mProfile);

    /**
     * The argument named userID fills CLINICID and userId fills UserID.
     */
    @GET("Promotions/GetPromotions/{CLINICID}/{UserID}")
    Call<PromoCodesModel> getPromoCodes(@Path("CLINICID") String userID, @Path("UserID") String userId);

    /**
     * Three encoded segments, with companyCodes last; a '/' inside companyCodes is sent as %2F.
     */
    @GET("Subscription/Plans/List/{CLINICID}/{UserID}/{companyCodes}")
    Call<SubscriptionsModel> getSubscriptions(@Path("CLINICID") String clinicId, @Path("UserID") String userId, @Path("companyCodes") String companyCodes);

    /**
     * subscriptionCall and unSubscriptionPlan post the same SubscriptionCall class to AddUserPlan
     * and DeleteUserPlan; only the add parses its reply.
     */
    @POST("Subscription/AddUserPlan")
    Call<SubscriptionCallResponse> subscriptionCall(@Body SubscriptionCall mProfile);

    @POST("Subscription/DeleteUserPlan")
    Call<ResponseBody> unSubscriptionPlan(@Body SubscriptionCall mProfile);

    /**
     * The body class here is StartMeeting, the same one the Meetings/Start calls send.
     */
    @POST("Subscription/IncrementUsage")
    Call<ResponseBody> SubscriptionIncrementCall(@Body StartMeeting mProfile);

    /**
     * Request and reply classes are both nested in SubscriptionDiscountModel.
     */
    @POST("Subscription/GetDiscountedFee")
    Call<SubscriptionDiscountModel.SubscriptionDiscountModelResponse> getSubscriptionDiscountFees(@Body SubscriptionDiscountModel.SubscriptionDiscountModelRequest request);

    /**
     * Posts a CallTranslationRequest to system/MakeWsCall and parses CallTranslationResponse.
     */
    @POST("system/MakeWsCall")
    Call<CallTranslationResponse> callVoiceTranslate(@Body CallTranslationRequest translatorRequest);

    /**
     * The token travels in a header named VoyceToken instead of token, and is left out when null.
     */
    @GET("language/list")
    Call<TranslateLangList> getLanguageListForTranslate(@Header("VoyceToken") String token);

    /**
     * Posts a TranslateLangRequest to system/SignToken and parses TranslateLangResponse.
     */
    @POST("system/SignToken")
    Call<TranslateLangResponse> getListLangTranslate(@Body TranslateLangRequest request);

    /**
     * Uses the same VoyceToken header as getLanguageListForTranslate and keeps the reply raw.
     */
    @POST("Request/New")
    Call<ResponseBody> callVoiceTranslator(@Header("VoyceToken") String token, @Body CallTranslatorRequest request);

    /**
     * notifyClinicProvider and notifyProvider post the same NotifyProviderReq class and parse the
     * same AssessDocUpdateSuccess; only the path differs.
     */
    @POST("Notifications/NotifyClinicProviders")
    Call<AssessDocUpdateSuccess> notifyClinicProvider(@Body NotifyProviderReq request);

    @POST("Notifications/NotifyProvider")
    Call<AssessDocUpdateSuccess> notifyProvider(@Body NotifyProviderReq request);

    /**
     * userId fills the only segment, and the reply is parsed into SphereCardInfoModel.
     */
    @GET("PaymentService/GetTransactionStatus/{userId}")
    Call<SphereCardInfoModel> getSphereCardInfo(@Path("userId") String userId);

    /**
     * clinicID and pharmacyID fill two encoded segments in order.
     */
    @GET("StoreProducts/List/{clinicID}/{pharmacyID}")
    Call<StoreProducts> getStoreProducts(@Path("clinicID") String clinicID, @Path("pharmacyID") String pharmacyID);

    /**
     * The int pid is written in decimal as the last segment, and the reply shares
     * ProtocolListResponseModal.Lists with getProtocolDefinition.
     */
    @GET("Pateint/Icd10/ncp/{UserID}/{ClinicID}/{ProtocolID}")
    Call<ProtocolListResponseModal.Lists> getIcd(@Path("UserID") String userId, @Path("ClinicID") String clincId, @Path("ProtocolID") int pid);

    /**
     * Three encoded segments in order clinicID, userID, code; the reply becomes EmployeeCode.
     */
    @GET("Subscription/EmployeeCode/{clinicID}/{userID}/{code}")
    Call<EmployeeCode> getEmployeeCodes(@Path("clinicID") String clinicID, @Path("userID") String userID, @Path("code") String code);

    /**
     * A single productId segment, unlike the three-segment getAllActionList on the same prefix;
     * both parse into ProductDrugDetails.
     */
    @GET("Drugs/ProductInfo/{productId}")
    Call<ProductDrugDetails> getDrugProductDetails(@Path("productId") String productId);

    /**
     * Sends the token header and a ChangeStatusReq and keeps the reply raw.
     */
    @POST("Enrollments/ChangeStatus")
    Call<ResponseBody> doChangeStatus(@Header("token") String token, @Body ChangeStatusReq changeStatusReq);

    /**
     * passportNumber is URL-encoded into the only segment.
     */
    @GET("Mims/ValidateNric/{passportNumber}")
    Call<NricValidationModel> validateNRIC(@Path("passportNumber") String passportNumber);

    /**
     * searchChar and three int counts fill four segments in order. educationMaterial, on the next
     * line, parses into the same ConditionMaterialModel from a POST body instead.
     */
    @GET("Search/Penp/List/{searchChar}/{count1}/{count2}/{count3}")
    Call<ConditionMaterialModel> conditionMaterial(@Path("searchChar") String searchChar, @Path("count1") int count1,
                                                   @Path("count2") int count2, @Path("count3") int count3);
    @POST("MerckContent/Search")
    Call<ConditionMaterialModel> educationMaterial(@Body RequestModel requestModel);

    /**
     * Posts a MedicalCodesRequest and parses MedicalCodesResponse; no token header.
     */
    @POST("MedicalCode/GetCodes")
    Call<MedicalCodesResponse> getCodesFromSearch(@Body MedicalCodesRequest request);

    /**
     * "process-prescription" has no leading slash, so it resolves beneath the base path. The reply
     * class is nested in CustomPrescription, the same class sent as the body.
     */
    @POST("process-prescription")
    Call<CustomPrescription.PrescriptionResponse> addCustomPrescription(@Header("token") String token,@Body CustomPrescription request);


    /**
     * The reply is kept raw, unlike getLastAssessment, which posts a body and parses a typed
     * reply.
     */
    @GET("Assessments/LastAssessment/{username}")
    Call<ResponseBody> lastAssessment(@Path("username") String username);

    /**
     * Posts the same UpdatrPDPAModel class as updateuserPPDA, to a different path, and parses
     * OHMCheckResult.
     */
    @POST("Parkway/OhmMemeberCheck")
    Call<OHMCheckResult> checkOhmMember(@Body UpdatrPDPAModel request);




    /**
     * deleteAppt and submitAppt post the same SubmitApptModel and parse the same
     * OhmApptResponseModel; only the path decides cancel versus submit.
     */
    @POST("Parkway/ApptCancel")
    Call<OhmApptResponseModel> deleteAppt(@Body SubmitApptModel request);

    /**
     * Posts DeleteMeetings, the same body class deleteRecord sends to MedicalRecords/Delete.
     */
    @POST("Meetings/Delete")
    Call<ResponseBody> deleteMeeting(@Body DeleteMeetings request);

    /**
     * The third caller of GGH/GGHPost, sending AssessmentDocupdateAPI and parsing
     * AssessDocUpdateSuccess.
     */
    @POST("GGH/GGHPost")
    Call<AssessDocUpdateSuccess> docupdate(@Body AssessmentDocupdateAPI request);


    @POST("Parkway/SubmitAppt")
    Call<OhmApptResponseModel> submitAppt(@Body SubmitApptModel request);

    /**
     * Posts a GoodRxReqModel and parses GooRxModel; no token header.
     */
    @POST("GoodRx/PriceCompare")
    Call<GooRxModel> getGoodRx(@Body GoodRxReqModel request);


    /**
     * The three TextMessaging calls post their own body classes and keep the replies raw.
     */
    @POST("TextMessaging/deleteConversation")
    Call<ResponseBody> deleteMessageAPI(@Body DeleteConversationAPI deleteConversation);

    @POST("TextMessaging/ClearNewMessageFlag")
    Call<ResponseBody> clearNewMessageFlag(@Body RemoveMessage request);

    @POST("TextMessaging/deleteMessage")
    Call<ResponseBody> deleteMessage(@Body DeleteMessage request);

    /**
     * fileName and description are path segments, so a space is sent as %20 and a '/' as %2F
     * rather than splitting the path. fileType and the long recordDate are written in decimal. The
     * file travels as the single multipart part.
     */
    @Multipart
    @POST("Files/UploadMrToS3WithDate/{USERID}/{fileName}/{description}/{fileType}/{recordDate}")
    Call<UploadImageAPI> uploadMedicalRecord(@Path("USERID") String userId,
                                             @Path("fileName") String fileName,
                                             @Path("description") String description,
                                             @Path("fileType") int fileType,
                                             @Path("recordDate") long date,
                                             @Part MultipartBody.Part file);


    /**
     * USERID goes in the path and the file is the single part, whose name and filename come from
     * the MultipartBody.Part itself.
     */
    @Multipart
    @POST("Files/UploadFile/{USERID}")
    Call<UploadImageAPI> uploadmessagefile(@Path("USERID") String userId, @Part MultipartBody.Part file);

    /**
     * The token header and loginUserId segment are both sent; the reply is parsed into
     * AssignedDevices, the same class getMultiDevicesList returns.
     */
    @GET("Devices/GetAssignedDevices/{loginUserId}")
    Call<AssignedDevices> AssignedDevices(@Header("token") String token,
                                          @Path("loginUserId") String loginUserId);

    /**
     * Posts a DeleteVitalDevice with the token header and keeps the reply raw.
     */
    @POST("Devices/DeleteDevices")
    Call<ResponseBody> deleteVitalDevice(@Header("token") String token, @Body DeleteVitalDevice request);


    /**
     * Uses the same upload path family as uploadMedicalRecord, with fileName and description moved
     * into headers named name and description. Header values are not URL-encoded, and OkHttp
     * throws IllegalArgumentException for a value holding control or non-ASCII characters. A null
     * value drops that header.
     */
    @Multipart
    @POST("Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}")
    Call<UploadImageAPI> uploadMedicalRecordWithHeaders(@Path("USERID") String userId,
                                              @Header("name") String fileName,
                                              @Header("description") String description,
                                              @Path("fileType") int fileType,
                                              @Path("recordDate") long date,
                                              @Part MultipartBody.Part file);

    /**
     * Same segment rules as uploadMedicalRecord, with patientId as the last segment in place of a
     * record date.
     */
    @Multipart
    @POST("Files/UploadMrToS3/{USERID}/{fileName}/{description}/{fileType}/{patientId}")
    Call<UploadImageAPI> sendDocumentToPatinetMedicalRecord(@Path("USERID") String userId,
                                                            @Path("fileName") String fileName,
                                                            @Path("description") String description,
                                                            @Path("fileType") int fileType,
                                                            @Path("patientId") String patientId,
                                                            @Part MultipartBody.Part file);

    /**
     * Posts a Reassign and keeps the reply raw.
     */
    @POST("Meetings/Reassign")
    Call<ResponseBody> reAssign(@Body Reassign reassign);

    /**
     * updatePatientInsurance and updatePatientInsuranceQA post to the same path with the token
     * header; only the body class differs, UpdateInsuranceReq versus UpdatePatientInsurance.
     */
    @POST("Profile/UpdatePatientInsurance")
    Call<ResponseBody> updatePatientInsurance(@Header("token") String token, @Body UpdateInsuranceReq insuranceReq);

    @POST("Profile/UpdatePatientInsurance")
    Call<ResponseBody> updatePatientInsuranceQA(@Header("token") String token, @Body UpdatePatientInsurance insuranceReq);

    /**
     * Overloaded with a CustomEncounterField version on the same path. Java picks by the
     * argument's static type, and a bare null literal would not compile because the call is
     * ambiguous.
     */
    @POST("Profile/UpdateCustomFields")
    Call<ResponseBody> updateCustomFields(@Header("token") String token, @Body UpdateCustomFields request);
    /**
     * The CustomEncounterField overload of updateCustomFields; same path, header and raw reply.
     */
    @POST("Profile/UpdateCustomFields")
    Call<ResponseBody> updateCustomFields(@Header("token") String token, @Body CustomEncounterField request);


    /**
     * Sends the token header and an InsuranceReq and parses PatientInsurance.
     */
    @POST("Profile/GetPatientInsurance")
    Call<PatientInsurance> getPatientInsurance(@Header("token") String token, @Body InsuranceReq insuranceReq);



    /**
     * A POST counterpart of providerList with the same reply class, ReAssignResponse.
     */
    @POST("Clinics/Providers/List")
    Call<ReAssignResponse> reAssignProviderList(@Body ReassignRequest reassignRequest);

    /**
     * Only search varies; "false" is a fixed final segment. The search text is URL-encoded, so a
     * space goes out as %20.
     */
    @GET("Search/ConditionEx/List/{search}/false")
    Call<SearchConditionModel> searchConditions(@Path("search") String search);

    /**
     * addMedication and deleteMedication post different body classes, MedicationAdd and
     * MedicationDeleteModel, and both keep the reply raw.
     */
    @POST("Medications/Add")
    Call<ResponseBody> addMedication(@Body MedicationAdd request);

    @POST("Medications/Delete")
    Call<ResponseBody> deleteMedication(@Body MedicationDeleteModel request);

    /**
     * addTask and taskUpdate both post a DeliveryTask with the token header. Only addTask parses
     * its reply, into AddTaskResponse.
     */
    @POST("Tasks/Add")
    Call<AddTaskResponse> addTask(@Header("token") String token,@Body DeliveryTask request);

    @POST("Tasks/Update")
    Call<ResponseBody> taskUpdate(@Header("token") String token, @Body DeliveryTask request);

    /**
     * Unlike the other Tasks calls, this one sends no token header.
     */
    @POST("Tasks/AddItems")
    Call<ResponseBody> taskAddItems(@Body DeliveryAddItems request);

    /**
     * Sends the token header and a RequestClinicTasks and parses TaskList.
     */
    @POST("Tasks/GetClinicTasks")
    Call<TaskList> getClinicTasks(@Header("token") String token, @Body RequestClinicTasks request);

    /**
     * userID fills the only segment; the reply is parsed into MedicationsModel, a different class
     * from the one medicationlist returns.
     */
    @GET("Medications/{userID}")
    Call<MedicationsModel> getMedications(@Path("userID") String userID);

    /**
     * oemID and username fill two encoded segments in that order.
     */
    @GET("OemData/OemUserData/{oemID}/{username}")
    Call<MedicationListModel> medicationlist(@Path("oemID") String oemID, @Path("username") String username);

    /**
     * addTemplate writes with the token header and a raw reply; getExitingQuest reads back into
     * ExitingTemplateResponse.
     */
    @POST("Labs/AddTemplate")
    Call<ResponseBody> addTemplate(@Header("token") String token,@Body AddTemplateReq request);

    @POST("Labs/GetTemplates")
    Call<ExitingTemplateResponse> getExitingQuest(@Header("token") String token,@Body ExistingTemplateReq request);

    /**
     * postCareProvider and postAddManager send the same AddCareManagerReq with the token header;
     * only the path decides providers versus care managers.
     */
    @POST("Pateint/AddProviders")
    Call<ResponseBody> postCareProvider(@Header("token") String token, @Body AddCareManagerReq managerReq);

    @POST("Pateint/AddCareManagers")
    Call<ResponseBody> postAddManager(@Header("token") String token, @Body AddCareManagerReq managerReq);

    /**
     * Sends the token header with a TruePillRequest and parses TruePillResponse.
     */
    @POST("TruePill/FillRequest")
    Call<TruePillResponse> truePillRequest(@Header("token") String token,
                                            @Body TruePillRequest truePillRequest);


    /**
     * passportNumber is URL-encoded into the only segment, and the reply is parsed into
     * SymptomsloginAPI.
     */
    @GET("User/Passport/GetUserName/{passportNumber}")
    Call<SymptomsloginAPI> getUserNameFromPassportNumber(@Path("passportNumber") String passportNumber);


    /**
     * The token goes in a header named authorization; header names are case-insensitive in HTTP,
     * so this equals Authorization. "scm-qa" has no leading slash and resolves beneath the base
     * path.
     */
    @POST("scm-qa")
    Call<MarkAsCompleteResponse> getDataMarkAsComplete(@Header("authorization") String token,
                                                       @Body IcdRequest request);

    /**
     * saveMultiDevices and deleteMultiDevices send the token header; the delete uses the nested
     * DeleteMultiDeviceRequest class instead of DeviceAssignRequest itself.
     */
    @POST("Devices/AssignDevice")
    Call<ResponseBody> saveMultiDevices(@Header("token") String token,@Body DeviceAssignRequest request);

    @POST("Devices/UnassignDevice")
    Call<ResponseBody> deleteMultiDevices(@Header("token") String token,@Body DeviceAssignRequest.DeleteMultiDeviceRequest request);

    /**
     * addUserAllergies and deleteUserAllergies post the same RUserAllergy class, so only the path
     * separates add from delete.
     */
    @POST("UserAllergies/Add")
    Call<ResponseBody> addUserAllergies(@Body RUserAllergy request);

    @POST("UserAllergies/Delete")
    Call<ResponseBody> deleteUserAllergies(@Body RUserAllergy request);

    /**
     * userID fills the only segment; the reply is parsed into UserAllergiesModel.
     */
    @GET("UserAllergies/List/{userID}")
    Call<UserAllergiesModel> getUserAllergies(@Path("userID") String userId);

    /**
     * The token header plus clinicID segment; the reply is parsed into AssignedDevices.
     */
    @GET("Clinics/DeviceList/{clinicID}")
    Call<AssignedDevices> getMultiDevicesList(@Header("token") String token,@Path("clinicID") String clinicId);

    /**
     * addUserConditions and deleteUserConditions post the same UserConditionList class; only the
     * path separates them.
     */
    @POST("UserConditions/Add")
    Call<ResponseBody> addUserConditions(@Body UserConditionList request);

    @POST("UserConditions/Delete")
    Call<ResponseBody> deleteUserConditions(@Body UserConditionList request);

    /**
     * userID fills the only segment, and the reply is parsed into UserConditionsModel.
     */
    @GET("UserConditions/List/{userID}")
    Call<UserConditionsModel> getUserConditions(@Path("userID") String userId);

    /**
     * getUserGPTStatus lists and addUserGPTStatus adds, both with the token header; only the list
     * call parses its reply.
     */
    @POST("UserStatus/List")
    Call<GPTStatusResponse> getUserGPTStatus(@Header("token") String token,@Body GPTStatusRequest statusRequest);

    @POST("UserStatus/Add")
    Call<ResponseBody> addUserGPTStatus(@Header("token") String token,@Body GPTAddRequest request);

    /**
     * Overloaded with a ThirdPartyEnrollmentRequest version. Both post to system/MakeWrapperWsCall
     * and parse AhaEnrollmentResponse, with Java choosing by argument type.
     */
    @POST("system/MakeWrapperWsCall")
    Call<AhaEnrollmentResponse> getAhaEnrollments(@Header("token") String token,@Body AhaEnrollmentRequest ahaEnrollmentRequest);

    @POST("system/MakeWrapperWsCall")
    Call<AhaEnrollmentResponse> getAhaEnrollments(@Header("token") String token, @Body ThirdPartyEnrollmentRequest thirdPartyEnrollmentRequest);

    /**
     * The third caller of system/MakeWrapperWsCall, with its own request and reply classes.
     */
    @POST("system/MakeWrapperWsCall")
    Call<AhaCarePlansResponse> getAhaCarePlans(@Header("token") String token, @Body AhaCarePlansRequest ahaCarePlansRequest);

    /**
     * The four CarePlan calls all send the token header. The two list calls parse typed replies,
     * while CompleteTask and MarkTaskAsPending keep them raw.
     */
    @POST("CarePlan/GetTaskForDate")
    Call<CarePlanTaskResponse> getCarePlanTask(@Header("token") String token, @Body CarePlanTaskRequest request);

    @POST("CarePlan/GetCompletedTasks")
    Call<CarePlanTaskCompletedResponse> getCarePlanCompletedList(@Header("token") String token, @Body CarePlanTaskCompletedRequest request);

    @POST("CarePlan/CompleteTask")
    Call<ResponseBody> getCarePlanCompleted(@Header("token") String token, @Body CPCompleteRequest request);

    @POST("CarePlan/MarkTaskAsPending")
    Call<ResponseBody> getCarePlanUndo(@Header("token") String token, @Body CPUndoRequest request);

    /**
     * getAhaToken sends only the token header, while the registration variant also puts clinicId
     * in the path and parses a different reply class.
     */
    @GET("system/GetAhaToken")
    Call<AhaTokenResponse> getAhaToken(@Header("token") String token);

    @GET("system/GetAhaTokenForClinic/{clinicId}")
    Call<GetAhaTokenDuringRegistrationResponse> getTokenForAhaDuringRegistration(@Header("token") String token, @Path("clinicId") String clinicId);


    /**
     * With Void as the reply type, Retrofit closes the body and the response carries null. Only
     * the status code and headers reach the caller.
     */
    @POST("Devices/AddToken")
    Call<Void> addToken(@Body AddTokenAPI addTokenAPI);

    /**
     * The Testing calls all send the token header. GetOrderStatus, AvailableTests and
     * GetOrderedTests parse typed replies; the rest keep them raw.
     */
    @POST("Testing/GetOrderStatus")
    Call<OrderStatusResponse> getOrderStatus(@Header("token") String token, @Body OrderStatusRequest request);

    @POST("Testing/AvailableTests")
    Call<LabResultAvailableTests.AvailableTestsResponse> getAvailableTests(@Header("token") String token, @Body LabResultAvailableTests.AvailableTestRequest request);

    @POST("Testing/GetOrderedTests")
    Call<LabOrderTest.OrderTestResponse> getOrderedTests(@Header("token") String token, @Body LabOrderTest.OrderTestRequest request);

    @POST("Testing/CancelOrder")
    Call<ResponseBody> callOrderCancel(@Header("token") String token, @Body LabOrderConfirm.OrderCancelRequest request);

    @POST("Testing/PlaceOrder")
    Call<ResponseBody> getPlaceOrder(@Header("token") String token, @Body LabOrderTest.PlaceOrder placeOrder);

    /**
     * getInitiateOrder and getOrderConfirm post the same OrderConfirmRequest class to
     * InitiateOrder and OrderTest, so only the path tells the server which step is meant.
     */
    @POST("Testing/InitiateOrder")
    Call<ResponseBody> getInitiateOrder(@Header("token") String token, @Body LabOrderConfirm.OrderConfirmRequest request);

    @POST("Testing/OrderTest")
    Call<ResponseBody> getOrderConfirm(@Header("token") String token, @Body LabOrderConfirm.OrderConfirmRequest request);

    /**
     * The Quest calls send the token header; only SearchLabCodes parses its reply, into
     * QuestSearchResponse.
     */
    @POST("Quest/OrderLabFromTemplate")
    Call<ResponseBody> uploadOrderLabFromTemplateApi(@Header("token") String token, @Body OrderLabToTemplateRequest request);

    @POST("Quest/OrderLab")
    Call<ResponseBody> updateQuestOrder(@Header("token") String token, @Body QuestOrderLab request);

    @POST("Quest/SearchLabCodes")
    Call<QuestSearchResponse> getLabCodes(@Header("token") String token, @Body QuestSearchRequest request);

    /**
     * Sends the token header and a LaboratoryResultRequest and parses LaboratoryResultResponse.
     */
    @POST("LabResult/SearchResults")
    Call<LaboratoryResultResponse> getLaboratoryResult(@Header("token") String token, @Body LaboratoryResultRequest request);

    /**
     * Request and reply classes are both nested in Score.
     */
    @POST("Assessment/GetScore")
    Call<Score.Response> getScore(@Header("token") String token, @Body Score.Request request);

    /**
     * Sends the token header and an AddVitalDevice and parses AddVitalDeviceRes.
     */
    @POST("Devices/AddUserDevices")
    Call<AddVitalDeviceRes> addUserDevice(@Header("token") String token, @Body AddVitalDevice request);

    /**
     * deleteVitalData, updateVitalData and addVitalData all post a VitalListModel.VitalsList.
     * Delete keeps the reply raw, while update and add parse VitalDataResponseModel.
     */
    @POST("Vitals/Delete")
    Call<ResponseBody> deleteVitalData(@Body VitalListModel.VitalsList mVitalsList);


    /**
     * Sends the identical GET to getVitalList but keeps the reply as raw JSON instead of mapping
     * it to VitalListModel.
     */
    @GET("Vitals/List/{userId}/{searchId}/{startDate}/{endDate}")
    Call<ResponseBody> getVitalListJSON(@Path("userId") String userId, @Path("searchId") String searchId,
                                            @Path("startDate") String startDate, @Path("endDate") String endDate);

    @POST("Vitals/Update")
    Call<VitalDataResponseModel> updateVitalData(@Body VitalListModel.VitalsList mVitalsList);

    @POST("Vitals/Add")
    Call<VitalDataResponseModel> addVitalData(@Body VitalListModel.VitalsList mVitalsList);

    /**
     * The argument named patientId fills the userID segment.
     */
    @GET("Vitals/List/Top/{userID}")
    Call<VitalLatestListModel> getLatestVitalList(@Path("userID") String patientId);

    /**
     * The body is declared before the header; Retrofit binds by annotation, so the order does not
     * change the request.
     */
    @POST("Vitals/Search")
    Call<VitalListModel> getVitalSearchList(@Body VitalListRequest request, @Header("token") String token);

    /**
     * Sends the token header and a SimpleGetRequest and parses GetCustomFieldsResponse.
     */
    @POST("Profile/GetCustomFields")
    Call<GetCustomFieldsResponse> getCustomFields(@Header("token") String token, @Body SimpleGetRequest request);
    /**
     * A Void reply, so Retrofit discards the body and only the status tells the caller whether the
     * delete went through.
     */
    @POST("Encounters/Delete")
    Call<Void> deleteEncounter(@Body DeleteEncounterModel request);

    /**
     * Sends the token header and a ZoomTokenRequest and parses ZoomTokenResponse.
     */
    @POST("system/ZoomToken")
    Call<ZoomTokenResponse> getZoomToken(@Header("token") String token,@Body ZoomTokenRequest request);


    /**
     * Gson decodes the reply as a String, so the body must be JSON that Gson's String adapter
     * accepts, such as a quoted string.
     */
    @POST("Pateint/AddPatientToExternalGroup")
    Call<String> addPatientToExternalGroup(@Header("token") String token,@Body AddPatientToExternalGroupRequest request);

    /**
     * "getCallStatus" and "generate-token" have no leading slash and resolve beneath the base
     * URL's path like the other relative paths.
     */
    @POST("getCallStatus")
    Call<TwilioAudioResponse> getCallStatus(@Body TwilioAudioCallStatus twilioAudioCallStatus);

    @POST("generate-token")
    Call<TwilioToken> getTwilioToken(@Body TwilioRequest request);


    /**
     * setRaiseEvent and getUpdateSystemUsage both send the token header and keep the reply raw.
     */
    @POST("system/RaiseEvent")
    Call<ResponseBody> setRaiseEvent(@Header("token") String token,@Body RaiseEventRequestModel request);

    @POST("system/Usage")
    Call<ResponseBody> getUpdateSystemUsage(@Header("token") String token, @Body SystemUpdateUsageRequest request);

    /**
     * The trailing '/' is part of the path, so the request goes to .../Audits/ rather than
     * .../Audits.
     */
    @POST("Audits/")
    Call<ResponseBody> getAddAudit(@Body AddAuditRequestModel request);


    /**
     * getAnswerFromGPT and getHealthProfile both send the token header with their own request
     * classes and parse typed replies.
     */
    @POST("ChatJalmeRen/AskOpenEndedQuestion")
    Call<SearchChatGPTResponse> getAnswerFromGPT(@Header("token") String token, @Body SearchChatGPTRequest request);

    @POST("ChatJalmeRen/GetHealthProfile")
    Call<HealthProfileResponse> getHealthProfile(@Header("token") String token, @Body HealthProfileRequest request);


    /**
     * allergyCategory and searchQuery are each URL-encoded, so a space in the search goes out as
     * %20.
     */
    @GET("Allergy/List/{AllergyCategory}/{search}")
    Call<AllergyListCategory> getDrugAllergyList(@Path("AllergyCategory") String allergyCategory,
                                                 @Path("search") String searchQuery);

    /**
     * Only the last segment varies; the five segments before it are fixed text.
     */
    @GET("Drugs/List/1/3/true/false/3/{search}")
    Call<DrugListModel> getDrugListForAllergy(@Path("search") String searchQuery);

    /**
     * doseSpotAddPatient and doseSpotAddProvdider post the same DoseSpotAddUser class and parse
     * the same reply class, and doseSpotGetMedications sends that body class as well.
     */
    @POST("Dosespot/AddPatient")
    Call<DoseSpotAddProviderResponse> doseSpotAddPatient(@Body DoseSpotAddUser user);

    @POST("Dosespot/AddProvider")
    Call<DoseSpotAddProviderResponse> doseSpotAddProvdider(@Body DoseSpotAddUser request);

    @POST("Dosespot/GetMedications")
    Call<DoseSpotMedicationsResponse> doseSpotGetMedications(@Body DoseSpotAddUser request);

    /**
     * The remaining Dosespot calls each post their own request class without a token header.
     */
    @POST("Dosespot/SearchPharmacies")
    Call<DoseSearchPharmaciesResponse> doseSpotSearchPharmacies(@Body DoseSearchPharmaciesRequest request);

    @POST("Dosespot/ePrescribe")
    Call<EPrescribeResponse> doseSpotePrescribe(@Body DoseSpotePrescribeRequest prescription);

    @POST("Dosespot/GetDrugDetails")
    Call<DrugDetailsResponse> getDrugDetails(@Body DrugDetailsRequest request);

    @POST("Dosespot/SearchDrugs")
    Call<DrugSearchResponse> getDrugSearchResult(@Body DrugSearchRequest searchRequest);

    /**
     * Gson needs a JSON array in the reply to build the List.
     */
    @GET("Clinics/PartnerDiscounts/{clinicID}/{userID}")
    Call<List<DiscountPointsModel>> getDiscountPoints(@Path("clinicID") String clinicId , @Path("userID") String userId);

    /**
     * userId travels as a header named userID, not in the path; a null value drops the header.
     */
    @GET("Devices/SmartDevices/List")
    Call<SmartDevicesModel> getSmartDeviceList(@Header("userID") String userId);

    /**
     * updateInsuranceInfo and updateEncounterFeeByAmount both send the token header and keep the
     * reply raw.
     */
    @POST("Encounters/UpdateInsuranceInfo")
    Call<ResponseBody> updateInsuranceInfo(@Header("token") String token ,@Body UpdateInsuranceRequest request);

    @POST("PatientBilling/AddFee")
    Call<ResponseBody> updateEncounterFeeByAmount(@Header("token") String token, @Body UpdateEncounterFeeRequest request);

    /**
     * The reply must be a JSON array for the List of NylasCalenderResponse.
     */
    @POST("Nylas/GetSchedulingPages")
    Call<List<NylasCalenderResponse>> getNylasCalender(@Header("token") String token, @Body NylasCalenderRequest request);

    /**
     * Sends the token header and a CancelNylasCalenderRequest and keeps the reply raw.
     */
    @POST("Nylas/CancelEvent")
    Call<ResponseBody> cancelNylasCalender(@Header("token") String token, @Body CancelNylasCalenderRequest request);

    /*
     * Retrofit.Call to get list of languages
     */
    @GET("system/Languages")
    Call<LanguageModel> getLanguages();

    /*
     * Retrofit.Call to get list of language codes
     */
    @GET("system/LanguageCodes")
    Call<LanguageModel> getLanguagesList();

    /**
     * With JsonObject as the reply type, Gson returns the raw JSON tree. A reply that is not a
     * JSON object, such as an array, fails conversion.
     */
    @GET("String/List/Language/{masterOemID}/{oemID}/{languageID}")
    Call<JsonObject> getLocalizationData(@Path("masterOemID") String masterOemID, @Path("oemID") String oemID,
                                         @Path("languageID") String languageID);

    /**
     * addAssessmentVariables and updateAssessmentVariables post the same AddAssessmentVariables
     * class with the token header; only the path separates add from update.
     */
    @POST("Assessment/AddAssessmentVariables")
    Call<ResponseBody> addAssessmentVariables(@Header("token") String token,@Body AddAssessmentVariables mAddAssessmentVariables);

    @POST("Assessment/UpdateAssessmentVariables")
    Call<ResponseBody> updateAssessmentVariables(@Header("token") String token,@Body AddAssessmentVariables mAddAssessmentVariables);

  @FormUrlEncoded
  @POST("web/api/getwebview")
  Call<ResponseBody> eShop(@Header("Content-Type") String content_type,
                           @Header("Authorization") String authorization,
                           @Field("uid") String uid,
                           @Field("gmd") String gmd,
                           @Field("tk") String tk,
                           @Field("rt") String rt,
                           @Field("wv") String wv,
                           @Field("user_name") String user_name,
                           @Field("user_email") String user_email,
                           @Field("user_address") String user_address,
                           @Field("user_zipcode") String user_zipcode,
                           @Field("user_contact") String user_contact);

    /**
     * eShopCheckLogin and eShopSignature post the same EShopCheckLogin class and parse different
     * reply classes.
     */
    @POST("Mims/EShop")
    Call<EShopCheckLoginResponse> eShopCheckLogin(@Body EShopCheckLogin request);

    @POST("Mims/EShopSignature")
    Call<EShopSignatureResponse> eShopSignature(@Body EShopCheckLogin request);

  /**
   * Posts a SendUserNameRequest to User/SendUsername and keeps the reply raw.
   */
  @POST("User/SendUsername")
  Call<ResponseBody> sendUserName(@Body SendUserNameRequest request);

}
