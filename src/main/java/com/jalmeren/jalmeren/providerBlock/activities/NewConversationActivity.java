/*
 * Loads the clinic's patient list once in onCreate, shows it with a search box that filters the
 * adapter, and on Start creates a conversation for the ticked patients. getPatients() fills the
 * shared patientList, and showPatients() builds a PatientsAdapter over it. startConversation()
 * then reads the tick state stored on those same list entries, so the adapter and this screen
 * share one set of objects. A successful create opens Messaging_page with the conversation and
 * closes this screen; failures leave it open with a toast. The search box is hidden whenever the
 * list is empty.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.ProviderPatients;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.PatientsAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a secure-messaging conversation from the provider's Messages tab: the clinic's patients
 * are listed (searchable by first name), the provider ticks one or more of them and taps Start. The
 * conversation is created with the ticked patients and opens in Messaging_page.
 */
public class NewConversationActivity extends AppCompatActivity {

    Context context;
    Activity activity;
    ServiceHandler serviceHandler;
    RecyclerView messaging_list;
    EditText Searchlist;
    TextView headerlist_txt, nolist_txt, txtCancel, txtDone;
    /**
     * Null until patients load, and again whenever the list is empty; the search watcher checks
     * for this.
     */
    PatientsAdapter patientsAdapter;
    /**
     * Filled only by getPatients(); its entries carry the ticked state that startConversation()
     * reads.
     */
    final List<PatientListModel.ClinicPatientList> patientList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);
        context = this;
        activity = this;
        // Used only to create the conversation; the patient list is fetched through ApiClient
        // directly.
        serviceHandler = new ServiceHandler(context);

        messaging_list = findViewById(R.id.messaging_list);
        Searchlist = findViewById(R.id.Searchlist);
        headerlist_txt = findViewById(R.id.headerlist_txt);
        nolist_txt = findViewById(R.id.nolist_txt);
        txtCancel = findViewById(R.id.txtCancel);
        txtDone = findViewById(R.id.txtDone);

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            headerlist_txt.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtDone.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        headerlist_txt.setText(Engine.getInstance().getLocalizedString("kNewConversation", "New Conversation"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtDone.setText(Engine.getInstance().getLocalizedString("kStart", "Start"));
        Searchlist.setHint(Engine.getInstance().getLocalizedString("kTextTypeToSearch", "Type to search"));
        nolist_txt.setText(Engine.getInstance().getLocalizedString("kNoPatientsFound", "No patients found."));
        nolist_txt.setVisibility(View.GONE);
        messaging_list.setLayoutManager(new LinearLayoutManager(context));

        txtCancel.setOnClickListener(v -> finish());
        txtDone.setOnClickListener(v -> startConversation());
        Searchlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards the time before patients load and any time the list is empty, when no
                // adapter exists.
                if (patientsAdapter != null) {
                    // Filters on every change, using the untrimmed text.
                    patientsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The list is requested once per onCreate; nothing on this screen reloads it.
        getPatients();
    }

    /**
     * The clinic's patients, first page of up to 1000, as the provider's patient tabs ask for them.
     * Entries without a patient id cannot be messaged and are left out.
     */
    private void getPatients() {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        ProviderPatients patients = new ProviderPatients();
        patients.setClinicID(Engine.getInstance().getAsString(Engine.getInstance().clinicId));
        // Every text filter is blank, so only the clinic id, the monitored value and the paging
        // narrow the request.
        patients.setProviderID("");
        patients.setCareManagerID("");
        patients.setFirstName("");
        patients.setLastName("");
        patients.setTerm("");
        patients.setGender("");
        patients.setDob("");
        patients.setMonitored(-1);
        patients.setPage(1);
        // Patients beyond the first 1000 of page 1 are never fetched.
        patients.setCount(1000);
        ApiClient.buildService(context).getProviderPatientsList(Engine.getInstance().user_iD, patients)
                .enqueue(new Callback<PatientListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<PatientListModel> call, @NonNull Response<PatientListModel> response) {
                        Engine.getInstance().dismissLoading();
                        // Cleared before the body is read, so a failed status yields an empty list
                        // rather than stale entries.
                        patientList.clear();
                        PatientListModel model = response.body();
                        if (response.isSuccessful() && model != null && model.getClinicPatientList() != null) {
                            for (PatientListModel.ClinicPatientList patient : model.getClinicPatientList()) {
                                if (!TextUtils.isEmpty(patient.getPatientID())) {
                                    patientList.add(patient);
                                }
                            }
                        }
                        showPatients();
                    }

                    @Override
                    public void onFailure(@NonNull Call<PatientListModel> call, @NonNull Throwable t) {
                        Engine.getInstance().dismissLoading();
                        // Shows whatever patientList already holds, which is empty on a first
                        // load, so the no-patients text appears.
                        showPatients();
                        Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void showPatients() {
        if (patientList.isEmpty()) {
            nolist_txt.setVisibility(View.VISIBLE);
            Searchlist.setVisibility(View.GONE);
            // Detaching the adapter and nulling the field keep the search watcher from filtering a
            // list that is no longer shown.
            messaging_list.setAdapter(null);
            patientsAdapter = null;
            return;
        }
        nolist_txt.setVisibility(View.GONE);
        Searchlist.setVisibility(View.VISIBLE);
        // Built over patientList itself, so the tick state on its entries is what
        // startConversation() later reads.
        patientsAdapter = new PatientsAdapter(context, patientList);
        messaging_list.setAdapter(patientsAdapter);
    }

    private void startConversation() {
        List<String> users = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        String imageUrl = "";
        for (PatientListModel.ClinicPatientList patient : patientList) {
            if (patient.isChechked()) {
                users.add(patient.getPatientID());
                if (names.length() > 0) {
                    // Names are comma-separated: ticked patients A B and C D give "A B, C D".
                    names.append(", ");
                }
                names.append(patient.getFirstName()).append(" ").append(patient.getLastName());
                // Only the first ticked patient's image is considered; if it has none, imageUrl
                // stays empty even when a later ticked patient has one.
                if (users.size() == 1 && !TextUtils.isEmpty(patient.getImageUrl())) {
                    imageUrl = patient.getImageUrl();
                }
            }
        }
        // With nothing ticked, no request is made and the screen stays open.
        if (users.isEmpty()) {
            Toast.makeText(context, Engine.getInstance().getLocalizedString("kSelectAtLeastOnePatient",
                    "Please select at least one patient"), Toast.LENGTH_LONG).show();
            return;
        }
        // Copied into finals so the callback can capture them.
        final String userName = names.toString();
        final String profileImage = imageUrl;
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        CreateConcersationRequestAPI request = new CreateConcersationRequestAPI();
        // The conversation owner comes from stored preferences, while getPatients() uses the
        // in-memory user_iD.
        request.setUserID(Engine.getInstance().restorePreferences(context, "user_iD"));
        request.setUsers(users);
        serviceHandler.createconversation(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                ConversationList conversation = (ConversationList) data;
                // Without a conversation id nothing opens and the screen stays, with the loading
                // dialog already dismissed.
                if (conversation != null && conversation.getConversationID() != null) {
                    // The id is sent as a string, and the whole ConversationList goes along as
                    // "UserList", which putExtra accepts only for a Serializable or Parcelable
                    // object.
                    startActivity(new Intent(context, Messaging_page.class)
                            .putExtra("ConversationID", "" + conversation.getConversationID())
                            .putExtra("profile_image", profileImage)
                            .putExtra("user_name", userName)
                            .putExtra("UserList", conversation));
                    // Finishing removes this screen, so Back from the chat returns to the caller
                    // and not to patient selection.
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                // The error text from ServiceHandler is shown as it is.
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
