/*
 * Fetches, adds and updates a patient's vital-sign records through an injected NewServiceHandler
 * and publishes the results as LiveData. Every callback uses postValue, so results can be
 * delivered from any thread. Fetch results go to vitalList. Add and update both report through the
 * single vitalDataUpdate flag, so an observer cannot tell from it which call finished.
 */
package com.jalmeren.jalmeren.viewModels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.NewServiceHandler;
import com.jalmeren.jalmeren.newModel.VitalListModel;

import javax.inject.Inject;

public class VitalViewModel extends ViewModel {

    /**
     * Holds the latest fetched list, or null after a failed fetch, so observers must handle null.
     */
    public MutableLiveData<VitalListModel> vitalList = new MutableLiveData<>();


    /**
     * Shared by updateVitalData and addVitalData: true on success, false on failure.
     */
    public MutableLiveData<Boolean> vitalDataUpdate = new MutableLiveData<>();

    NewServiceHandler newServiceHandler;

    /**
     * VitalViewModel_Factory calls this constructor and passes in the NewServiceHandler taken from
     * its provider.
     */
    @Inject
    public VitalViewModel(NewServiceHandler newServiceHandler) {
        this.newServiceHandler = newServiceHandler;
    }

    /**
     * The arguments go straight through to getVitalList. A success object that is not a
     * VitalListModel throws ClassCastException at the cast below.
     */
    public void fetchVitalDataList(String patientId, String fromDate, String toDate, String vitalType) {
        newServiceHandler.getVitalList(patientId, fromDate, toDate, vitalType, new DataListener() {
            @Override
            public void onSuccess(Object objectModel) {
                vitalList.postValue((VitalListModel) objectModel);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Posting null replaces any earlier list instead of leaving it in place.
                vitalList.postValue(null);
                Log.e("Service", "Fail");

            }
        });

    }


    public void updateVitalData(VitalListModel.VitalsList vitalsListModel) {
        newServiceHandler.updateVitalList(vitalsListModel, new DataListener() {
            @Override
            public void onSuccess(Object objectModel) {
                vitalDataUpdate.postValue(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                vitalDataUpdate.postValue(false);
            }
        });
    }

    public void addVitalData(VitalListModel.VitalsList vitalsListModel) {
        newServiceHandler.addVitalList(vitalsListModel, new DataListener() {
            @Override
            public void onSuccess(Object objectModel) {
                vitalDataUpdate.postValue(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                vitalDataUpdate.postValue(false);
            }
        });
    }
}
