/*
 * Lets the user pick one code from a server-side search over one of three code sets. Each edit of
 * the search field goes to search(). That method cancels the call still in flight, then either
 * clears the list for short input or posts a request. The callback feeds showCodes(), which
 * refills the shared codes list and rebuilds the adapter. The adapter reports a tapped row through
 * moveToCodes(), which reads that row from the same list and finishes with the chosen code as the
 * result.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.MedicalCodesAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.MedicalCodesRequest;
import com.jalmeren.jalmeren.providerBlock.Model.MedicalCodesResponse;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks one medical code for the visit note. The "type" extra selects the code set (1 ICD-10, 2 CPT,
 * 3 SNOMED); typing searches it, at least two characters at a time. Tapping a row returns "type"
 * and "code" (the ICD-10 code, the CPT code or the SNOMED concept id) to the caller.
 */
public class MedicalCodesActivity extends AppCompatActivity {

    /**
     * Trimmed length below which no request is sent; with 2, typing "a" clears the list while "as"
     * searches.
     */
    private static final int MIN_SEARCH_LENGTH = 2;

    Context context;
    int type;
    TextView txtTitle, txtBack, txtNoData;
    EditText edtSearch;
    RecyclerView recyclerView;
    /**
     * Handed to every adapter instance and read by moveToCodes(), so it is only changed in place
     * by showCodes(); that keeps row positions and list entries aligned.
     */
    final List<MedicalCodesResponse.ListCode> codes = new ArrayList<>();
    /**
     * The search call in flight, or null; kept so the next keystroke can cancel it.
     */
    Call<MedicalCodesResponse> pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_codes);
        context = this;
        // A missing extra falls back to 1; any value other than 2 or 3 gets the ICD-10 title, just
        // as moveToCodes() reads the ICD-10 field for any key other than 2 or 3.
        type = getIntent().getIntExtra("type", 1);

        txtTitle = findViewById(R.id.txtTitle);
        txtBack = findViewById(R.id.txtBack);
        txtNoData = findViewById(R.id.txtNoData);
        edtSearch = findViewById(R.id.edtSearch);
        recyclerView = findViewById(R.id.recyclerView);

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtBack.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        if (type == 2) {
            txtTitle.setText(Engine.getInstance().getLocalizedString("kCPTCodes", "CPT Codes"));
        } else if (type == 3) {
            txtTitle.setText(Engine.getInstance().getLocalizedString("kSnomedCodes", "SNOMED Codes"));
        } else {
            txtTitle.setText(Engine.getInstance().getLocalizedString("kICD10Codes", "ICD-10 Codes"));
        }
        txtBack.setText(Engine.getInstance().getLocalizedString("kBack", "Back"));
        edtSearch.setHint(Engine.getInstance().getLocalizedString("kTextTypeToSearch", "Type to search"));
        txtBack.setOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MedicalCodesAdapter(context, codes, type));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so leading or trailing spaces neither count toward the minimum length
                // nor reach the server.
                search(s.toString().trim());
            }
        });
    }

    /**
     * Each new search replaces the one still running, so the list always shows the latest text's
     * codes.
     */
    private void search(String term) {
        // Cancelling first means a slow reply for older text can't land after the reply for newer
        // text.
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        if (term.length() < MIN_SEARCH_LENGTH) {
            showCodes(new ArrayList<>());
            return;
        }
        MedicalCodesRequest request = new MedicalCodesRequest();
        request.setType(type);
        request.setSearchTerm(term);
        pending = ApiClient.buildService(context).getCodesFromSearch(request);
        pending.enqueue(new Callback<MedicalCodesResponse>() {
            @Override
            public void onResponse(@NonNull Call<MedicalCodesResponse> call, @NonNull Response<MedicalCodesResponse> response) {
                // A call cancelled by a newer search is ignored here, so it can't overwrite the
                // newer list.
                if (call.isCanceled()) {
                    return;
                }
                MedicalCodesResponse body = response.body();
                // An unsuccessful status, an empty body or a null list all show as no results.
                showCodes(response.isSuccessful() && body != null && body.getList() != null ? body.getList() : new ArrayList<>());
            }

            @Override
            public void onFailure(@NonNull Call<MedicalCodesResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    showCodes(new ArrayList<>());
                }
            }
        });
    }

    private void showCodes(List<MedicalCodesResponse.ListCode> found) {
        codes.clear();
        codes.addAll(found);
        recyclerView.setAdapter(new MedicalCodesAdapter(context, codes, type));
        // Reads the field's current text rather than the searched term, so a field under two
        // characters shows an empty list without the no-records message.
        boolean searched = edtSearch.getText().toString().trim().length() >= MIN_SEARCH_LENGTH;
        txtNoData.setVisibility(searched && codes.isEmpty() ? View.VISIBLE : View.GONE);
        txtNoData.setText(Engine.getInstance().getLocalizedString("kNoRecordsFound", "No records found."));
    }

    /**
     * Called by MedicalCodesAdapter with the row's code set and index.
     */
    public void moveToCodes(int key, int position) {
        if (position < 0 || position >= codes.size()) {
            return;
        }
        MedicalCodesResponse.ListCode item = codes.get(position);
        // Example: key 2 returns the row's CPT code, key 3 its concept id, and anything else its
        // ICD-10 code.
        String code = key == 2 ? item.getCptCode() : key == 3 ? item.getConceptId() : item.getCode();
        // A row with no value for the chosen set is ignored and the screen stays open.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", key);
        intent.putExtra("code", code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
