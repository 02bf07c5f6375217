/*
 * Searches medicines by text typed into an action-bar search view and lists the matches. Each text
 * change records a timestamp and starts a thread that waits 3.1 seconds and then calls
 * triggerSearch. That call is dropped if newer typing happened in the meantime, and the seaching
 * flag lets only one request run at a time. setDataMedicationList shows the results from
 * ServiceHandler. Tapping an item either looks up drug details and opens the interaction screen,
 * when the otc extra was present, or opens the package screen with the result forwarded.
 * onActivityResult copies a package choice back to this screen's caller.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.models.Drug;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.DrugListener;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.loggedoff.drugsearch.DrugSearchPackageActivity;
import com.jalmeren.jalmeren.activities.loggedoff.interactions.InteractionActivity;
import com.jalmeren.jalmeren.adapters.medications.SearchMedicineAdapter;
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest;
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse;
import com.jalmeren.jalmeren.newModel.DrugSearchRequest;
import com.jalmeren.jalmeren.newModel.DrugSearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.medications.SearchMedicineView;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchMedicineActivity extends SearchMedicineView implements SearchView.OnQueryTextListener, DrugListener {

    Context context;
    private Long lastTypedTimestamp;
    private Drug drug;
    private CustomProgressDialog progressDialog;
    /**
     * True while a search request is in flight, and cleared once a result list is set or the request fails. Queries
     * that arrive meanwhile are dropped, not queued.
     */
    private Boolean seaching;
    /**
     * The request code checked in onActivityResult. Package selections that return with it are
     * passed on to this screen's caller.
     */
    private final int RESULT_SEARCH_PACKAGE = 100;
    /**
     * Set by the mere presence of the otc extra, whatever value it holds.
     */
    private Boolean otc;
    ServiceHandler serviceHandler;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = this;
        serviceHandler = new ServiceHandler(context);
        setTitle(Engine.getInstance().getLocalizedString("kTitleSearchForMedicines", "Search for Medicines"));

        if(getIntent().hasExtra("otc"))
            otc=true;
        else
            otc=false;

        // When a dependent with a token is loaded, that token is used as the user id.
        if(Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
        }

        drug = new Drug();
        drug.addResourceListener(this);
        seaching=false;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater  = new MenuInflater(this);
        inflater.inflate(R.menu.search_view, menu);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The search item may collapse into the action bar icon and is shown only when there is
        // room.
        searchMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        mSearchView = (SearchView) searchMenu.getActionView();
        mSearchView.setQueryHint(Engine.getInstance().getLocalizedString("kHintTypeToBeginSearch", "Type to begin search"));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setIconifiedByDefault(true);

        // Looks up the platform's search text field by its resource name so its text can be drawn
        // in white. getIdentifier returns 0 when the name is unknown.
        int searchTextViewId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView) mSearchView.findViewById(searchTextViewId);
        searchTextView.setTextColor(Color.WHITE);

        // Expanding at once opens the search field without a tap.
        searchMenu.expandActionView();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query searches right away, because passing false skips the typing-delay
        // check.
        triggerSearch(query, false);
        // Passing null refreshes lastTypedTimestamp without starting a new thread. Any delayed
        // search still pending for earlier text then wakes within 3.1 seconds of this moment and
        // is skipped.
        onQueryTextChange(null);
        return false;
    }

    /**
     * The seaching parameter marks a delayed call and hides the field of the same name, which is
     * reached as this.seaching.
     */
    public void triggerSearch(final String query, final boolean seaching){
        // Example: text changes at t=0 and t=1000 start two threads. The first wakes at 3100 with
        // a difference of 2100 and returns. The second wakes at 4100 with a difference of 3100 and
        // searches.
        final long timeDifference = (System.currentTimeMillis() - lastTypedTimestamp);
        // Delayed searches are skipped while the user is still typing
        if (seaching == true && timeDifference < 3100)
            return;

        if (!this.seaching) {
            this.seaching=true;
            // Delayed calls arrive on background threads, so the loader, the keyboard and the
            // request are handled on the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    DrugSearchRequest request = new DrugSearchRequest();
                    showLoading("Loading...");
                    request.setOemID(Integer.valueOf("100"));
                    request.setUserID(Engine.getInstance().user_iD);
                    request.setSearchText(query);
                    hideKeyboard(medicinesList);
                    serviceHandler.getDrugSearchResult(request, new DataListener() {
                        @Override
                        public void onSuccess(Object response) {
                            // On success the busy flag is cleared inside setDataMedicationList,
                            // not here.
                            DrugSearchResponse drugSearchResponse = (DrugSearchResponse) response;
                            setDataMedicationList(drugSearchResponse.getItems());
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(String error) {
                            dismissLoading();
                            // A failure shows listLabel the same way an empty result does, and
                            // clears the flag so the next query can run.
                            listLabel.setVisibility(View.VISIBLE);
                            SearchMedicineActivity.this.seaching = false;
                        }
                    });

                }

            });
        }
    }

    /**
     * Shows the items. For an empty list it clears the adapter and shows listLabel instead. Either
     * way it attaches a click handler that indexes the same list, and it clears seaching, which
     * ends the busy state.
     */
    private void setDataMedicationList(final List<DrugSearchResponse.Item> items) {
        if (items.size() > 0) {
            listLabel.setVisibility(View.GONE);
            SearchMedicineAdapter medicineAdapter = new SearchMedicineAdapter(this, R.layout.search_medicine_item, items);
            medicinesList.setAdapter(medicineAdapter);
            dismissLoading();
        }
        else{
            medicinesList.setAdapter(null);
            medicinesList.setFocusable(false);
            hideKeyboard(medicinesList);
            listLabel.setVisibility(View.VISIBLE);
            dismissLoading();
        }
        medicinesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DrugSearchResponse.Item item = items.get(position);
                // In the otc case the item's first strength entry is used for the detail lookup,
                // so the tapped item must have at least one strength.
                if(otc==true)
                    getDrugIDInDrugDetails(items.get(position).getName(), items.get(position).getStrength().get(0).getStrength());
                else {
                    // FLAG_ACTIVITY_FORWARD_RESULT sends the package screen's result straight to
                    // whoever started this search, and finish() takes this screen off the back
                    // stack.
                    Intent intent = new Intent(new Intent(SearchMedicineActivity.this, DrugSearchPackageActivity.class));
                    intent.putExtra("drugName", item.getName());
                    intent.putExtra("drugString", item);
                    intent.putExtra("medication", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                }
            }
        });
        this.seaching=false;
        hideKeyboard(medicinesList);
        medicinesList.setFocusable(false);
    }

    /**
     * Builds a detail request from the tapped name and strength, using the same oem and user ids
     * as the search.
     */
    private void getDrugIDInDrugDetails(String drugName, String strength) {
        DrugDetailsRequest request = new DrugDetailsRequest();
        request.setName(drugName);
        request.setOemID(Integer.valueOf("100"));
        request.setStrength(strength);
        request.setUserID(Engine.getInstance().user_iD);
        getProductFromMedicine(request,drugName);

    }

    /**
     * On success opens the interaction screen with the returned drug id, and this screen stays
     * open. A failure only closes the loader.
     */
    private void getProductFromMedicine(DrugDetailsRequest request, final String drugName) {
        serviceHandler.getDrugDetails(request, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                DrugDetailsResponse drugDetailsResponse = (DrugDetailsResponse) response;
                Log.e("","");
                Intent intent = new Intent(SearchMedicineActivity.this, InteractionActivity.class);
                intent.putExtra("interactionType", 0);
                intent.putExtra("drugId",drugDetailsResponse.getItem().getLexiGenDrugId());
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });

    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // The timestamp is updated for every change, including empty or null text, so any delayed
        // search already waiting is invalidated.
        lastTypedTimestamp = System.currentTimeMillis();
        if(newText != null && !newText.equals("")){
            // Each non-empty change starts its own sleeping thread. Only the thread whose wait
            // ends at least 3.1 seconds after the last keystroke gets past the check in
            // triggerSearch.
            new Thread(){
                public void run(){
                    try {
                        Thread.sleep(3100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    triggerSearch(newText, true);
                }
            }.start();
        }


        return false;
    }

    @Override
    public void loaded(RestfulResource object) {

    }

    @Override
    public void created(RestfulResource object) {

    }

    @Override
    public void updated(RestfulResource object) {

    }

    @Override
    public void destroyed(RestfulResource object) {

    }

    @Override
    public void batchLoaded(RestfulResource object, final ArrayList<RestfulResource> batch) {
        progressDialog.dismiss();

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Rows map by position to the Drug objects in batch. Taps in the otc case open the
                // interaction screen with the drug id. Other taps open the package screen with the
                // id, name and generic name, forwarding its result.
                showNoResultsBatch(batch);
                medicinesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Drug drug = (Drug) batch.get(position);

                        if(otc == true){
                            Intent intent = new Intent(SearchMedicineActivity.this, InteractionActivity.class);
                            intent.putExtra("interactionType", 0);
                            intent.putExtra("drugId",drug.getDrugId());
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(new Intent(SearchMedicineActivity.this, DrugSearchPackageActivity.class));
                            intent.putExtra("drugId",drug.getDrugId());
                            intent.putExtra("drugName",drug.getDrugName());
                            intent.putExtra("genericName",drug.getGenericName());
                            intent.putExtra("medication", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                // This runs on the UI thread after the list is set, which ends the busy state for
                // this path.
                seaching=false;

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful package pick with this request code is copied onto the caller's
        // intent. The image file name is added only when it is present.
        if(requestCode == (RESULT_SEARCH_PACKAGE) && resultCode == (RESULT_OK)){
            Intent activityResult = getIntent();
            activityResult.putExtra("packageProductId", data.getStringExtra("packageProductId"));
            activityResult.putExtra("packageDisplayName", data.getStringExtra("packageDisplayName"));
            activityResult.putExtra("packageDrugId", data.getStringExtra("packageDrugId"));
            if(data.hasExtra("imageFileName")){
                activityResult.putExtra("imageFileName", data.getStringExtra("imageFileName"));
            }
            setResult(RESULT_OK, activityResult);
            finish();
        }
    }

    @Override
    public void batchCreated(RestfulResource object, ArrayList<RestfulResource> batch) {
    }

    @Override
    public void batchUpdated(RestfulResource object, ArrayList<RestfulResource> batch) {

    }

    @Override
    public void batchDestroyed(RestfulResource object, ArrayList<RestfulResource> batch) {

    }

    @Override
    public void error(final RestfulResource resource) {

    }

    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public void onPause() {
        super.onPause();
        // The loader is closed whenever the screen pauses, and again on destroy.
        dismissLoading();
    }

    @Override
    protected void clinicreaded(String message)
    {

    }
    @Override
    protected void permission(String message) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch restarts the shared inactivity timer before normal event dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // When a PIN is set and Engine reports timeOver, immediateStartDialog is called on resume.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

}
