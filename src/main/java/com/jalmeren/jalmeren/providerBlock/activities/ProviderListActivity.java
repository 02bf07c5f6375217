/*
 * Shows the clinic's providers, lets the user tick some, adds them to a meeting and then sends
 * them a call notification. The list is fetched once on create, with the logged-in user's entry
 * removed, and the search box filters it through the adapter. Done collects the checked providers
 * and runs two network calls in order, addUserToMeeting then callVideoUser, and the second runs
 * whether the first succeeds or fails. The loading overlay shown by Done stays up across both
 * calls and is dismissed when the second one answers or when nothing was selected. The launching
 * intent must carry numeric "meetingId" and "EncounterId" strings.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.ClinicProviderList;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.JoinMeeting;
import com.jalmeren.jalmeren.model.ReAssignResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.ProvidersAdapter;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private ProvidersAdapter providersListAdapter;
    /**
     * Last response from getProviderList; only its provider list is read.
     */
    private ReAssignResponse specalistRespModel;
    /**
     * Starts empty and is replaced by the server list on a non-empty success; inviteProviders
     * reads each entry's checked flag from it.
     */
    private List<ClinicProviderList> providersList = new ArrayList<>();
    ServiceHandler serviceHandler;
    Context context;
    EditText edtSearch;
    Activity activity;

    TextView txtCancel,txtHeader,txtDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_list);

        // Views are looked up first, then the context, service handler and layout manager are set,
        // then listeners attached, so getProviders can set an adapter on a ready RecyclerView.
        findings();
        initials();
        listeners();

        getProviders();

    }

    private void findings(){
        recyclerView=findViewById(R.id.recyclerView);
        txtCancel=findViewById(R.id.txtCancel);
        txtHeader=findViewById(R.id.txtHeader);
        txtDone=findViewById(R.id.txtDone);
        edtSearch=findViewById(R.id.edtSearch);
    }

    private void initials(){
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The setCustomColor string resource acts as a switch: only the exact text "true" recolors
        // the three header texts.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDone.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtHeader.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
    }

    private void listeners(){

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteProviders();

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter is null until providers load, or after an empty or failed load, so
                // typing at those times filters nothing.
                if (providersListAdapter != null) {
                    providersListAdapter.getFilter().filter(edtSearch.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getProviders(){

        // The overlay is dismissed in both callbacks below.
        Engine.getInstance().showLoading(activity, "Loading...");

        String clinicId = Engine.getInstance().getAsString(Engine.getInstance().clinicId);
        serviceHandler.getProviderList(clinicId,new DataListener(){
            @Override
            public void onSuccess(Object classObject) {
                Engine.getInstance().dismissLoading();

                specalistRespModel = (ReAssignResponse) classObject;

                // A null or empty provider list is handled like a failure: the adapter is cleared
                // and the list shows nothing.
                if (specalistRespModel.getClinicProviderList() != null && specalistRespModel.getClinicProviderList().size() != 0) {
                    providersList = specalistRespModel.getClinicProviderList();

                    // Removes entries whose provider ID equals the logged-in user's ID as the loop
                    // scans the list.
                    for(int i=0;i<providersList.size();i++){
                        if(providersList.get(i).getProviderID().equals(Engine.getInstance().loginUserId)){
                            providersList.remove(providersList.get(i));
                        }
                    }

                    // A new adapter is built on each successful load rather than refreshing an old
                    // one.
                    providersListAdapter = new ProvidersAdapter(context, providersList);
                    recyclerView.setAdapter(providersListAdapter);
                } else{
                    providersListAdapter = null;
                    recyclerView.setAdapter(providersListAdapter);
                }

            }

            @Override
            public void onFailure(String classObject) {
                Engine.getInstance().dismissLoading();
                providersListAdapter = null;
                recyclerView.setAdapter(providersListAdapter);

            }
        });
    }

    /**
     * With nothing checked it shows a toast and drops the overlay; otherwise it hands the IDs to
     * addParticipant and the overlay stays up until notifyCallUser's callback dismisses it.
     */
    void inviteProviders() {
        Engine.getInstance().showLoading(activity, "Loading...");
        final List<String> userStringList = new ArrayList<>();

        if (providersList != null) {
            for (ClinicProviderList model : providersList) {
                if (model.isChecked()) {
                    userStringList.add(model.getProviderID());
                }
            }
        }
        if (userStringList.size() > 0) {
            addParticipant(userStringList);

        } else {
            Toast.makeText(context, "Please select at least one participant", Toast.LENGTH_LONG).show();
            Engine.getInstance().dismissLoading();
        }
    }

    private void addParticipant(final List<String> userStringList) {
        JoinMeeting joinMeeting = new JoinMeeting();
        // The "meetingId" extra must be a numeric string; Integer.parseInt throws
        // NumberFormatException on a missing or non-numeric value.
        joinMeeting.setMeetingID(Integer.parseInt(getIntent().getStringExtra("meetingId")));
        joinMeeting.setUserID(Engine.getInstance().user_iD);
        joinMeeting.setParticipants(userStringList);

        // Both outcomes move on to notifyCallUser, so the selected providers are notified even if
        // adding them to the meeting failed.
        serviceHandler.addUserToMeeting(joinMeeting, new DataListener() {
            @Override
            public void onSuccess(Object classObject) {
                notifyCallUser(userStringList);
            }

            @Override
            public void onFailure(String classObject) {
                notifyCallUser(userStringList);
            }
        });
    }

    void notifyCallUser(List<String> userStringList){
        // The request carries the sender's ID, message type 10, the invited IDs and a JSON param
        // string built below.
        CreateVideoCall createVideoCall = new CreateVideoCall();
        createVideoCall.setUserID(Engine.getInstance().user_iD);
        createVideoCall.setMessageType(10);
        createVideoCall.setUserList(userStringList);
        JSONObject jParamValue = new JSONObject();
        try {
            // The "EncounterId" extra must parse as an int; only JSONException is caught here, so
            // a NumberFormatException from parseInt is not.
            jParamValue.put("encounterID", Integer.parseInt(getIntent().getStringExtra("EncounterId")));
            jParamValue.put("callType", true);
            jParamValue.put("callerName", Engine.getInstance().userNameWithDegrees());
            jParamValue.put("clinicName",Engine.getInstance().userClinicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put failed, the fields added before it are still sent in the param string.
        createVideoCall.setParam(jParamValue.toString());
        createVideoCall.setMessage("On Demand Provider Call");
        createVideoCall.setSubject("Provider Call");

        serviceHandler.callVideoUser(createVideoCall, new DataListener() {
            @Override
            public void onSuccess(Object classObject) {
                Engine.getInstance().dismissLoading();
                finish();
            }

            @Override
            public void onFailure(String classObject) {
                finish();
                Toast.makeText(context, classObject, Toast.LENGTH_LONG).show();
                Engine.getInstance().dismissLoading();

            }
        });
    }


}
