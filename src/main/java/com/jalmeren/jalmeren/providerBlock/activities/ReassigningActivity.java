/*
 * Lets a user pick another provider to take over an encounter. onCreate reads the encounter from
 * the "Encounter" extra and calls specalistList. That method sends a reassign request built from
 * the encounter's clinic, protocol and location through ServiceHandler. Its callback removes the
 * logged-in user from the returned providers and binds the rest to a RecyclerView via
 * ReassigningAdapter. providerClick takes a position in that filtered list, writes the chosen
 * provider onto the encounter and opens ProviderNotesActivity. Every touch calls Engine's
 * timeHandlingStart before normal dispatch.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.model.ClinicProviderList;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.ReAssignResponse;
import com.jalmeren.jalmeren.model.ReassignRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.ReassigningAdapter;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class ReassigningActivity extends BaseNewView {

    RecyclerView recyclerView;
    private ReAssignResponse specalistRespModel;
    /**
     * The server-reported count, not the list size, decides whether the list or the no-record text
     * is shown.
     */
    private Integer itemcount;
    TextView txtNoRecord;
    /**
     * Latitude and longitude stay 0.00 unless setCurrentLocation gets a GPS fix.
     */
    private double latitude = 0.00;
    private double longitude = 0.00;
    protected String currentCity = "";
    protected String city = "";
    protected String currentState = "";
    protected String state = "";
    protected String currentZipCode = "";
    protected String zipcode = "";
    private List<ClinicProviderList> networkHcpList = new ArrayList<>();
    /**
     * Holds only providers other than the logged-in user, in server order; providerClick indexes
     * this list, so it must match what the adapter shows.
     */
    private List<ClinicProviderList> adapterList = new ArrayList<>();
    protected String currentSpeciality = "";
    protected String categoryID = "";
    protected String taxonomy = "";
    protected String Name = "";
    private Encounters.EncounterList encounter;
    Context context;
    ServiceHandler serviceHandler;
    private ReassigningAdapter parkSpecalistAdapter;
    private Location location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassigning);
        recyclerView = findViewById(R.id.recyclerView);
        txtNoRecord = findViewById(R.id.txtNoRecord);
        context = this;
        serviceHandler = new ServiceHandler(context);

        // specalistList reads encounter right away, so callers must supply the Encounter extra.
        if (getIntent().hasExtra("Encounter"))
            encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");

        specalistList();

    }

    void specalistList() {

        showLoading("Loading...");
        // Fills currentState from Engine's stored user state; the request built below does not
        // carry it.
        currentState = Engine.getInstance().getAsString(Engine.getInstance().user_state);
        ReassignRequest reassignRequest=new ReassignRequest();
        reassignRequest.setClinicID(encounter.getClinicID());
        reassignRequest.setProtocolID(encounter.getProtocolID());
        reassignRequest.setLocation(encounter.getLocation());

        serviceHandler.reAssignProviderList(reassignRequest,new DataListener() {
            @Override
            public void onSuccess(Object data) {
                specalistRespModel = (ReAssignResponse) data;
                itemcount = specalistRespModel.getCount();
                // itemcount is unboxed here. When the count is positive but the provider list is
                // null, neither the list nor txtNoRecord is shown.
                if(itemcount > 0){

                    if(specalistRespModel.getClinicProviderList() != null){
                        networkHcpList = specalistRespModel.getClinicProviderList();
                        // Entries are appended, not replaced; with three providers where one
                        // matches loginUserId, adapterList ends with the other two.
                        for(int k=0;k<networkHcpList.size();k++){
                            //Show only different provider
                            if(!networkHcpList.get(k).getProviderID().equals(Engine.getInstance().getAsString(Engine.getInstance().loginUserId))){
                                adapterList.add(networkHcpList.get(k));
                            }
                        }

                        parkSpecalistAdapter = new ReassigningAdapter(adapterList, ReassigningActivity.this,encounter);
                        Context context = getApplicationContext();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        recyclerView.setAdapter(parkSpecalistAdapter);
                    }

                } else {
                    txtNoRecord.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the loading dialog closes whether or not anything was
                // listed.
                dismissLoading();

            }

            @Override
            public void onFailure(String data) {
                // On failure only the dialog is dismissed, and the screen stays empty without the
                // no-record text.
                dismissLoading();
            }
        });
    }

    /**
     * Asks for fine location with request code 1344 but carries on at once without waiting for the
     * answer. It then reads GPS coordinates when available and reverse-geocodes them into
     * currentCity, currentState and currentZipCode.
     */
    private void setCurrentLocation() {

        // creating GPS Class object
        GPSTracker gps = new GPSTracker(this);
        boolean hasLocationperm = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasLocationperm) {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1344);
        }

        if (gps.canGetLocation) {

            location = gps.getLocation();
            latitude = gps.getLatitude(); // returns latitude
            longitude = gps.getLongitude(); // returns longitude

        }

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Geocoding runs even without a fix, using whatever latitude and longitude hold.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            // On IOException addresses stays null, and the current* fields keep their previous
            // values.
            e.printStackTrace();
        }

        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            currentCity = address.getLocality();
            currentState = address.getAdminArea();
            currentZipCode = address.getPostalCode();
        }

    }

    public void providerClick(int position) {

        Intent intent = new Intent(ReassigningActivity.this, ProviderNotesActivity.class);
        // Both the attending and provider IDs become the chosen provider's ID. The shared
        // encounter object is changed in place and then sent in the intent.
        encounter.setAttendingProviderID(adapterList.get(position).getProviderID());
        encounter.setProviderID(adapterList.get(position).getProviderID());


        intent.putExtra("Encounter",encounter);
        intent.putExtra("reassignProvider",adapterList.get(position).getName());
        intent.putExtra("Notes",true);
        // Forwards the caller's "type" extra as "ReAssign", defaulting to 0 when absent.
        intent.putExtra("ReAssign",getIntent().getIntExtra("type",0));

        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's timing before the event is dispatched as usual.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
