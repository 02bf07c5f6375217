/*
 * Gives view models one method per server call: each builds the call on the injected
 * ApiEndpointInterface and passes it with the listener to ServiceHandler.enqueue. Because every
 * call goes through that shared helper, the listener contract is the same as ServiceHandler's. The
 * fields are final and set only by the constructor.
 */
package com.jalmeren.jalmeren.HandlingServices;

import android.content.Context;

import com.jalmeren.data.model.request.ZoomTokenRequest;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;

import javax.inject.Inject;

/**
 * The injected counterpart of ServiceHandler for view models: the same calls, made through the
 * ApiEndpointInterface the application component provides (built once, for the clinic base URL
 * current at that time). Results are delivered on the main thread, like ServiceHandler's.
 */
public class NewServiceHandler {

    private final Context context;
    private final ApiEndpointInterface apiEndpointInterface;
    private final Engine engine;

    /**
     * Built by the dependency injector. The endpoint interface is fixed for this instance's
     * lifetime.
     */
    @Inject
    public NewServiceHandler(Context context, ApiEndpointInterface apiEndpointInterface, Engine engine) {
        this.context = context;
        this.apiEndpointInterface = apiEndpointInterface;
        this.engine = engine;
    }

    /**
     * Every argument is passed to the endpoint as given; nothing is checked or reformatted here.
     */
    public void getVitalList(String userId, String searchId, String startDate, String endDate, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.getVitalList(userId, searchId, startDate, endDate), listener);
    }

    public void updateVitalList(VitalListModel.VitalsList vitals, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.updateVitalData(vitals), listener);
    }

    public void addVitalList(VitalListModel.VitalsList vitals, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.addVitalData(vitals), listener);
    }

    /**
     * The token goes as its own argument, separate from the request body.
     */
    public void getZoomToken(String token, ZoomTokenRequest request, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.getZoomToken(token, request), listener);
    }

    public void getConversationList(String userId, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.conversationList(userId), listener);
    }

    public void createconversation(CreateConcersationRequestAPI request, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.createConversation(request), listener);
    }

    public void getEncounterForProvider(String userId, String encounterId, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.getEncounterForProvider(userId, encounterId), listener);
    }

    /**
     * The audit request goes to the endpoint method named getAddAudit.
     */
    public void addAuditAfterEncounter(AddAuditRequestModel request, DataListener listener) {
        ServiceHandler.enqueue(apiEndpointInterface.getAddAudit(request), listener);
    }
}
