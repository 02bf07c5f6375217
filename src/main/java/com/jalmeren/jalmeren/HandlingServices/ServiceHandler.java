/*
 * Wraps each server endpoint the app uses in one method that builds an ApiEndpointInterface,
 * enqueues a single Retrofit call and reports the outcome to a DataListener. Nearly every method
 * funnels into enqueue, which separates 2xx responses from other HTTP statuses and from transport
 * failures, then hands the result to deliver so the listener runs on the main thread. errorMessage
 * turns an error response into a single line of text for onFailure. A few methods leave the
 * per-clinic service: some use ApiClient.buildProdApiService(true), and one builds a service for a
 * base URL the caller passes. cancelAppointment is the only method that chains two calls, starting
 * the second only after the first succeeds. Several methods fill the user or clinic id from the
 * Engine singleton at call time instead of taking it as an argument.
 */
package com.jalmeren.jalmeren.HandlingServices;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalmeren.data.model.request.AddCareManagerReq;
import com.jalmeren.data.model.request.AddPatientToExternalGroupRequest;
import com.jalmeren.data.model.request.AddVitalDevice;
import com.jalmeren.data.model.request.DeleteVitalDevice;
import com.jalmeren.data.model.request.GetEncounterIdListRequest;
import com.jalmeren.data.model.request.SimpleGetRequest;
import com.jalmeren.data.model.request.ThirdPartyEnrollmentRequest;
import com.jalmeren.data.model.request.icd.IcdRequest;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.AddProviderFav;
import com.jalmeren.jalmeren.model.AddTokenAPI;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.AssessmentDocupdateAPI;
import com.jalmeren.jalmeren.model.AuthorizeRequest;
import com.jalmeren.jalmeren.model.ChangePassword;
import com.jalmeren.jalmeren.model.ChangeStatusReq;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.ClaimCareBilling;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.CreateCustomerModel;
import com.jalmeren.jalmeren.model.CreateGGHUser;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.DeleteConversationAPI;
import com.jalmeren.jalmeren.model.DeleteMeetings;
import com.jalmeren.jalmeren.model.DeleteMessage;
import com.jalmeren.jalmeren.model.DeleteResponse;
import com.jalmeren.jalmeren.model.DeleteUser;
import com.jalmeren.jalmeren.model.DeliveryAddItems;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Encounterhistory;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FACPaymentRequest;
import com.jalmeren.jalmeren.model.GoodRxReqModel;
import com.jalmeren.jalmeren.model.Icd10Data;
import com.jalmeren.jalmeren.model.InboxMsgs;
import com.jalmeren.jalmeren.model.IncrementPromotionCount;
import com.jalmeren.jalmeren.model.InsuranceReq;
import com.jalmeren.jalmeren.model.JoinMeeting;
import com.jalmeren.jalmeren.model.MeetingCancelFee;
import com.jalmeren.jalmeren.model.NewAssessmentList;
import com.jalmeren.jalmeren.model.NotifyUser;
import com.jalmeren.jalmeren.model.ParkSpecalistModel;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.model.Profile;
import com.jalmeren.jalmeren.model.RatingModel;
import com.jalmeren.jalmeren.model.Reassign;
import com.jalmeren.jalmeren.model.ReassignRequest;
import com.jalmeren.jalmeren.model.RecurringCollectionModel;
import com.jalmeren.jalmeren.model.RemoveMessage;
import com.jalmeren.jalmeren.model.RequestClinicTasks;
import com.jalmeren.jalmeren.model.RequestOnDemandProvider;
import com.jalmeren.jalmeren.model.Requestforemail;
import com.jalmeren.jalmeren.model.SendMessageRequest;
import com.jalmeren.jalmeren.model.SendSmsRequest;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.StopAssessment;
import com.jalmeren.jalmeren.model.SubscriptionCall;
import com.jalmeren.jalmeren.model.SympLoginRequestAPI;
import com.jalmeren.jalmeren.model.TransactionRequest;
import com.jalmeren.jalmeren.model.UpdateGGH;
import com.jalmeren.jalmeren.model.UpdateInsuranceReq;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.model.request.OrderLabToTemplateRequest;
import com.jalmeren.jalmeren.model.request.OrderStatusRequest;
import com.jalmeren.jalmeren.model.request.TwilioAudioCallStatus;
import com.jalmeren.jalmeren.newModel.AddAssessmentVariables;
import com.jalmeren.jalmeren.newModel.ChatGPT.GPTStatusRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.HealthProfileRequest;
import com.jalmeren.jalmeren.newModel.ChatGPT.SearchChatGPTRequest;
import com.jalmeren.jalmeren.newModel.ClinicIdRequest;
import com.jalmeren.jalmeren.newModel.CustomEncounterField;
import com.jalmeren.jalmeren.newModel.DeviceAssignRequest;
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest;
import com.jalmeren.jalmeren.newModel.DrugSearchRequest;
import com.jalmeren.jalmeren.newModel.EligibilityPayerRequest;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderConfirm;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderTest;
import com.jalmeren.jalmeren.newModel.LabResult.LabResultAvailableTests;
import com.jalmeren.jalmeren.newModel.LabResult.LaboratoryResultRequest;
import com.jalmeren.jalmeren.newModel.LastSyncEncounterRequest;
import com.jalmeren.jalmeren.newModel.MedicationDeleteModel;
import com.jalmeren.jalmeren.newModel.NotificationStatus;
import com.jalmeren.jalmeren.newModel.NylasCalenderRequest;
import com.jalmeren.jalmeren.newModel.RaiseEventRequestModel;
import com.jalmeren.jalmeren.newModel.Score;
import com.jalmeren.jalmeren.newModel.SubscriptionDiscountModel;
import com.jalmeren.jalmeren.newModel.SystemUpdateUsageRequest;
import com.jalmeren.jalmeren.newModel.TwilioRequest;
import com.jalmeren.jalmeren.newModel.UpdateCustomFields;
import com.jalmeren.jalmeren.newModel.UpdateEncounterFeeRequest;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListRequest;
import com.jalmeren.jalmeren.newModel.ahaModels.AhaCarePlansRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CPCompleteRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CPUndoRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskCompletedRequest;
import com.jalmeren.jalmeren.newModel.carePlan.CarePlanTaskRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.RequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.providerBlock.Model.NotifySummaryToPatient;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.ProviderSetReqModel;
import com.jalmeren.jalmeren.providerBlock.activities.UpdatePatientInsurance;
import com.jalmeren.jalmeren.retrofit.AddTemplateReq;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.retrofit.DeleteCareGiver;
import com.jalmeren.jalmeren.retrofit.DoseSearchPharmaciesRequest;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.DoseSpotePrescribeRequest;
import com.jalmeren.jalmeren.retrofit.EShopCheckLogin;
import com.jalmeren.jalmeren.retrofit.ExistingTemplateReq;
import com.jalmeren.jalmeren.retrofit.NexioPaymentRequest;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.NexioTransacitonStatus;
import com.jalmeren.jalmeren.retrofit.PrivateNotesAdd;
import com.jalmeren.jalmeren.retrofit.PrivateNotesDelete;
import com.jalmeren.jalmeren.retrofit.ProtocolByNameRequest;
import com.jalmeren.jalmeren.retrofit.ProviderNotesRequest;
import com.jalmeren.jalmeren.retrofit.QuestOrderLab;
import com.jalmeren.jalmeren.retrofit.QuestSearchRequest;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesAdd;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's network façade: one method per server call. Each method builds the Retrofit service
 * for the current clinic (ApiClient.buildService, which reads Engine.baseUrlClinicFull at that
 * moment), enqueues the call and reports the parsed response body to the listener's onSuccess,
 * or the failure text to onFailure. Results are delivered on the main thread.
 *
 * The "token" argument of many methods is sent as the request's token header; callers pass the
 * logged-in user id there.
 */
