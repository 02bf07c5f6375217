/*
 * Holds profile state for a screen as LiveData and sends profile requests through ServiceHandler.
 * The mutable fields are private and exposed only as read-only LiveData, so observers cannot
 * change them. updateProfile reports its result through profileUpdateSuccessfully, and getProfile
 * sends the profile details request for a given id.
 */
package com.jalmeren.jalmeren.viewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.UserProfileNew;

public class ProfileViewModel extends ViewModel {

    private MutableLiveData<UserProfileNew> _profile = new MutableLiveData<>();

    public LiveData<UserProfileNew> profile() {
        return _profile;
    }

    private MutableLiveData<Boolean> _profileUpdateSuccessfully = new MutableLiveData<>();

    public LiveData<Boolean> profileUpdateSuccessfully() {
        return _profileUpdateSuccessfully;
    }


    /**
     * Builds a new ServiceHandler from the given context on each call. setValue must run on the
     * main thread, so this relies on the DataListener callbacks arriving there.
     */
    public void updateProfile(Context context, UserProfileNew userProfileNew){
        ServiceHandler serviceHandler = new ServiceHandler(context);
        serviceHandler.getNewlyUpdateUserProfile(userProfileNew, new DataListener() {
            @Override
            public void onSuccess(Object objectModel) {
                // Observers see true on success and false on failure. The failure message is not
                // kept.
                _profileUpdateSuccessfully.setValue(true);
            }

            @Override
            public void onFailure(String errorMessage){
                _profileUpdateSuccessfully.setValue(false);
            }
        });
    }

    public void getProfile(Context context, String id){
        ServiceHandler serviceHandler = new ServiceHandler(context);
        serviceHandler.getProfileDetails(id, new DataListener() {
            @Override
            public void onSuccess(Object objectModel) {
            }

            @Override
            public void onFailure(String errorMessage){
            }
        });
    }


}
