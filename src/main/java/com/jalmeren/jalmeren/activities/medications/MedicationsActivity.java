/*
 * Lists the current user's medications and opens a drug monograph for a tapped entry. It also lets
 * the user add, edit or delete entries, and when started from an assessment it returns the list as
 * an activity result. onCreate localizes the strings, sets up the header and userId, wires the
 * click handlers, and installs the row listener in browse mode. Each onResume closes any open
 * action mode and fetches the list again, so changes made in AddMedicationActivity show up on
 * return. State is shared through medicationList and medicationModel: the fetch replaces the list,
 * a row tap sets medicationModel, and the action mode's edit and delete both act on that model.
 */
package com.jalmeren.jalmeren.activities.medications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.adapters.medications.MedicationsAdapter;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.model.Medicationss;
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest;
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse;
import com.jalmeren.jalmeren.newModel.MedicationDeleteModel;
import com.jalmeren.jalmeren.newModel.ProductDrugDetails;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.retrofit.MedicationsModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.medications.MedicationsView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicationsActivity extends MedicationsView {
    private static int MENU_ADD = 300;
    private static int SUBMENU_OTC_CHECK = 1;
    private static int SUBMENU_ALL_INTERACTIONS = 2;
    Context context;
    Activity activity;
    MedicationList medicationModel;
    /**
     * setItemClickListener captures this value when it runs, so every change must be followed by a
     * new setItemClickListener call to take effect.
     */
    protected Boolean editMode;
    ServiceHandler serviceHandler;
    ActionMode mMode;
    private String userId;

    /**
     * This list backs the ListView. Every adapter is built from this same list, so a row position
     * is also an index into it.
     */
    private List<MedicationList> medicationList = new ArrayList<>();
    /**
     * Each of these defaults is overwritten in setLocalization during onCreate.
     */
    String kMsgLoading = "Loading...";
    String kTextEdit = "Edit";
    String kTextMoreOptions = "More options";
    String kTextAllInteractions = "All Interactions";
    String kTextOTCCheck = "OTC Check";
    String kTextDelete = "Delete";
    String kNoMedicationDefined = "No medications defined. Tap (+) to add private notes.";
    String kTextDeleting = "Deleting...";

    /**
     * This holds the NDC of the entry most recently tapped in browse mode.
     */
    String ndc = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initials writes kNoMedicationDefined and kTextEdit into views, and
        // the Edit click compares txtEdit's text with kTextEdit, so both must hold the localized
        // value first.
        setLocalization();
        initials();
        onClick();

        editMode = false;
        setItemClickListener(editMode);
    }

    private void setLocalization() {
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
        kTextEdit = Engine.getInstance().getLocalizedString("kTextEdit", "Edit");
        kTextMoreOptions = Engine.getInstance().getLocalizedString("kTextMoreOptions", "More options");
        kTextAllInteractions = Engine.getInstance().getLocalizedString("kTextAllInteractions", "All Interactions");
        kTextOTCCheck = Engine.getInstance().getLocalizedString("kTextOTCCheck", "OTC Check");
        kTextDelete = Engine.getInstance().getLocalizedString("kTextDelete", "Delete");
        kNoMedicationDefined = Engine.getInstance().getLocalizedString("kNoMedicationDefined", "No medications defined. \n Tap to add medications.");
        kTextDeleting = Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting...");
    }

    private void initials() {
        context = this;
        activity = this;
        title.setText(Engine.getInstance().getLocalizedString("kMedications", "Medications"));
        listLabel.setText(kNoMedicationDefined);
        img1.setVisibility(View.VISIBLE);
        txtEdit.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
        img1.setColorFilter(ContextCompat.getColor(context, R.color.white));
        txtEdit.setText(kTextEdit);
        if (getIntent().hasExtra("isFromAssessment")) {
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(Engine.getInstance().getLocalizedString("kNext", "Next"));
        }

        // userId comes from preferences but is replaced by the current dependent's token when a
        // dependent with a token is selected. The same token is also set on user.
        userId = restorePreferences("user_iD");

        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
            user.setUserId(Engine.getInstance().currentDependentData.getToken());
            userId = Engine.getInstance().currentDependentData.getToken();
        }

        // The handler must exist before onResume calls getMedications.
        serviceHandler = new ServiceHandler(context);

    }

    private void onClick() {
        // The new entry appears on return because onResume fetches the list again.
        img1.setOnClickListener(v -> {
            startActivity(new Intent(MedicationsActivity.this, AddMedicationActivity.class));
        });

        txtEdit.setOnClickListener(v -> {
            // A tap does anything only while the label reads the localized Edit text.
            if (txtEdit.getText().toString().equalsIgnoreCase(kTextEdit)) {
                editMode = true;

                // The action mode's edit and delete act on medicationModel, the row most recently
                // tapped, so the user picks a row before using them.
                mMode = MedicationsActivity.this.startActionMode(new CustomActionMode(MedicationsActivity.this) {

                    @Override
                    protected void edit() {

                        if (Engine.getInstance().currentDependentData != null && Engine.getInstance().currentDependentData.getToken() != null) {
                            user.setUserId(Engine.getInstance().currentDependentData.getToken());
                        }
                        final MedicationList model = medicationModel;
                        try {
                            Intent intent = new Intent(MedicationsActivity.this, AddMedicationActivity.class);
                            Gson gson = new Gson();
                            // The model is passed as JSON in the "medication" extra. A drug ID of
                            // "-1" marks a user-defined entry and sends userDefined; any other ID
                            // sends editDrug. For example, ID "-1" gives userDefined=true.
                            String json = gson.toJson(model);
                            json = json.toString();
                            if (model.getDrugID().equalsIgnoreCase("-1")) {
                                intent.putExtra("userDefined", true);
                            } else {
                                intent.putExtra("editDrug", true);
                            }
                            intent.putExtra("medication", json);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void delete() {
                        // The loading dialog shown here is dismissed by deleteMedication's
                        // callbacks.
                        showLoading(kTextDeleting);
                        deleteMedication(medicationModel.getMedicationID());
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Leaving the action mode puts the listener back in browse mode and clears
                        // the row highlight.
                        editMode = false;
                        setItemClickListener(editMode);
                        clearList(medicationsList);
                    }
                });


                setItemClickListener(editMode);
            }
        });


        txtNext.setOnClickListener(v -> {
            if (getIntent().hasExtra("isFromAssessment")) {
                // From an assessment with medication validation on, an empty list shows a toast
                // and the screen stays open. With validation off, an empty list is still returned,
                // giving isSuccess "" and data "[]".
                if (Engine.getInstance().getMedicationValidation()) {
                    if (medicationList.size() > 0) {
                        List<Medicationss> medicationList1 = new ArrayList<>();
                        String isSuccess = "";
                        for (MedicationList medicationModel : medicationList) {
                            // isSuccess joins the package names, each followed by " | ". For
                            // entries A and B this gives "A | B | ". Reminders are sent as the
                            // frequency.
                            isSuccess += medicationModel.getPackageName() + " | ";
                            Medicationss medicationModel1 = new Medicationss();
                            medicationModel1.setName(medicationModel.getPackageName());
                            medicationModel1.setDosage(medicationModel.getDosage());
                            medicationModel1.setFrequency(medicationModel.getReminders());
                            medicationList1.add(medicationModel1);
                        }
                        // The launching intent is reused as the result, so its original extras,
                        // including isFromAssessment, go back with the new ones.
                        Intent i = getIntent();
                        i.putExtra("isSuccess", isSuccess);
                        i.putExtra("data", new Gson().toJson(medicationList1));
                        setResult(RESULT_OK, i);
                        finish();
                    } else
                        Toast.makeText(context, Engine.getInstance().getLocalizedString("kSpecifyMedication1", "Please Specify the medication"), Toast.LENGTH_SHORT).show();
                } else {
                    List<Medicationss> medicationList1 = new ArrayList<>();
                    String isSuccess = "";
                    for (MedicationList medicationModel : medicationList) {
                        isSuccess += medicationModel.getPackageName() + " | ";
                        Medicationss medicationModel1 = new Medicationss();
                        medicationModel1.setName(medicationModel.getPackageName());
                        medicationModel1.setDosage(medicationModel.getDosage());
                        medicationModel1.setFrequency(medicationModel.getReminders());
                        medicationList1.add(medicationModel1);
                    }
                    Intent i = getIntent();
                    i.putExtra("isSuccess", isSuccess);
                    i.putExtra("data", new Gson().toJson(medicationList1));
                    setResult(RESULT_OK, i);
                    finish();
                }

            } else {
                // Without the assessment extra, a non-empty list is required whatever the
                // validation setting.
                if (medicationList.size() > 0) {
                    List<Medicationss> medicationList1 = new ArrayList<>();
                    String isSuccess = "";
                    for (MedicationList medicationModel : medicationList) {
                        isSuccess += medicationModel.getPackageName() + " | ";
                        Medicationss medicationModel1 = new Medicationss();
                        medicationModel1.setName(medicationModel.getPackageName());
                        medicationModel1.setDosage(medicationModel.getDosage());
                        medicationModel1.setFrequency(medicationModel.getReminders());
                        medicationList1.add(medicationModel1);
                    }
                    Intent i = getIntent();
                    i.putExtra("isSuccess", isSuccess);
                    i.putExtra("data", new Gson().toJson(medicationList1));
                    setResult(RESULT_OK, i);
                    finish();

                } else
                    Toast.makeText(context, Engine.getInstance().getLocalizedString("kSpecifyMedication1", "Please Specify the medication"), Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling finish on the action mode runs onDestroyActionMode, which sets the listener back
        // to browse mode.
        if (mMode != null) {
            mMode.finish();
            editMode = false;
        }
        Engine.getInstance().setTimerContext(context);

        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode))
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }

        // The list is fetched again on every resume, including the first one after onCreate.
        getMedications();
        hideKeyboard(new View(MedicationsActivity.this));
    }


    private void getMedications() {
        // The loading dialog is dismissed in both callbacks.
        showLoading(kMsgLoading);
        serviceHandler.getMedications(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                MedicationsModel model = (MedicationsModel) data;
                // The returned list replaces the field. A null list is stored as an empty one.
                medicationList = model.getMedicationList() != null ? model.getMedicationList() : new ArrayList<>();
                reloadList();

            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }


    /**
     * The single ID is wrapped in a one-element list for the request. Success calls the base
     * view's reload; failure only dismisses loading, so the list stays unchanged.
     */
    private void deleteMedication(Integer medicationID) {
        final MedicationDeleteModel model = new MedicationDeleteModel();

        model.setUserID(userId);
        List<Integer> medicationIDList = new ArrayList<>();
        medicationIDList.add(medicationID);
        model.setMedicationIDList(medicationIDList);

        serviceHandler.deleteMedication(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                reload();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }


    /**
     * The listener reads medicationList by row position and keeps the editMode value it was given.
     */
    private void setItemClickListener(Boolean editMode) {
        medicationsList.setOnItemClickListener((parent, view, position, id) -> {
            medicationModel = medicationList.get(position);
            // The listener is re-registered with true only after mMode is assigned, so mMode is
            // set here. Items 1 to 3 are removed before Delete (id 2) and Edit (id 3) are added,
            // so repeated taps don't stack duplicate menu entries.
            if (editMode) {
                clearList(medicationsList);
                view.setSelected(true);
                view.setBackgroundColor(Color.rgb(102, 204, 255));
                mMode.getMenu().removeItem(1);
                mMode.getMenu().removeItem(2);
                mMode.getMenu().removeItem(3);
                mMode.getMenu().add(1, 2, 1, kTextDelete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                mMode.getMenu().add(1, 3, 1, kTextEdit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                // Browse mode picks a route: a stored monograph URL opens directly. Otherwise, if
                // extraData holds both name and strength, the details API is used; if not, the
                // older API is queried by packageID.
                ndc = medicationModel.getNdc();

                String name = "";
                String strength = "";

                String packageID = medicationModel.getPackageID();
                DrugDetailsRequest drugDetailsRequest = new DrugDetailsRequest();
                drugDetailsRequest.setOemID(Integer.valueOf("100"));
                try {
                    // A parse failure leaves name and strength empty, which sends the tap to the
                    // older API. For example, {"name":"X"} with no strength also goes there.
                    JSONObject json = new JSONObject(medicationModel.getExtraData());
                    if (json.has("name")) {
                        drugDetailsRequest.setName(json.getString("name"));
                        name = json.getString("name");
                    }
                    if (json.has("strength")) {
                        drugDetailsRequest.setStrength(json.getString("strength"));
                        strength = json.getString("strength");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                drugDetailsRequest.setUserID(Engine.getInstance().user_iD);


                if (TextUtils.isEmpty(medicationModel.getMonographUrl()))
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(strength))
                        getProductDetails(drugDetailsRequest, name, strength);
                    else getProductDetailsFromOldApi(packageID);
                else {
                    directlyToDrugInfo(medicationModel.getMonographUrl());
                }
            }
        });
    }

    /**
     * On success the monograph from the older API is opened. An empty value opens nothing.
     */
    private void getProductDetailsFromOldApi(String packageID) {
        serviceHandler.getDrugProductDetailsOld(packageID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ProductDrugDetails drugDetails = (ProductDrugDetails) data;

                directlyToDrugInfo(drugDetails.getMonograph());
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }

    /**
     * On success the response's item monograph URL is opened through moveToMoreInfo. Failure only
     * dismisses loading.
     */
    private void getProductDetails(DrugDetailsRequest drugDetailsRequest, String name, String strength) {

        serviceHandler.getDrugDetails(drugDetailsRequest, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                DrugDetailsResponse drugDetailsResponse = (DrugDetailsResponse) data;
                Log.e("", "");

                moveToMoreInfo(drugDetailsResponse, name, strength);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
            }
        });
    }

    private void moveToMoreInfo(DrugDetailsResponse drugDetailsResponse, String name, String strength) {
        directlyToDrugInfo(drugDetailsResponse.getItem().getMonographUrl());
    }

    /**
     * A null or empty URL does nothing. Double quotes are stripped, so a value wrapped in quotes
     * loses them before the web view loads it.
     */
    private void directlyToDrugInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(MedicationsActivity.this, WebViewActivity.class);
            intent.putExtra("url", url.replaceAll("\"", ""));
            intent.putExtra("title", "Drug Monograph");
            intent.putExtra("pageZoom", "");
            intent.putExtra("image", R.drawable.drug_search_icon);
            intent.putExtra("bottomButton", Engine.getInstance().getLocalizedString("kTextDisclaimer", "Disclaimer"));
            startActivity(intent);
        }
    }

    /**
     * A new adapter is built over the same list on each call. An empty list still gets an adapter
     * so old rows are cleared, and the empty-state label is shown. A null list leaves the current
     * adapter in place.
     */
    private void reloadList() {
        if (medicationList != null) {
            if (medicationList.size() != 0) {
                listLabel.setVisibility(View.GONE);
                MedicationsAdapter adapter = new MedicationsAdapter(activity, R.layout.medications_item, medicationList);
                medicationsList.setAdapter(adapter);
            } else {
                medicationsList.setAdapter(new MedicationsAdapter(activity, R.layout.medications_item, medicationList));
                listLabel.setVisibility(View.VISIBLE);
            }
        } else {

            listLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downloaded(String pType) {
        // The reload is posted to the UI thread because it touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                reloadList();

            }
        });
    }

    @Override
    protected void permission(String pType) {
    }

    @Override
    protected void clinicreaded(String pType) {
    }

    @Override
    public void onBackPressed() {
        // From an assessment, the result carries back=true so the caller can tell the user backed
        // out.
        if (getIntent().hasExtra("isFromAssessment")) {
            Intent i = new Intent();
            i.putExtra("back", true);
            setResult(RESULT_OK, i);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts the inactivity timer before normal dispatch goes on.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
