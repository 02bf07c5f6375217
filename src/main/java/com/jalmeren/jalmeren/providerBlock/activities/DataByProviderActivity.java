/*
 * Shows one of two screens, chosen once in onCreate from the "provider" extra: a patient's
 * emergency contact, or the list of documents attached to an encounter. Both paths share the title
 * bar, the back text and the no-data message, and each one hides the view the other uses. The
 * documents path parses the encounter's extraData into the documents list, which the inner adapter
 * reads for every row. Tapping a row sends its title and url to openDocument.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Two views of what a provider keeps about a patient. With the "provider" extra it shows the
 * patient's emergency contact (extras emergencyDetailsName, emergencyDetailsNumber); tapping the
 * number opens the dialer. With "encounterNotes" it lists the documents the provider attached to
 * the "Encounter" extra: the title → url pairs of the "dataByProvider" JSON text inside the
 * encounter's extraData. Tapping a document opens it in WebViewActivity.
 */
public class DataByProviderActivity extends AppCompatActivity {

    Context context;
    TextView txtTitle, txtBack, txtNoData, txtEmergencyName, txtEmergencyNumber;
    LinearLayout layEmergencyContact;
    RecyclerView rvDataList;
    /**
     * Filled only by showDocuments, before the adapter is attached. Each entry is a two-element
     * array with the title at index 0 and the url at index 1.
     */
    final List<String[]> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_by_provider);
        // Set before any ContextCompat or adapter call, since those calls use context.
        context = this;

        txtTitle = findViewById(R.id.txtTitle);
        txtBack = findViewById(R.id.txtBack);
        txtNoData = findViewById(R.id.txtNoData);
        txtEmergencyName = findViewById(R.id.txtEmergencyName);
        txtEmergencyNumber = findViewById(R.id.txtEmergencyNumber);
        layEmergencyContact = findViewById(R.id.layEmergencyContact);
        rvDataList = findViewById(R.id.rvDataList);

        // The setCustomColor string resource switches the title and back texts to custom_txt_color
        // only when it equals exactly "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtBack.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        txtBack.setText(Engine.getInstance().getLocalizedString("kBack", "Back"));
        txtBack.setOnClickListener(v -> finish());

        // Comparing from the literal avoids a NullPointerException when the extra is missing. Any
        // value other than "true", including no value at all, shows the documents.
        if ("true".equals(getIntent().getStringExtra("provider"))) {
            showEmergencyContact();
        } else {
            showDocuments();
        }
    }

    private void showEmergencyContact() {
        txtTitle.setText(Engine.getInstance().getLocalizedString("kEmergencyContact", "Emergency Contact"));
        rvDataList.setVisibility(View.GONE);
        String name = getIntent().getStringExtra("emergencyDetailsName");
        String number = getIntent().getStringExtra("emergencyDetailsNumber");
        // The contact block is shown if either the name or the number is present; only when both
        // are empty does the no-data message appear.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(number)) {
            layEmergencyContact.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText(Engine.getInstance().getLocalizedString("kNoEmergencyContact", "No emergency contact on file."));
            return;
        }
        txtNoData.setVisibility(View.GONE);
        layEmergencyContact.setVisibility(View.VISIBLE);
        // A missing name or number is shown as an empty string, while the other half is still
        // displayed.
        txtEmergencyName.setText(name == null ? "" : name);
        txtEmergencyNumber.setText(number == null ? "" : number);
        // ACTION_DIAL opens the dialer with the number filled in and places no call. With no
        // number, the text gets no click handler.
        if (!TextUtils.isEmpty(number)) {
            txtEmergencyNumber.setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))));
        }
    }

    private void showDocuments() {
        txtTitle.setText(Engine.getInstance().getLocalizedString("kDataByProvider", "Documents by Provider"));
        layEmergencyContact.setVisibility(View.GONE);
        // The cast requires the sender to have put an Encounters.EncounterList under "Encounter".
        // Without that extra the encounter is null and the empty state follows.
        Encounters.EncounterList encounter = getIntent().hasExtra("Encounter")
                ? (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter") : null;
        if (encounter != null && !TextUtils.isEmpty(encounter.getExtraData())) {
            try {
                JSONObject extraData = new JSONObject(encounter.getExtraData());
                // dataByProvider is JSON text inside extraData, not a nested object.
                if (extraData.has("dataByProvider")) {
                    // Example: a dataByProvider text of {"Lab":"x","Scan":""} parses to two keys,
                    // but only one row, Lab with url x, is added because empty urls are skipped.
                    JSONObject data = new JSONObject(extraData.getString("dataByProvider"));
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String title = keys.next();
                        // optString gives "" for a missing key, and empty urls are skipped, so a
                        // title mapped to "" never becomes a row.
                        String url = data.optString(title, "");
                        if (!TextUtils.isEmpty(url)) {
                            documents.add(new String[]{title, url});
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged. Rows added before the failure stay, and if there
                // are none the no-data message is shown below.
                e.printStackTrace();
            }
        }
        // Reached for a missing encounter, empty extraData, no dataByProvider key, a parse failure
        // that added nothing, or only empty urls.
        if (documents.isEmpty()) {
            rvDataList.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText(Engine.getInstance().getLocalizedString("kNoDocuments", "No documents yet."));
            return;
        }
        txtNoData.setVisibility(View.GONE);
        rvDataList.setVisibility(View.VISIBLE);
        // The layout manager and adapter are set only when there is at least one document and
        // after documents is complete, so the adapter's item count is final when it is attached.
        rvDataList.setLayoutManager(new LinearLayoutManager(context));
        rvDataList.setAdapter(new DocumentsAdapter());
    }

    /**
     * Passes the url, the title and showtitle set to true as extras for WebViewActivity to read.
     */
    private void openDocument(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showtitle", true);
        startActivity(intent);
    }

    /**
     * One row per attached document: its title over its address.
     */
    private class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform two-line row layout supplies the text1 and text2 views that the
            // ViewHolder looks up.
            View v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String[] document = documents.get(position);
            holder.title.setText(document[0]);
            holder.url.setText(document[1]);
            // The click handler captures this row's array, so it opens the document bound to the
            // row at bind time.
            holder.itemView.setOnClickListener(v -> openDocument(document[0], document[1]));
        }

        @Override
        public int getItemCount() {
            return documents.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, url;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(android.R.id.text1);
                url = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