public class ServiceHandler {

    /**
     * Kept for the handler's whole lifetime and passed to ApiClient.buildService on every request,
     * including the explicit-URL build in sendSummaryNotificationToPatient.
     */
    private final Context context;

    /**
     * Does no network work. Each method builds its own service when it runs, so one handler
     * instance can issue any number of requests, one after another or overlapping.
     */
    public ServiceHandler(Context context) {
        this.context = context;
    }

    /**
     * Runs once per request and nothing is cached in this class, so whatever
     * ApiClient.buildService returns at that moment decides where the request goes.
     */
    private ApiEndpointInterface api() {
        return ApiClient.buildService(context);
    }

    /**
     * Enqueues the call; a 2xx answer goes to onSuccess with the body, anything else to onFailure.
     * Shared with NewServiceHandler.
     */
    static <T> void enqueue(Call<T> call, DataListener listener) {
        // Returns at once. Retrofit runs the request off the caller's thread and later invokes
        // exactly one of the two callbacks below, so each call to enqueue ends in one listener
        // callback.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers statuses 200 to 299. A 204 or an empty body still counts as
                // success, so onSuccess may receive a null body, and listeners must allow for
                // that.
                if (response.isSuccessful()) {
                    T body = response.body();
                    // The body is read before the thread switch, so the lambda only captures a
                    // finished value. The listener gets it as Object, as the onSuccess(Object)
                    // override in cancelAppointment shows, and must cast it to the type the
                    // service method declares.
                    deliver(() -> listener.onSuccess(body));
                } else {
                    // The error text is built here, before deliver, because reading the error body
                    // drains and closes it. The finished string is then the only thing carried to
                    // the listener.
                    String message = errorMessage(response);
                    deliver(() -> listener.onFailure(message));
                }
            }

