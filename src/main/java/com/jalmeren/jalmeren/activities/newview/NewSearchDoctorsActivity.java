/*
 * Builds a provider search screen. onCreate copies the clinic-visit extras into the static fields,
 * sets up the toolbar, list and keyboard action, and runs one search with an empty name. search
 * sends a mostly fixed request in which only the typed name, the network id and the practice type
 * change. show refills the providers list that the adapter was built with. onResume and
 * dispatchTouchEvent report to the Engine's timer.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.NewSearchDoctorsAdapter;
import com.jalmeren.jalmeren.model.ParkSpecalistModel;
import com.jalmeren.jalmeren.model.SpecalistRespModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the clinic's network providers by name (submitted from the keyboard). A tap on a
 * provider opens its details (NewSearchDoctorsAdapter). A clinic-visit request started here
 * ("RequestClinicVisit" with its "date" and "language") is kept in the static fields the adapter
 * passes on to the details screen.
 */
public class NewSearchDoctorsActivity extends BaseNewView {

    /**
     * Only page "1" is ever requested, so this is the most providers one search asks for.
     */
    private static final int PAGE_SIZE = 50;

    /** The clinic-visit request of the current search, or null when the search is not for one. */
    public static Boolean isTranslateNeeded;
    /**
     * Overwritten on every onCreate from the intent, and null when the extra is absent, so the
     * most recently created search screen decides what these hold.
     */
    public static String date;
    public static String language;

    Context context;
    ServiceHandler serviceHandler;
    EditText edtSearchDoctors;
    TextView txtSearchDoctorsLabel;
    RecyclerView rvSearchDoctors;
    NewSearchDoctorsAdapter adapter;
    /**
     * Same list instance that is given to the adapter; show clears and refills it in place so the
     * adapter keeps seeing the current results.
     */
    private final List<SpecalistRespModel.NetworkHcpList> providers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_doctors);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();

        // The hasExtra check keeps three states apart: null when the caller sent nothing,
        // otherwise the sent true or false.
        isTranslateNeeded = getIntent().hasExtra("RequestClinicVisit") ? getIntent().getBooleanExtra("RequestClinicVisit", false) : null;
        date = getIntent().getStringExtra("date");
        language = getIntent().getStringExtra("language");

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kSearchDoctors", "Search Doctors"));

        edtSearchDoctors = findViewById(R.id.edtSearchDoctors);
        txtSearchDoctorsLabel = findViewById(R.id.txtSearchDoctorsLabel);
        rvSearchDoctors = findViewById(R.id.rvSearchDoctors);
        edtSearchDoctors.setHint(engine.getLocalizedString("kSearchByName", "Search by name"));
        rvSearchDoctors.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewSearchDoctorsAdapter(providers, context);
        rvSearchDoctors.setAdapter(adapter);

        // Search and Done actions, and a hardware Enter on key down, run the search and consume
        // the event. Event is null for plain IME actions, hence the null check before reading its
        // key code.
        edtSearchDoctors.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                hideKeyboard(edtSearchDoctors);
                search(edtSearchDoctors.getText().toString().trim());
                return true;
            }
            return false;
        });
        // The first search, with an empty name, runs as soon as the screen opens.
        search("");
    }

    private void search(String name) {
        ParkSpecalistModel request = new ParkSpecalistModel();
        request.setName(name);
        request.setCategoryID("");
        request.setCity("");
        request.setState("");
        request.setZipcode("");
        request.setTaxonomyCode("");
        request.setSpecialties("");
        request.setDistance("10000");
        request.setPageNumber("1");
        request.setItemsCount(PAGE_SIZE);
        request.setSortBy("serviceType");
        request.setLatitude("0");
        request.setLongitude("0");
        request.setRandom(false);
        String clinicId = Engine.getInstance().clinicId;
        // TextUtils.isEmpty covers both null and "", and in either case the network id falls back
        // to the "clinicID" value kept in preferences.
        request.setNetworkId(TextUtils.isEmpty(clinicId) ? restorePreferences("clinicID") : clinicId);
        request.setPracticeStates("***");
        // Practice type is 0 when Engine.mainAssessmentClinic is set and 2 otherwise.
        request.setPracticeType(Engine.getInstance().mainAssessmentClinic ? 0 : 2);

        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getspecalitylist(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                SpecalistRespModel response = (SpecalistRespModel) data;
                // A null response or a null provider list is treated as no results, so the "no
                // providers" label shows.
                show(response == null || response.getNetworkHcpList() == null ? new ArrayList<>() : response.getNetworkHcpList());
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                // On failure the old results are cleared and the empty label shows; the error text
                // itself is not displayed.
                show(new ArrayList<>());
            }
        });
    }

    private void show(List<SpecalistRespModel.NetworkHcpList> found) {
        providers.clear();
        providers.addAll(found);
        adapter.notifyDataSetChanged();
        // The label text is set on every call, but it is visible only when the found list is
        // empty.
        txtSearchDoctorsLabel.setText(Engine.getInstance().getLocalizedString("kNoProvidersFound", "No providers found."));
        txtSearchDoctorsLabel.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The timer context is pointed at this screen on each resume. When a security PIN code is
        // set and Engine.timeOver is already true, immediateStartDialog runs at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to Engine.timeHandlingStart before normal dispatch goes on.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
