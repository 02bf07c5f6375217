/*
 * Shows the interaction results of one query for the current user, or for the selected dependent
 * when that dependent has a token. onCreate sets up the header and views, then calls load. load
 * fills a UserInteraction request from the intent extras, registers this activity as its listener
 * and runs its all() call off the main thread behind a loading indicator. The answer comes back to
 * batchLoaded, which fills the list through InteractionAdapter, or to error, which clears it; both
 * dismiss the indicator and set the label. Every touch restarts Engine's timer handling, and a
 * resume raises Engine's start dialog when a security PIN is set and timeOver is true.
 */
package com.jalmeren.jalmeren.activities.loggedoff.interactions;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserInteraction;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;

/**
 * The interactions of one drug ("drugId") with what the user's record holds: the interaction type
 * of "interactionType" (UserInteraction.DRUG_INTERACTIONS by default). The server answers the
 * drug, allergy and condition interactions together; each row shows what interacts, the severity
 * and the explanation for the patient.
 */
public class InteractionActivity extends BaseNewView {

    /**
     * Holds the activity itself, so the adapter and the Engine timer calls all take their Context
     * from this one field.
     */
    Context context;
    /**
     * Shows either the empty-result text or the error text, and is hidden when rows are listed.
     */
    TextView txtInteractionLabel;
    ListView lvInteractions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        // Set before load, because batchLoaded builds its adapter from this field.
        context = this;
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kUserInteractions", "User Interactions"));

        txtInteractionLabel = findViewById(R.id.txtInteractionLabel);
        lvInteractions = findViewById(R.id.lvInteractions);
        // load runs only after both views are found, because its callbacks write to them.
        load();
    }

    private void load() {
        String userId = Engine.getInstance().user_iD;
        // A selected dependent with a token takes the place of the logged-in user. With no
        // dependent, or one whose token is null, user_iD is used.
        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            userId = Engine.getInstance().currentDependentData.getToken();
        }
        final UserInteraction interaction = new UserInteraction();
        interaction.setUserId(userId);
        // Without the extra the query type falls back to drug interactions; drugId has no default
        // and stays null when the extra is absent.
        interaction.setInteractionType(getIntent().getIntExtra("interactionType", UserInteraction.DRUG_INTERACTIONS));
        interaction.setDrugId(getIntent().getStringExtra("drugId"));
        // Registered before the thread starts, so the reply reaches batchLoaded or error below.
        interaction.addResourceListener(this);
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The request blocks, so it runs on its own thread; batchLoaded arrives on the main thread.
        new Thread(interaction::all).start();
    }

    @Override
    public void batchLoaded(RestfulResource resource, ArrayList<RestfulResource> batch) {
        dismissLoading();
        // A null batch counts as no rows, so the adapter always gets a list: null gives 0 rows and
        // a visible label, while 3 rows hide the label.
        ArrayList<RestfulResource> found = batch == null ? new ArrayList<>() : batch;
        lvInteractions.setAdapter(new InteractionAdapter(context, found));
        txtInteractionLabel.setText(Engine.getInstance().getLocalizedString("kNoInteractionsFound", "No interactions found."));
        txtInteractionLabel.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The request failed: the list stays empty and says so. */
    @Override
    public void error(RestfulResource resource) {
        dismissLoading();
        // Dropping the adapter removes rows left from an earlier load, so only the error text is
        // shown.
        lvInteractions.setAdapter(null);
        txtInteractionLabel.setText(Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong. Please try again."));
        txtInteractionLabel.setVisibility(View.VISIBLE);
    }

    private static class InteractionAdapter extends ArrayAdapter<RestfulResource> {

        InteractionAdapter(Context context, ArrayList<RestfulResource> interactions) {
            super(context, R.layout.row_interaction, interactions);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates row_interaction
            // otherwise, so every row has the three text views looked up below.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.row_interaction, parent, false);
            }
            // The cast assumes every item in the batch is a UserInteraction.
            UserInteraction interaction = (UserInteraction) getItem(position);
            ((TextView) view.findViewById(R.id.txtInteractionTitle)).setText(title(interaction));
            show(view.findViewById(R.id.txtInteractionSeverity), interaction.getSeverityDescription());
            // The consumer text wins, and the interaction description is the fallback when that
            // text is null or empty.
            String text = !TextUtils.isEmpty(interaction.getConsumerText()) ? interaction.getConsumerText() : interaction.getInteractionDescription();
            show(view.findViewById(R.id.txtInteractionText), text);
            return view;
        }

        /** "drug1 + drug2", or the drug with the allergy or condition it meets. */
        private static String title(UserInteraction interaction) {
            // drug1 falls back to drug, and the second name falls back from drug2 to allergy, then
            // to condition. For example, drug1 "A" with an empty drug2 and allergy "B" gives "A +
            // B". An empty first name with condition "C" gives "C", and both sides empty give "".
            String first = !TextUtils.isEmpty(interaction.getDrug1()) ? interaction.getDrug1() : interaction.getDrug();
            String second = !TextUtils.isEmpty(interaction.getDrug2()) ? interaction.getDrug2()
                    : !TextUtils.isEmpty(interaction.getAllergy()) ? interaction.getAllergy() : interaction.getCondition();
            if (TextUtils.isEmpty(first)) {
                return second == null ? "" : second;
            }
            return TextUtils.isEmpty(second) ? first : first + " + " + second;
        }

        /**
         * A null text becomes empty, and the view is hidden when there is no text, so severity or
         * text rows without data take no space.
         */
        private static void show(TextView textView, String text) {
            textView.setText(text == null ? "" : text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The start dialog is raised only when a PIN is set and the timeout flag is up.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's timer handling with this activity before the event reaches
        // the views.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