            // Transport-level problems arrive here rather than in onResponse: no connection, a
            // timeout, a cancelled call, or a body the converter failed to parse. None of them has
            // an HTTP status to report.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Some throwables carry no message. toString falls back to at least the class
                // name, so onFailure never receives a null string from this path.
                String message = t.getMessage() != null ? t.getMessage() : t.toString();
                // The same main-thread handoff as the HTTP-error branch, so a listener cannot tell
                // from the thread whether the failure came from the server or the network.
                deliver(() -> listener.onFailure(message));
            }
        });
    }

    /**
     * Runs the result inline when already on the main thread, so the listener fires without
     * waiting for the next loop turn. From any other thread it posts to the main looper, so UI
     * code inside listeners can touch views directly.
     */
    private static void deliver(Runnable result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            // A fresh Handler bound to the main looper is enough to post a single Runnable. No
            // handler is stored, so nothing here needs cleanup.
            new Handler(Looper.getMainLooper()).post(result);
        }
    }

    /**
     * The "message" of a JSON error body, else the body text (unless it is an HTML page), else
     * the HTTP status line.
     */
    private static String errorMessage(Response<?> response) {
        // Starts empty so that a missing or unreadable error body falls through both checks below
        // and ends at the status-line fallback.
        String text = "";
        try {
            // string() consumes the body and closes it, so this is the single read of the error
            // body in this class. An IOException while reading leaves text empty instead of
            // aborting the callback.
            if (response.errorBody() != null) {
                text = response.errorBody().string().trim();
            }
        } catch (IOException ignored) {
        }
        // Only text that opens like a JSON object is parsed. Arrays and plain strings skip
        // straight to the raw-text branch. For example, {"message":"Invalid user"} yields Invalid
        // user.
        if (text.startsWith("{")) {
            try {
                // optString returns an empty string when the key is absent, which the next check
                // treats as no usable message.
                String message = new JSONObject(text).optString("message");
                // A JSON body without a usable message, such as {"error":"expired"}, is not lost.
                // It fails this check and the whole body text is returned by the raw-text branch
                // below.
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (JSONException ignored) {
            }
        }
        // Text starting with '<' is taken as an HTML page, such as a gateway error page, and
        // skipped, so markup never reaches the user. Any other non-empty text is returned as is.
        if (!text.isEmpty() && !text.startsWith("<")) {
            return text;
        }
        // Last resort is the HTTP reason phrase. When the server sent none, as happens with
        // HTTP/2, which has no reason phrase, the result is a text such as HTTP 502 built from the
        // status code.
        return TextUtils.isEmpty(response.message()) ? "HTTP " + response.code() : response.message();
    }

    // ---- Profile ----

    public void getProfileDetails(String userId, DataListener listener) {
        // Takes the user id only as a path or query value. Which one depends on the service
        // declaration; nothing is added here.
        enqueue(api().getUserProfile(userId), listener);
    }

    public void getUserProfileForProvider(String clinicId, String userId, String userName, DataListener listener) {
        // The three identifiers are passed through in the same order the service method takes
        // them.
        enqueue(api().getuserprofileForProvider(clinicId, userId, userName), listener);
    }

    public void updateUserProfile(UserProfileNew profile, DataListener listener) {
        // This and the next two methods all send a UserProfileNew, each to a different service
        // method. Which one the caller picks decides the endpoint and the response type onSuccess
        // receives.
        enqueue(api().updateUserProfile(profile), listener);
    }

    public void getNewlyUpdateUserProfile(UserProfileNew profile, DataListener listener) {
        // Same body type as updateUserProfile, but it goes to newResponseForProfile, so the
        // wrapper name does not match the service method's name.
        enqueue(api().newResponseForProfile(profile), listener);
    }

    public void getNewlyUpdateUserProfileNew(UserProfileNew profile, DataListener listener) {
        enqueue(api().newupdateuserprofile(profile), listener);
    }

    public void profileUpdate(Profile profile, DataListener listener) {
        // Takes the older Profile model rather than UserProfileNew and calls its own service
        // method.
        enqueue(api().profileUpdate(profile), listener);
    }

    public void getCustomFields(String token, SimpleGetRequest request, DataListener listener) {
        // The request is a SimpleGetRequest body, so this read is sent with a body rather than
        // only query values.
        enqueue(api().getCustomFields(token, request), listener);
    }

    public void updateCustomFields(String token, UpdateCustomFields request, DataListener listener) {
        // Java picks between this overload and the next at compile time from the request type:
        // UpdateCustomFields lands here, and CustomEncounterField in the one below. Both call the
        // service's overloaded updateCustomFields.
        enqueue(api().updateCustomFields(token, request), listener);
    }

    public void updateCustomFields(String token, CustomEncounterField request, DataListener listener) {
        enqueue(api().updateCustomFields(token, request), listener);
    }

    public void getPatientInsurance(InsuranceReq request, DataListener listener) {
        // The first argument is not taken from the caller but from Engine's user_iD at the moment
        // of the call, so it reflects whoever is logged in when the request starts.
        enqueue(api().getPatientInsurance(Engine.getInstance().user_iD, request), listener);
    }

    public void updateInsuranceReq(UpdateInsuranceReq request, DataListener listener) {
        // Like getPatientInsurance, it reads the id from Engine, so the caller passes only the
        // request. The service method is named updatePatientInsurance although this wrapper is
        // updateInsuranceReq.
        enqueue(api().updatePatientInsurance(Engine.getInstance().user_iD, request), listener);
    }

    public void updateInsuranceInfoQA(String token, UpdatePatientInsurance request, DataListener listener) {
        // The body type is the imported UpdatePatientInsurance class, while the next method sends
        // UpdateInsuranceRequest to a different service method. The caller's choice of method
        // decides which update runs.
        enqueue(api().updatePatientInsuranceQA(token, request), listener);
    }

    public void updateInsuranceInfo(String token, UpdateInsuranceRequest request, DataListener listener) {
        enqueue(api().updateInsuranceInfo(token, request), listener);
    }

    public void checkEligibility(EligibilityPayerRequest request, DataListener listener) {
        enqueue(api().checkEligibility(request), listener);
    }

    // ---- Account ----

    public void createuserid(EmailSignUp signUp, DataListener listener) {
        // Sends the EmailSignUp model as is. The next method reuses the same model for its own
        // request.
        enqueue(api().createuserid(signUp), listener);
    }

    public void resestpssw(EmailSignUp request, DataListener listener) {
        enqueue(api().resestpssw(request), listener);
    }

    public void changePassword(ChangePassword request, DataListener listener) {
        enqueue(api().changePassword(request), listener);
    }

    public void logout(SignOutAPI request, DataListener listener) {
        // Named logout here but calls the service's signOut. Search by either name when tracing a
        // sign-out.
        enqueue(api().signOut(request), listener);
    }

    public void deleteUser(String token, DeleteUser request, DataListener listener) {
        enqueue(api().deleteUser(token, request), listener);
    }

    public void addToken(AddTokenAPI request, DataListener listener) {
        // Sends an AddTokenAPI model. Whatever token it holds is set by the caller; this method
        // adds nothing to the request.
        enqueue(api().addToken(request), listener);
    }

    public void sendemail(Requestforemail request, DataListener listener) {
        enqueue(api().sendemail(request), listener);
    }

    public void sendSMS(SendSmsRequest request, DataListener listener) {
        enqueue(api().sendSMS(request), listener);
    }

    public void getVersionCheck(String oemId, String platform, DataListener listener) {
        // Both values are passed through unchanged; the comparison with the installed app version,
        // if any, happens in the listener.
        enqueue(api().getversion(oemId, platform), listener);
    }

    public void getUpdateSystemUsage(String userId, DataListener listener) {
        // Builds the body here so callers pass only the id. The same userId goes both as the
        // service's first argument and inside the body.
        SystemUpdateUsageRequest request = new SystemUpdateUsageRequest();
        request.setUserID(userId);
        enqueue(api().getUpdateSystemUsage(userId, request), listener);
    }

    public void setRaiseEvent(String token, RaiseEventRequestModel request, DataListener listener) {
        enqueue(api().setRaiseEvent(token, request), listener);
    }

    public void getLoginDevice(LoginDevicesModel request, DataListener listener) {
        // getLoginDevice and getNotifyCallUser both send a LoginDevicesModel, to getDevice and
        // getNotifyCallUser respectively.
        enqueue(api().getDevice(request), listener);
    }

    public void getNotifyCallUser(LoginDevicesModel request, DataListener listener) {
        enqueue(api().getNotifyCallUser(request), listener);
    }

    public void validateNRIC(String passportNumber, DataListener listener) {
        // The passport number is handed over unchanged. The validation result comes back as the
        // response body or as an error message.
        enqueue(api().validateNRIC(passportNumber), listener);
    }

    // ---- Clinic ----

    public void getClinicTasks(String token, RequestClinicTasks request, DataListener listener) {
        enqueue(api().getClinicTasks(token, request), listener);
    }

    public void taskUpdate(String token, DeliveryTask task, DataListener listener) {
        // The same token-first argument order as getClinicTasks. The DeliveryTask object is sent
        // as the whole body.
        enqueue(api().taskUpdate(token, task), listener);
    }

    public void getClinicDetails(String clinicId, String userId, DataListener listener) {
        // Named getClinicDetails but calls the service's getClinic, with clinic id first and user
        // id second, as received.
        enqueue(api().getClinic(clinicId, userId), listener);
    }

    public void getClinicShort(String clinicId, DataListener listener) {
        enqueue(api().getClinicShort(clinicId), listener);
    }

    public void cliniclist(String oemId, DataListener listener) {
        enqueue(api().cliniclist(oemId), listener);
    }

    public void addPatientToClinic(AddpatientToClinic request, DataListener listener) {
        // The wrapper name is in camel case while the service method is all lower case
        // (addpatienttoclinic).
        enqueue(api().addpatienttoclinic(request), listener);
    }

    public void addPatientToExternalGroup(String token, AddPatientToExternalGroupRequest request, DataListener listener) {
        enqueue(api().addPatientToExternalGroup(token, request), listener);
    }

    public void getForms(String clinicId, String token, DataListener listener) {
        // Arguments go through in the order received, clinic id then token.
        enqueue(api().getForm(clinicId, token), listener);
    }

    public void getProviderList(String clinicId, DataListener listener) {
        enqueue(api().providerList(clinicId), listener);
    }

    public void reAssignProviderList(ReassignRequest request, DataListener listener) {
        // Sends a ReassignRequest to reAssignProviderList. The reAssign method further down sends
        // a different model, Reassign, to the service's reAssign.
        enqueue(api().reAssignProviderList(request), listener);
    }

    public void getPatientId(String loginUserId, String clinicId, String patientId, DataListener listener) {
        // Three string ids passed in the order given; none is checked for null or empty before
        // sending.
        enqueue(api().getPatientId(loginUserId, clinicId, patientId), listener);
    }

    public void getEmployeeCodes(String clinicId, String userId, String code, DataListener listener) {
        enqueue(api().getEmployeeCodes(clinicId, userId, code), listener);
    }

    public void getDiscountPointsList(String clinicId, String userId, DataListener listener) {
        enqueue(api().getDiscountPoints(clinicId, userId), listener);
    }

    public void uploadClaimCareBillingReport(String token, ClaimCareBilling request, DataListener listener) {
        enqueue(api().uploadClaimCareBillingReport(token, request), listener);
    }

    // ---- Protocols and assessments ----

    public void getProtocol(String userId, String token, DataListener listener) {
        enqueue(api().getProtocol(userId, token), listener);
    }

    public void getProviderProtocol(String userId, String token, DataListener listener) {
        enqueue(api().getProviderProtocol(userId, token), listener);
    }

    public void getProtocolDefinition(String userId, String clinicId, int protocolId, DataListener listener) {
        enqueue(api().getProtocolDefinition(userId, clinicId, protocolId), listener);
    }

    public void getProtocols(String token, ProtocolByNameRequest request, DataListener listener) {
        // Named getProtocols but calls getProtocolByName. The name to look up travels inside the
        // ProtocolByNameRequest body.
        enqueue(api().getProtocolByName(token, request), listener);
    }

    public void getassessmentlist(NewAssessmentList request, DataListener listener) {
        enqueue(api().getassessmentlist(request), listener);
    }

    public void startassessment(StartAssessmentModel request, DataListener listener) {
        // startassessment and nextAssessment share one StartAssessmentModel body; only the service
        // method called differs between them.
        enqueue(api().startassessment(request), listener);
    }

    public void nextAssessment(StartAssessmentModel request, DataListener listener) {
        enqueue(api().nextAssessment(request), listener);
    }

    public void stopassessment(StopAssessment request, DataListener listener) {
        enqueue(api().stopassessment(request), listener);
    }

    public void deleteResponse(DeleteResponse request, DataListener listener) {
        // Sends a DeleteResponse body to deleteResponse. Any effect on an assessment already in
        // progress depends on the server.
        enqueue(api().deleteResponse(request), listener);
    }

    public void docupdate(AssessmentDocupdateAPI request, DataListener listener) {
        enqueue(api().docupdate(request), listener);
    }

    public void getCallAPiFromProfile(SympLoginRequestAPI request, DataListener listener) {
        // The wrapper name mentions a profile, but the call goes to the service's method named
        // call, with a SympLoginRequestAPI body.
        enqueue(api().call(request), listener);
    }

    public void getCreateGGH(CreateGGHUser request, DataListener listener) {
        enqueue(api().createGGH(request), listener);
    }

    public void updateUsers(UpdateGGH request, String token, DataListener listener) {
        // This wrapper takes (request, token), but the service takes (token, request), and the
        // swap happens here. Keep it in mind when adding similar methods.
        enqueue(api().updateGGH(token, request), listener);
    }

    public void addAssessmentVariables(String token, AddAssessmentVariables request, DataListener listener) {
        // Add and update both take an AddAssessmentVariables body; only the service method
        // differs.
        enqueue(api().addAssessmentVariables(token, request), listener);
    }

    public void updateAssessmentVariables(String token, AddAssessmentVariables request, DataListener listener) {
        enqueue(api().updateAssessmentVariables(token, request), listener);
    }

    public void getScore(String token, Score.Request request, DataListener listener) {
        // Score.Request is a nested type of Score, and the body is sent with the token first.
        enqueue(api().getScore(token, request), listener);
    }

    // ---- Encounters ----

    public void addEncounter(EncounterCreateApi request, DataListener listener) {
        // Named addEncounter but calls the service's encounter. The next method sends the same
        // EncounterCreateApi type to encounterupdate.
        enqueue(api().encounter(request), listener);
    }

    public void encounterupdate(EncounterCreateApi request, DataListener listener) {
        enqueue(api().encounterupdate(request), listener);
    }

    public void encounterUpdateForProvider(Encounters.EncounterList encounter, DataListener listener) {
        // Sends one Encounters.EncounterList entry as the body. The next method sends an
        // Encounters.EncounterSummaryList in the same way.
        enqueue(api().encounterUpdateForProvider(encounter), listener);
    }

    public void encounterUpdateSummary(Encounters.EncounterSummaryList summary, DataListener listener) {
        enqueue(api().encounterUpdateSummary(summary), listener);
    }

    public void getEncounter(String userId, String encounterId, DataListener listener) {
        enqueue(api().getencounter(userId, encounterId), listener);
    }

    public void getEncounterForProvider(String userId, String encounterId, DataListener listener) {
        enqueue(api().getEncounterForProvider(userId, encounterId), listener);
    }

    public void getEncounterList(EncounterCreateApi request, DataListener listener) {
        // Overloaded by request type: an EncounterCreateApi comes here, and a ProviderSetReqModel
        // goes to the next overload. Both reach the service's getEncounterList overloads.
        enqueue(api().getEncounterList(request), listener);
    }

    public void getEncounterList(ProviderSetReqModel request, DataListener listener) {
        enqueue(api().getEncounterList(request), listener);
    }

    public void getEncounterHistoryList(Encounterhistory request, DataListener listener) {
        enqueue(api().getEncounterHistoryList(request), listener);
    }

    public void getEncounterIdList(GetEncounterIdListRequest request, DataListener listener) {
        enqueue(api().getEncounterIdList(request), listener);
    }

    public void getLastSyncEncounter(String token, LastSyncEncounterRequest request, DataListener listener) {
        enqueue(api().getLastSyncEncounter(token, request), listener);
    }

    public void getStartFromNewProviderDetails(ProviderSetReqModel request, DataListener listener) {
        // Named getStartFromNewProviderDetails but calls the service's getProviderSets with a
        // ProviderSetReqModel.
        enqueue(api().getProviderSets(request), listener);
    }

    public void updateRating(RatingModel request, DataListener listener) {
        enqueue(api().updateRating(request), listener);
    }

    public void addAuditAfterEncounter(AddAuditRequestModel request, DataListener listener) {
        // Named addAuditAfterEncounter but calls the service's getAddAudit, which sends the audit
        // model as the body.
        enqueue(api().getAddAudit(request), listener);
    }

    public void doChangeStatus(String token, ChangeStatusReq request, DataListener listener) {
        enqueue(api().doChangeStatus(token, request), listener);
    }

    public void getProviderNotesNew(String token, ProviderNotesRequest request, DataListener listener) {
        // Reads notes through getProviderNotes. Writing a note goes through addProviderNote below,
        // which calls subjectiveNotesAdd.
        enqueue(api().getProviderNotes(token, request), listener);
    }

    public void addProviderNote(SubjectiveNotesAdd request, DataListener listener) {
        enqueue(api().subjectiveNotesAdd(request), listener);
    }

    public void privateNotesAdd(PrivateNotesAdd request, DataListener listener) {
        // Add and update both send a PrivateNotesAdd body. Delete sends a PrivateNotesDelete.
        enqueue(api().privateNotesAdd(request), listener);
    }

    public void privateNotesUpdate(PrivateNotesAdd request, DataListener listener) {
        enqueue(api().privateNotesUpdate(request), listener);
    }

    public void privateNotesDelete(PrivateNotesDelete request, DataListener listener) {
        enqueue(api().privateNotesDelete(request), listener);
    }

    public void getSubjectiveNotes(String userId, String patientId, DataListener listener) {
        enqueue(api().getSubjectiveNotes(userId, patientId), listener);
    }

    public void getIcd10Data(String userId, String token, DataListener listener) {
        // getIcd10Data passes (userId, token) in that order, while setIcd10Data below passes the
        // token first.
        enqueue(api().getIcd10Data(userId, token), listener);
    }

    public void setIcd10Data(String token, Icd10Data request, DataListener listener) {
        enqueue(api().setIcd10Data(token, request), listener);
    }

    /** authorization is the full Authorization header value ("Basic ..."). */
    public void getICDDataForms(String authorization, IcdRequest request, DataListener listener) {
        // Goes through ApiClient.buildProdApiService(true) instead of api(), passes the header
        // value through unchanged, and calls the service method getDataMarkAsComplete.
        enqueue(ApiClient.buildProdApiService(true).getDataMarkAsComplete(authorization, request), listener);
    }

    public void updateEncounterFeeByAmount(String token, UpdateEncounterFeeRequest request, DataListener listener) {
        // The fee change is described entirely by the UpdateEncounterFeeRequest body; nothing here
        // computes an amount.
        enqueue(api().updateEncounterFeeByAmount(token, request), listener);
    }

    public void requestOnDemandProvider(String token, RequestOnDemandProvider request, DataListener listener) {
        // This method and the next three send one RequestOnDemandProvider type. Only the service
        // method chosen tells the server which step of the on-demand consult it is: request,
        // start, complete or cancel.
        enqueue(api().requestOnDemandProvider(token, request), listener);
    }

    public void onDemandProviderStartConsult(String token, RequestOnDemandProvider request, DataListener listener) {
        enqueue(api().onDemandProviderStartConsult(token, request), listener);
    }

    public void onDemandProviderCompleteConsult(String token, RequestOnDemandProvider request, DataListener listener) {
        enqueue(api().onDemandProviderCompleteConsult(token, request), listener);
    }

    public void onDemandProviderCancelConsult(String token, RequestOnDemandProvider request, DataListener listener) {
        enqueue(api().onDemandProviderCancelConsult(token, request), listener);
    }

    public void reAssign(Reassign request, DataListener listener) {
        // Sends the Reassign model to the service's reAssign, a separate call from
        // reAssignProviderList above.
        enqueue(api().reAssign(request), listener);
    }

    /**
     * Rescheduling: cancels the encounter's previous meeting (Meetings/Delete, as MeetingsActivity
     * cancels one), then moves the encounter onto the meeting just created (newMeetingId), sending
     * it with the provider fields the caller updated. The only caller passes its activity and
     * reschedule = true; neither changes the requests.
     */
    public void cancelAppointment(Activity activity, int newMeetingId, EncounterMeetingList.EncounterList encounter,
                                  boolean reschedule, DataListener listener) {
        // The delete targets the meeting id the encounter holds now, read before onSuccess
        // overwrites it. Swapping the order would delete the new meeting instead of the old one.
        DeleteMeetings previous = new DeleteMeetings();
        // getMeetingID is numeric and DeleteMeetings takes a string, so meeting 4512 is sent as
        // "4512".
        previous.setMeetingID(String.valueOf(encounter.getMeetingID()));
        // The deleting user comes from Engine, not from a parameter, so it is whoever is logged in
        // when the call starts.
        previous.setUserID(Engine.getInstance().user_iD);
        // An inner listener sits between the two calls, so the caller's listener hears exactly
        // once: with the reschedule result, or with the delete failure.
        enqueue(api().deleteMeeting(previous), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // The caller's encounter object is changed in place, so once the delete succeeds
                // it already carries newMeetingId, even before the reschedule answer arrives.
                encounter.setMeetingID(newMeetingId);
                // Runs from the main thread through deliver, which is fine because enqueue returns
                // at once. Its success or failure goes straight to the caller's listener, after
                // the old meeting has already been deleted.
                enqueue(api().rescheduleEncounter(encounter), listener);
            }

            @Override
            public void onFailure(String message) {
                // A failed delete ends the chain. No reschedule is sent, and the encounter keeps
                // its old meeting id.
                listener.onFailure(message);
            }
        });
    }

    // ---- Meetings and calls ----

    public void createMeeting(CreateMeeting request, DataListener listener) {
        enqueue(api().createMeeting(request), listener);
    }

    public void startMeeting(StartMeeting request, DataListener listener) {
        // startMeeting and startMeetingRespond both send a StartMeeting body, to startMeeting and
        // startMeetingWithRespond respectively.
        enqueue(api().startMeeting(request), listener);
    }

    public void startMeetingRespond(StartMeeting request, DataListener listener) {
        enqueue(api().startMeetingWithRespond(request), listener);
    }

    public void addUserToMeeting(JoinMeeting request, DataListener listener) {
        // Named addUserToMeeting but calls addUserToMeet with a JoinMeeting body.
        enqueue(api().addUserToMeet(request), listener);
    }

    public void callVideoUser(CreateVideoCall request, DataListener listener) {
        enqueue(api().callVideoUser(request), listener);
    }

    public void SubscriptionIncrementCall(StartMeeting request, DataListener listener) {
        // Sends a StartMeeting body to the service method of the same name, capital S included.
        enqueue(api().SubscriptionIncrementCall(request), listener);
    }

    public void getGroupMeetingList(String token, GroupMeeting.Request request, DataListener listener) {
        // Listing and adding both take nested types of GroupMeeting: Request here and
        // AddParticipantRequest in the next method.
        enqueue(api().getGroupMeetingList(token, request), listener);
    }

    public void addGroupMeeting(String token, GroupMeeting.AddParticipantRequest request, DataListener listener) {
        enqueue(api().addGroupMeeting(token, request), listener);
    }

    public void getNylasCalender(String token, NylasCalenderRequest request, DataListener listener) {
        enqueue(api().getNylasCalender(token, request), listener);
    }

    public void getTwilioToken(TwilioRequest request, DataListener listener) {
        // Like getICDDataForms, this uses ApiClient.buildProdApiService(true) instead of the
        // per-clinic api().
        enqueue(ApiClient.buildProdApiService(true).getTwilioToken(request), listener);
    }

    public void getTwilioAudioCallStatus(String sid, DataListener listener) {
        // The caller passes only the sid string. It is wrapped in the request model here and sent
        // through the same buildProdApiService(true) service.
        enqueue(ApiClient.buildProdApiService(true).getCallStatus(new TwilioAudioCallStatus(sid)), listener);
    }

    // ---- Messaging ----

    public void getConversationList(String userId, DataListener listener) {
        enqueue(api().conversationList(userId), listener);
    }

    public void createconversation(CreateConcersationRequestAPI request, DataListener listener) {
        // The wrapper's lower-case name differs from the service's createConversation. The body
        // type name is spelled CreateConcersationRequestAPI.
        enqueue(api().createConversation(request), listener);
    }

    /** The newest count messages of the conversation (message id 0, direction 0). */
    public void chatmessageAPI(String userId, String conversationId, String count, DataListener listener) {
        // Only count comes from the caller, as a string, and it is passed through without parsing
        // or range checks.
        enqueue(api().chatmessageAPI(userId, conversationId, "0", "0", count), listener);
    }

    public void sendMessage(SendMessageRequest request, DataListener listener) {
        enqueue(api().sendMessage(request), listener);
    }

    public void deleteMessage(DeleteMessage request, DataListener listener) {
        // deleteMessage sends a DeleteMessage body, while deleteMessageAPI below sends a
        // DeleteConversationAPI body to a different service method.
        enqueue(api().deleteMessage(request), listener);
    }

    public void deleteMessageAPI(DeleteConversationAPI request, DataListener listener) {
        enqueue(api().deleteMessageAPI(request), listener);
    }

    public void clearNewMessageFlag(RemoveMessage request, DataListener listener) {
        // Sends a RemoveMessage body to clearNewMessageFlag, so the wrapper name and the body type
        // name differ.
        enqueue(api().clearNewMessageFlag(request), listener);
    }

    // ---- Notifications ----

    /** The user's inbox from its first message, up to 100 messages, all kinds. */
    public void getNotificationHome(String userId, DataListener listener) {
        // The three fixed numbers are written into this call, so every caller receives the same
        // page of the inbox.
        enqueue(api().getInbox(userId, 0, 100, 0), listener);
    }

    public void deleteNotification(InboxMsgs.DeleteNotificationModel request, DataListener listener) {
        // The body is the nested InboxMsgs.DeleteNotificationModel.
        enqueue(api().deleteNotification(request), listener);
    }

    public void setNotificationStatus(String token, NotificationStatus request, DataListener listener) {
        enqueue(api().setNotificationStatus(token, request), listener);
    }

    public void userHasNewNotification(String token, DataListener listener) {
        // Takes only the token, so the server decides from that header alone whether a new
        // notification exists.
        enqueue(api().userHasNewNotification(token), listener);
    }

    public void notifyUser(NotifyUser request, DataListener listener) {
        enqueue(api().notifyUser(request), listener);
    }

    public void notifyToGetToken(NotifyToGetTokenRequestModel request, DataListener listener) {
        enqueue(api().notifyToGetToken(request), listener);
    }

    /** Sent to the patient's own server (baseUrl from the encounter's patientBaseUrl). */
    public void sendSummaryNotificationToPatient(NotifySummaryToPatient request, String baseUrl, DataListener listener) {
        // Only this method builds a service from a base URL passed by the caller instead of the
        // current clinic's, so the summary reaches the patient's server regardless of which clinic
        // is active.
        enqueue(ApiClient.buildService(context, baseUrl).sendSummaryNotifyToPatient(request), listener);
    }

    /** Downloads a document (the SOAP note PDF) by its URL, absolute or relative to the clinic. */
    public void getPdfHome(String url, DataListener listener) {
        // Although the service method is named downloadFileWithDynamicUrlSync, the download is
        // enqueued asynchronously like every other call here, and the result arrives in onSuccess.
        enqueue(api().downloadFileWithDynamicUrlSync(url), listener);
    }

    // ---- Dependants and care team ----

    public void addDependUser(AddDependant request, DataListener listener) {
        // Named addDependUser but calls addExistingDependant. deleteDependant below sends the same
        // AddDependant body type.
        enqueue(api().addExistingDependant(request), listener);
    }

    public void deleteDependant(AddDependant request, DataListener listener) {
        enqueue(api().deleteDependant(request), listener);
    }

    public void deleteCareGiver(DeleteCareGiver request, DataListener listener) {
        enqueue(api().deleteCareGiver(request), listener);
    }

    public void getUserList(String userId, DataListener listener) {
        // Named getUserList but calls the service's getdependent with the user id.
        enqueue(api().getdependent(userId), listener);
    }

    public void getCareTeam(String userId, String userName, DataListener listener) {
        enqueue(api().getCareTeam(userId, userName), listener);
    }

    public void getAuthorizeDependent(AuthorizeRequest request, DataListener listener) {
        enqueue(api().authorize(request), listener);
    }

    public void getCareManagerList(String token, String userName, DataListener listener) {
        // The token goes first and the user name second; getDependentProviderList below follows
        // the same order.
        enqueue(api().getCareManager(token, userName), listener);
    }

    public void getDependentProviderList(String token, String userName, DataListener listener) {
        enqueue(api().getDependentProviderList(token, userName), listener);
    }

    public void postAddCareManager(String token, AddCareManagerReq request, DataListener listener) {
        // postAddCareManager and postAddProvider both send an AddCareManagerReq body, to
        // postAddManager and postCareProvider respectively.
        enqueue(api().postAddManager(token, request), listener);
    }

    public void postAddProvider(String token, AddCareManagerReq request, DataListener listener) {
        enqueue(api().postCareProvider(token, request), listener);
    }

    // ---- Providers ----

    public void getProvider(String id, DataListener listener) {
        enqueue(api().getProvider(id), listener);
    }

    public void getProviderDetails(String providerUserName, String clinicId, DataListener listener) {
        // The arguments are swapped on the way: this method takes (providerUserName, clinicId),
        // and the service takes (clinicId, providerUserName).
        enqueue(api().getProviderDetails(clinicId, providerUserName), listener);
    }

    public void getProviderServiceType(String npi, DataListener listener) {
        enqueue(api().getProviderServiceType(npi), listener);
    }

    public void getspecalitylist(ParkSpecalistModel request, DataListener listener) {
        // The wrapper spells it getspecalitylist, and the service method is getSpecalityList with
        // a ParkSpecalistModel body.
        enqueue(api().getSpecalityList(request), listener);
    }

    public void getspecality(String networkId, DataListener listener) {
        enqueue(api().getspecality(networkId), listener);
    }

    public void addProvider(AddProviderFav request, DataListener listener) {
        // Named addProvider but calls addprovidertofav with an AddProviderFav body.
        enqueue(api().addprovidertofav(request), listener);
    }

    public void getRecurringCollection(RecurringCollectionModel request, DataListener listener) {
        enqueue(api().getrecurringcollection(request), listener);
    }

    // ---- Payments, promotions and subscriptions ----

    public void paymentconfirm(PaymentAPI request, DataListener listener) {
        enqueue(api().paymentconfirm(request), listener);
    }

    public void chargePatient(ChargePatient request, DataListener listener) {
        // chargePatient sends a ChargePatient body. createcustomer below sends a
        // CreateCustomerModel. Each goes to its own service method.
        enqueue(api().chargePatient(request), listener);
    }

    public void createcustomer(CreateCustomerModel request, DataListener listener) {
        enqueue(api().createcustomer(request), listener);
    }

    public void getValidateCreditCard(MeetingCancelFee request, DataListener listener) {
        // Named getValidateCreditCard, but it calls the service's chargecustomer with a
        // MeetingCancelFee body.
        enqueue(api().chargecustomer(request), listener);
    }

    public void getNexioPaymentURL(NexioPaymentRequest request, DataListener listener) {
        enqueue(api().getNexioPaymentURL(request), listener);
    }

    public void nexioDirectPayment(NexioPaymnet request, DataListener listener) {
        // Named nexioDirectPayment but calls the service's nexioPayment with a NexioPaymnet body.
        enqueue(api().nexioPayment(request), listener);
    }

    public void checkNexioPaymentDone(NexioTransacitonStatus request, DataListener listener) {
        // Each call makes one status check; repeating it until a result arrives is left to the
        // caller.
        enqueue(api().checkNexioPaymentDone(request), listener);
    }

    public void getFACPaymentURL(FACPaymentRequest request, DataListener listener) {
        enqueue(api().getFACPaymentURL(request), listener);
    }

    public void getSphereCardInfo(String transactionId, DataListener listener) {
        enqueue(api().getSphereCardInfo(transactionId), listener);
    }

    public void getTransactionDetails(TransactionRequest request, DataListener listener) {
        // Named getTransactionDetails but calls the service's getTransaction with a
        // TransactionRequest body.
        enqueue(api().getTransaction(request), listener);
    }

    public void getPromoCodes(String clinicId, String userId, DataListener listener) {
        enqueue(api().getPromoCodes(clinicId, userId), listener);
    }

    public void getPromotionCount(String userId, String code, DataListener listener) {
        // getPromotionCount reads by user and code, and incrementPromotionCount below sends its
        // own IncrementPromotionCount body.
        enqueue(api().getPromotionCount(userId, code), listener);
    }

    public void incrementPromotionCount(IncrementPromotionCount request, DataListener listener) {
        enqueue(api().incrementPromotionCount(request), listener);
    }

    public void getSubscriptions(String clinicId, String userId, String companyCodes, DataListener listener) {
        // companyCodes is passed as a single string, joined or not as the caller chose.
        enqueue(api().getSubscriptions(clinicId, userId, companyCodes), listener);
    }

    public void getSubscriptionCall(SubscriptionCall request, DataListener listener) {
        enqueue(api().subscriptionCall(request), listener);
    }

    public void getSubscriptionDiscountFees(SubscriptionDiscountModel.SubscriptionDiscountModelRequest request, DataListener listener) {
        // The body is the nested SubscriptionDiscountModel.SubscriptionDiscountModelRequest.
        enqueue(api().getSubscriptionDiscountFees(request), listener);
    }

    public void geteShopCheckLogin(EShopCheckLogin request, DataListener listener) {
        // The same EShopCheckLogin body goes to eShopCheckLogin here and to eShopSignature in the
        // next method.
        enqueue(api().eShopCheckLogin(request), listener);
    }

    public void getEShopSignature(EShopCheckLogin request, DataListener listener) {
        enqueue(api().eShopSignature(request), listener);
    }

    // ---- Vitals and devices ----

    public void getVitalList(String userId, String searchId, String startDate, String endDate, DataListener listener) {
        // The date bounds are strings passed exactly as given, with no formatting or ordering
        // check.
        enqueue(api().getVitalList(userId, searchId, startDate, endDate), listener);
    }

    public void getVitalListWithJson(String userId, String searchId, String startDate, String endDate, DataListener listener) {
        // Same four arguments as getVitalList, sent to getVitalListJSON instead.
        enqueue(api().getVitalListJSON(userId, searchId, startDate, endDate), listener);
    }

    public void getLatestVitalList(String userId, DataListener listener) {
        enqueue(api().getLatestVitalList(userId), listener);
    }

    public void searchVitalList(VitalListRequest request, String token, DataListener listener) {
        // The service method takes the request first and the token second, the reverse of most
        // token calls in this class.
        enqueue(api().getVitalSearchList(request, token), listener);
    }

    public void addVitalList(VitalListModel.VitalsList vitals, DataListener listener) {
        // Add, update and delete all send a single VitalListModel.VitalsList entry, each to its
        // own service method.
        enqueue(api().addVitalData(vitals), listener);
    }

    public void updateVitalList(VitalListModel.VitalsList vitals, DataListener listener) {
        enqueue(api().updateVitalData(vitals), listener);
    }

    public void deleteVitalList(VitalListModel.VitalsList vitals, DataListener listener) {
        enqueue(api().deleteVitalData(vitals), listener);
    }

    public void doUpdateDevices(String token, AddVitalDevice request, DataListener listener) {
        // Named doUpdateDevices but calls addUserDevice with an AddVitalDevice body.
        enqueue(api().addUserDevice(token, request), listener);
    }

    public void deleteVitalDevice(String token, DeleteVitalDevice request, DataListener listener) {
        enqueue(api().deleteVitalDevice(token, request), listener);
    }

    public void getAssignedDevices(String loginUserId, String token, DataListener listener) {
        // This method takes (loginUserId, token), and the service AssignedDevices takes (token,
        // loginUserId). The swap happens here.
        enqueue(api().AssignedDevices(token, loginUserId), listener);
    }

    public void getMultiDevicesList(String clinicId, String token, DataListener listener) {
        // The clinic id and token are swapped the same way: (clinicId, token) in, (token,
        // clinicId) to the service.
        enqueue(api().getMultiDevicesList(token, clinicId), listener);
    }

    public void saveMultiDevices(String token, DeviceAssignRequest request, DataListener listener) {
        enqueue(api().saveMultiDevices(token, request), listener);
    }

    public void deleteMultiDevices(String token, DeviceAssignRequest.DeleteMultiDeviceRequest request, DataListener listener) {
        // The delete body is the nested DeviceAssignRequest.DeleteMultiDeviceRequest, while saving
        // sends the outer DeviceAssignRequest.
        enqueue(api().deleteMultiDevices(token, request), listener);
    }

    public void getSmartDeviceList(String userId, DataListener listener) {
        enqueue(api().getSmartDeviceList(userId), listener);
    }

    public void getDexComAuth(String token, ClinicIdRequest request, DataListener listener) {
        // The body is a ClinicIdRequest, sent after the token.
        enqueue(api().getDexComAuth(token, request), listener);
    }

    // ---- Files and medical records ----

    public void getUploadAPI(String userId, MultipartBody.Part file, DataListener listener) {
        // The file must already be a MultipartBody.Part. Named getUploadAPI but calls
        // uploadmessagefile.
        enqueue(api().uploadmessagefile(userId, file), listener);
    }

    public void getmedicalrecord(String userId, DataListener listener) {
        enqueue(api().getmedicalrecord(userId), listener);
    }

    public void uploadMedicalRecord(String userId, String fileName, String description, int fileType, long date,
                                    MultipartBody.Part file, DataListener listener) {
        // The metadata goes as separate arguments next to the file part: fileType as an int and
        // date as the long the caller supplies, both unchanged.
        enqueue(api().uploadMedicalRecord(userId, fileName, description, fileType, date, file), listener);
    }

    public void uploadMedicalRecordWithHeaders(String userId, String fileName, String description, int fileType, long date,
                                               MultipartBody.Part file, DataListener listener) {
        // Same arguments and order as uploadMedicalRecord; only the service method differs.
        enqueue(api().uploadMedicalRecordWithHeaders(userId, fileName, description, fileType, date, file), listener);
    }

    public void deleteMedicalRecord(DeleteMeetings request, DataListener listener) {
        // Reuses the DeleteMeetings body type also used by cancelAppointment, but sends it to the
        // service's deleteRecord.
        enqueue(api().deleteRecord(request), listener);
    }

    public void sendDocumentToPatinetMedicalRecord(String userId, String fileName, String description, int fileType,
                                                   String patientId, MultipartBody.Part file, DataListener listener) {
        // Unlike uploadMedicalRecord, this takes a patientId string and no date.
        enqueue(api().sendDocumentToPatinetMedicalRecord(userId, fileName, description, fileType, patientId, file), listener);
    }

    public void getDocuments(String loginUserId, String npi, DataListener listener) {
        enqueue(api().getDocuments(loginUserId, npi), listener);
    }

    public void getEducationMaterial(RequestModel request, DataListener listener) {
        enqueue(api().educationMaterial(request), listener);
    }

    public void getUserAllergies(String userId, DataListener listener) {
        enqueue(api().getUserAllergies(userId), listener);
    }

    public void getUserConditions(String userId, DataListener listener) {
        enqueue(api().getUserConditions(userId), listener);
    }

    // ---- Medications and pharmacies ----

    public void getMedications(String userId, DataListener listener) {
        enqueue(api().getMedications(userId), listener);
    }

    public void deleteMedication(MedicationDeleteModel request, DataListener listener) {
        // The body is a MedicationDeleteModel.
        enqueue(api().deleteMedication(request), listener);
    }

    public void getDrugDetails(DrugDetailsRequest request, DataListener listener) {
        enqueue(api().getDrugDetails(request), listener);
    }

    public void getDrugSearchResult(DrugSearchRequest request, DataListener listener) {
        enqueue(api().getDrugSearchResult(request), listener);
    }

    public void getDrugProductDetailsOld(String productId, DataListener listener) {
        // Named with an Old suffix but calls getDrugProductDetails with only the product id.
        enqueue(api().getDrugProductDetails(productId), listener);
    }

    public void getGoodRx(GoodRxReqModel request, DataListener listener) {
        enqueue(api().getGoodRx(request), listener);
    }

    public void doseSpotAddPatient(DoseSpotAddUser user, DataListener listener) {
        // doseSpotAddPatient and getDoseSpotGetMedications both send a DoseSpotAddUser body, to
        // different service methods.
        enqueue(api().doseSpotAddPatient(user), listener);
    }

    public void getDoseSpotGetMedications(DoseSpotAddUser user, DataListener listener) {
        enqueue(api().doseSpotGetMedications(user), listener);
    }

    public void getDoseSpotSearchPharmacies(DoseSearchPharmaciesRequest request, DataListener listener) {
        enqueue(api().doseSpotSearchPharmacies(request), listener);
    }

    public void doseSpotePrescribe(DoseSpotePrescribeRequest request, DataListener listener) {
        enqueue(api().doseSpotePrescribe(request), listener);
    }

    public void ePrescribe(EPrescribeRequest request, DataListener listener) {
        enqueue(api().ePrescribe(request), listener);
    }

    public void getNewPharmacySearch(String token, NewPharmacySearchRequest request, DataListener listener) {
        enqueue(api().getNewPharmacySearch(token, request), listener);
    }

    public void getDoorDashPharmacy(DoordashRequest request, DataListener listener) {
        // Uses the buildProdApiService(true) service instead of the per-clinic api().
        enqueue(ApiClient.buildProdApiService(true).getDoorDashPharmacy(request), listener);
    }

    public void taskAddItem(DeliveryAddItems request, DataListener listener) {
        // Named taskAddItem but calls taskAddItems with a DeliveryAddItems body.
        enqueue(api().taskAddItems(request), listener);
    }

    // ---- Labs ----

    public void getLaboratoryResult(String token, LaboratoryResultRequest request, DataListener listener) {
        // This method and the lab methods below take the token first. Their nested request types
        // come from LabResultAvailableTests, LabOrderTest and LabOrderConfirm.
        enqueue(api().getLaboratoryResult(token, request), listener);
    }

    public void getAvailableTests(String token, LabResultAvailableTests.AvailableTestRequest request, DataListener listener) {
        enqueue(api().getAvailableTests(token, request), listener);
    }

    public void getOrderedTests(String token, LabOrderTest.OrderTestRequest request, DataListener listener) {
        enqueue(api().getOrderedTests(token, request), listener);
    }

    public void getOrderStatus(String token, OrderStatusRequest request, DataListener listener) {
        enqueue(api().getOrderStatus(token, request), listener);
    }

    public void getOrderCancel(String token, LabOrderConfirm.OrderCancelRequest request, DataListener listener) {
        // Named getOrderCancel but calls callOrderCancel with a LabOrderConfirm.OrderCancelRequest
        // body.
        enqueue(api().callOrderCancel(token, request), listener);
    }

    public void getPlaceOrder(String token, LabOrderTest.PlaceOrder request, DataListener listener) {
        enqueue(api().getPlaceOrder(token, request), listener);
    }

    public void getInitiateOrder(String token, LabOrderConfirm.OrderConfirmRequest request, DataListener listener) {
        enqueue(api().getInitiateOrder(token, request), listener);
    }

    public void orderLabFromTemplateApi(String token, String clinicId, int encounterId, String patientId, String providerId,
                                        int templateId, int type, DataListener listener) {
        // The body is built here from scalar arguments, so callers never build an
        // OrderLabToTemplateRequest themselves. The argument order given to its constructor must
        // match the order used here.
        OrderLabToTemplateRequest request = new OrderLabToTemplateRequest(clinicId, encounterId, patientId, providerId, templateId, type);
        enqueue(api().uploadOrderLabFromTemplateApi(token, request), listener);
    }

    public void updateQuestOrder(QuestOrderLab request, DataListener listener) {
        // The first argument is Engine's current user_iD, so the caller passes only the
        // QuestOrderLab body.
        enqueue(api().updateQuestOrder(Engine.getInstance().user_iD, request), listener);
    }

    public void getLabCodes(QuestSearchRequest request, String token, DataListener listener) {
        // Takes (request, token) but calls the service with (token, request).
        enqueue(api().getLabCodes(token, request), listener);
    }

    public void addNewTemplate(AddTemplateReq request, DataListener listener) {
        // Named addNewTemplate but calls addTemplate, again with Engine's current user_iD as the
        // first argument.
        enqueue(api().addTemplate(Engine.getInstance().user_iD, request), listener);
    }

    /** The lab order templates of the current clinic. */
    public void getExistingLabOrder(DataListener listener) {
        // Both ids are read from Engine when this runs: the clinic id goes into the body, and the
        // user id is the first service argument. So the result follows the clinic and user active
        // at call time.
        ExistingTemplateReq request = new ExistingTemplateReq(Engine.getInstance().clinicId);
        enqueue(api().getExitingQuest(Engine.getInstance().user_iD, request), listener);
    }

    // ---- Care plans and AHA ----

    public void getAhaToken(String token, DataListener listener) {
        enqueue(api().getAhaToken(token), listener);
    }

    public void getTokenForAhaDuringRegistration(String token, String clinicId, DataListener listener) {
        // Takes the clinic id as a plain second argument, unlike getAhaToken above, which takes
        // only the token.
        enqueue(api().getTokenForAhaDuringRegistration(token, clinicId), listener);
    }

    public void getAhaEnrollments(String token, ThirdPartyEnrollmentRequest request, DataListener listener) {
        // getAhaEnrollments sends a ThirdPartyEnrollmentRequest body, and getAhaCarePlans below
        // sends an AhaCarePlansRequest.
        enqueue(api().getAhaEnrollments(token, request), listener);
    }

    public void getAhaCarePlans(String token, AhaCarePlansRequest request, DataListener listener) {
        enqueue(api().getAhaCarePlans(token, request), listener);
    }

    public void getCarePlanTask(String token, CarePlanTaskRequest request, DataListener listener) {
        enqueue(api().getCarePlanTask(token, request), listener);
    }

    public void getCarePlanCompletedList(String token, CarePlanTaskCompletedRequest request, DataListener listener) {
        enqueue(api().getCarePlanCompletedList(token, request), listener);
    }

    public void getCarePlanComplete(String token, CPCompleteRequest request, DataListener listener) {
        // Named getCarePlanComplete but calls getCarePlanCompleted with a CPCompleteRequest.
        // getCarePlanUndo below sends a CPUndoRequest to getCarePlanUndo.
        enqueue(api().getCarePlanCompleted(token, request), listener);
    }

    public void getCarePlanUndo(String token, CPUndoRequest request, DataListener listener) {
        enqueue(api().getCarePlanUndo(token, request), listener);
    }

    // ---- ChatGPT ----

    public void getAnswerFromGPT(String token, SearchChatGPTRequest request, DataListener listener) {
        // The question travels in the SearchChatGPTRequest body after the token, and the answer
        // arrives in onSuccess as the type the service declares.
        enqueue(api().getAnswerFromGPT(token, request), listener);
    }

    public void getHealthProfile(String token, HealthProfileRequest request, DataListener listener) {
        enqueue(api().getHealthProfile(token, request), listener);
    }

    public void getUserGPTStatus(String token, GPTStatusRequest request, DataListener listener) {
        // The status body is a GPTStatusRequest. Like every method here, the result reaches the
        // listener on the main thread through enqueue and deliver.
        enqueue(api().getUserGPTStatus(token, request), listener);
    }
}
