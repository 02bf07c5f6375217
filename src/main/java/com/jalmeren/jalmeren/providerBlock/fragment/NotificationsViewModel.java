/*
 * Loads the user's notifications through ServiceHandler and publishes them in messageList for
 * observers. An empty response and a failed request both publish the same empty list, so observers
 * always get a non-null value after a request finishes.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.InboxMsgs;
import com.jalmeren.jalmeren.model.MessageList;

import java.util.ArrayList;
import java.util.List;

public class NotificationsViewModel extends ViewModel {

    public MutableLiveData<List<MessageList>> messageList = new MutableLiveData<>();

    public void getNotifications(String user_id,ServiceHandler serviceHandler) {

        // The same empty list instance is published for an empty response and for a failure.
        List<MessageList> messageListTemp = new ArrayList<>();

        serviceHandler.getNotificationHome( user_id, new DataListener() {
            @Override
            public void onSuccess(Object response) {

                InboxMsgs responseList= (InboxMsgs) response;

                // A non-empty result is published as returned by the response, without copying.
                if(responseList.getMessageList().size() != 0){
                    messageList.setValue(responseList.getMessageList());
                }
                else {
                    messageList.setValue(messageListTemp);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                messageList.setValue(messageListTemp);
            }
        });
    }

}
