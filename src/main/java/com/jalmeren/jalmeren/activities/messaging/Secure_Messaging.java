/*
 * Shows the signed-in user's conversation list, plus optional Support and Ask Genie shortcut rows,
 * and opens a chat screen when a row is tapped. Start-up runs as a chain: onCreate reads
 * preferences and calls viewInitiator, which wires the views and then calls getUserprofile. When
 * the profile arrives, its keys are stored and callAPi loads the conversations, which
 * setSortedList orders. One conversationList object is cleared on each reload, refilled, handed to
 * the adapter and indexed by selectedConversation. The list also reloads on resume after a first
 * successful load, on swipe, on a local broadcast and after a delete.
 */
package com.jalmeren.jalmeren.activities.messaging;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newview.ChatGPTActivity;
import com.jalmeren.jalmeren.adapters.messaging.ConversationListAdapter;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.ConversationListAPI;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.DeleteConversationAPI;
import com.jalmeren.jalmeren.model.User;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.LanguageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ConversationInterface callbacks are deleteConversation, which takes a conversation ID, and
 * selectedConversation, which takes a list position.
 */
public class Secure_Messaging extends BaseNewView implements ConversationInterface {
    RecyclerView messaging_list;
    EditText searchList;
    TextView noConvers;
    LinearLayout llMessageAddOns;
    View laySupport, layChatGpt;

    ConversationListAdapter conversationListAdapter;
    ServiceHandler serviceHandler;
    /**
     * privacyKey and pubKey keep their initial values until getUserprofile succeeds; in the
     * start-up chain, callAPi runs only after that point.
     */
    String token, userID = "", email = "", privacyKey = "", pubKey = "";
    /**
     * The same list instance serves every load: callAPi clears it, setSortedList fills it and
     * selectedConversation indexes into it, so positions follow the order set there.
     */
    List<ConversationList> conversationList = new ArrayList<>();
    UserProfileNew userProfile;
    Context context;

    /**
     * Stays false until the first successful list load, and onResume reloads only once it is true.
     */
    Boolean isFromCreate = false;
    /**
     * Holds the result of the last successful load. findAlreadyChatInitiated searches it, so the
     * Support row cannot find an existing chat before the first load returns.
     */
    ConversationListAPI conversationListAPI;

    Activity activity;
    private final String textSupport = "Support";

    /**
     * setLocalization replaces these English defaults. The Edit/Done toggle compares the header
     * text with kTextEdit and kTextDone, so the two labels must differ.
     */
    String KMessages = "Messages", kTextEdit = "Edit", kTextDone = "Done", kMsgLoading = "Loading...", kSomethingWentWrong = "Something went wrong";

    String kOk = "Ok", kCancel = "Cancel", kTextDeleting = "Deleting...";

    String kAlertDeleteConversation = "Are you sure you want delete the conversation?";
    String kMsgConversationDeleted = "Conversation is deleted";
    protected SwipeRefreshLayout swipeContainer;

    /**
     * Edit-mode flag, shared by every instance because it is static. The Edit/Done toggle sets it,
     * and it is reset to false on each non-empty load, on a refused delete and after a successful
     * delete.
     */
    public static boolean isEdit;

    public Secure_Messaging() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);
        ImageView imgBack = findViewById(R.id.imgBack);
        if (imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            Log.e("Secure_messaging", "imgBack is null");
        }
        activity = this;
        context = this;
        setLocalization();
        token = restorePreferences("fireBaseToken");
        serviceHandler = new ServiceHandler(context);
        // Marks the new-chat-message preference as seen as soon as this screen opens.
        storePreferences("new_chat_msg", "false");
        userID = restorePreferences("user_iD");
        // moveConversation compares this email with the members' emails to tell the current user
        // from the peer.
        email = Engine.getInstance().getAsString(Engine.getInstance().user_email);

        // The extra's value is a conversation ID that setSortedList later opens directly. On this
        // path the profile, language and clinic details are also requested from Engine.
        if (getIntent().hasExtra("fromPushNotification")) {
            Engine.getInstance().getProfileDetails(restorePreferences("user_iD"), activity);

            LanguageUtils.getInstance().setLocalization(context, String.valueOf(Engine.getInstance().clinicOemId), Engine.getInstance().language_id.toString(),data -> {}
                   );

            //Call to get clinicDetails
            Engine.getInstance().clinicDetails(activity, restorePreferences("clinicID"));
        }

        // Must run after setLocalization and the preference reads, because it sets the title from
        // KMessages and getUserprofile uses userID.
        viewInitiator();

    }


    /**
     * Replaces each label field with Engine's text for the matching key. It must run before
     * viewInitiator and before any toast or dialog reads these fields.
     */
    private void setLocalization() {
        KMessages = Engine.getInstance().getLocalizedString("KMessages", "Messages");
        kTextEdit = Engine.getInstance().getLocalizedString("kTextEdit", "Edit");
        kTextDone = Engine.getInstance().getLocalizedString("kTextDone", "Done");
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
        kSomethingWentWrong = Engine.getInstance().getLocalizedString("kSomethingWentWrong", "Something went wrong");
        kOk = Engine.getInstance().getLocalizedString("kOk", "Ok");
        kCancel = Engine.getInstance().getLocalizedString("kCancel", "Cancel");
        kTextDeleting = Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting...");
        kAlertDeleteConversation = Engine.getInstance()
                .getLocalizedString("kAlertDeleteConversation", "Are you sure you want delete the conversation?");
        kMsgConversationDeleted = Engine.getInstance()
                .getLocalizedString("kMsgConversationDeleted", "Conversation is deleted");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // Applies only when a security PIN is set: if Engine reports that its time is over,
        // Engine's immediate-start dialog is shown on return to this screen.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }

        ActivityIsOn.messageBeforeActivityResumed();

        // Skips the resume that follows onCreate, because getUserprofile already starts that load;
        // later resumes refresh the list.
        if (isFromCreate) {
            callAPi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityIsOn.messageBeforeActivityPaused();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that viewInitiator registered, so broadcasts stop reaching this
        // activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MessageUpdateReceiver);
        super.onDestroy();
    }


    /*
     * supportLayout clickEvent
     * */
    private void createOrOpenConversation() {
        // Reuses an existing chat with the clinic assistant if there is one; otherwise a new one
        // is created first.
        ConversationList existingConversation = findAlreadyChatInitiated();

        if (existingConversation == null) {
            createConversation();
        } else {
            moveToMessagingPage(existingConversation);
        }
    }

    /**
     * Looks through the last loaded list for a conversation with a member whose email exactly
     * equals the clinic assistant's. The break leaves only the inner loop, so when several
     * conversations match, the last one in list order is returned. Returns null when nothing
     * matches or no list has loaded yet.
     */
    private ConversationList findAlreadyChatInitiated() {
        ConversationList found = null;
        if (conversationListAPI != null && conversationListAPI.getConversationList() != null) {
            for (ConversationList conversationList : conversationListAPI.getConversationList()) {
                for (User user : conversationList.getUsers()) {
                    if (user != null && user.getEmail() != null && Engine.getInstance().clinicAssistant.equals(user.getEmail())) {
                        found = conversationList;
                        break;
                    }
                }
            }
        }

        return found;
    }

    private void createConversation() {
        // The new conversation lists only the clinic assistant as a user; the owner's ID comes
        // from the stored preference.
        List<String> users = new ArrayList<>();
        users.add(Engine.getInstance().clinicAssistant);

        CreateConcersationRequestAPI request = new CreateConcersationRequestAPI();
        request.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        request.setUsers(users);

        serviceHandler.createconversation(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();

                // A null result closes the loading indicator and leaves the user on this screen
                // without any message.
                if (data != null) {
                    ConversationList conversationList = ((ConversationList) data);
                    moveToMessagingPage(conversationList);
                }
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();

                Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void moveToMessagingPage(ConversationList conversationList) {

        // Navigation needs a conversation ID and at least two members, and the peer is always
        // taken from index 1. The chat opens only if that member has both a screen name and an
        // image URL; otherwise the tap does nothing.
        if (conversationList != null && conversationList.getConversationID() != null && conversationList.getUsers() != null && conversationList.getUsers().size() > 1) {
            final User user = conversationList.getUsers().get(1);

            if (user.getScreenName() != null && user.getImageURL() != null) {
                startActivity(new Intent(activity, Messaging_page.class)
                        .putExtra("ConversationID", "" + conversationList.getConversationID())
                        .putExtra("profile_image", "" + user.getImageURL())
                        .putExtra("user_name", "" + user.getScreenName())
                        .putExtra("UserList", conversationList));
            }
        }
    }


    void viewInitiator() {
        messaging_list = findViewById(R.id.messaging_list);
        messaging_list.setLayoutManager(new LinearLayoutManager(this));
        searchList = findViewById(R.id.Searchlist);
        Engine.getInstance().setLanguageForEditTextHint(searchList, "kTextTypeToSearch");
        noConvers = findViewById(R.id.noconvers);
        llMessageAddOns = findViewById(R.id.ll_message_add_ons);
        laySupport = findViewById(R.id.lay_support);
        layChatGpt = findViewById(R.id.lay_chagpt);
        swipeContainer = findViewById(R.id.swipeContainer);

        // Any local broadcast with the "Message_Update_before" action reloads the list until
        // onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(MessageUpdateReceiver,
                new IntentFilter("Message_Update_before"));
        title.setText(KMessages);
        // The Edit toggle appears only when Engine allows chats to be deleted.
        if (Engine.getInstance().deleteChat) {
            txtEdit.setVisibility(View.VISIBLE);
            txtEdit.setText(kTextEdit);
        }

        // The Support row appears only when a clinic assistant email is set. Its message and time
        // fields are hidden because it is a fixed shortcut, not a loaded conversation.
        if (Engine.getInstance().clinicAssistant != null && !Engine.getInstance().clinicAssistant.isEmpty()) {

            TextView item = laySupport.findViewById(R.id.item);
            TextView message = laySupport.findViewById(com.chaos.view.R.id.message);
            TextView time = laySupport.findViewById(butterknife.R.id.time);
            CircleImageView item_image = laySupport.findViewById(R.id.profile_image);

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.support_chat);
            item_image.setImageDrawable(drawable);
            item.setText(Engine.getInstance().setLanguageValue("kSupport"));
            message.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            laySupport.setVisibility(View.VISIBLE);
        } else {
            laySupport.setVisibility(View.GONE);
        }

        // The Ask Genie row is set up the same way as the Support row, with its own icon and
        // label.
        if (Engine.getInstance().enableChatGPT) {

            TextView item = layChatGpt.findViewById(R.id.item);
            TextView message = layChatGpt.findViewById(com.chaos.view.R.id.message);
            TextView time = layChatGpt.findViewById(butterknife.R.id.time);
            CircleImageView item_image = layChatGpt.findViewById(R.id.profile_image);

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chat_gpt);
            item_image.setImageDrawable(drawable);
            item.setText(Engine.getInstance().setLanguageValue("kAskGenie"));
            message.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            layChatGpt.setVisibility(View.VISIBLE);
        } else {
            layChatGpt.setVisibility(View.GONE);
        }

        llMessageAddOns.setVisibility(View.VISIBLE);

        // onClick must come after the lookups above, because it attaches listeners to those views.
        onClick();

        // Starts the load chain: the profile is fetched first, and its success callback calls
        // callAPi.
        getUserprofile();

    }

    private void onClick() {
        laySupport.setOnClickListener(view -> createOrOpenConversation());
        layChatGpt.setOnClickListener(view -> moveToChatGPTScreen());
        // Each text change passes the whole query to the adapter's filter. Before the first load
        // the adapter is null, so typing has no effect.
        searchList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (conversationListAdapter != null) {
                    conversationListAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The swipe spinner is hidden at once, and callAPi shows its own loading indicator
        // instead.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(false);
            callAPi();
        });


        // Switches between Edit and Done by comparing the label case-insensitively, then redraws
        // the adapter after isEdit changes. A label that matches neither leaves everything
        // unchanged.
        txtEdit.setOnClickListener(v -> {
            if (txtEdit.getText().toString().equalsIgnoreCase(kTextEdit)) {
                txtEdit.setText(kTextDone);
                isEdit = true;
                if (conversationListAdapter != null) {
                    conversationListAdapter.notifyDataSetChanged();
                }
            } else if (txtEdit.getText().toString().equalsIgnoreCase(kTextDone)) {
                txtEdit.setText(kTextEdit);
                isEdit = false;
                if (conversationListAdapter != null) {
                    conversationListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    void callAPi() {

        // The shared list is emptied before the request. If the request fails, the list stays
        // empty.
        conversationList.clear();

        showLoading(kMsgLoading);

        // Parses the private key from the profile's key string. A parse error is only logged, and
        // the key stays null.
        RSAPrivateKey finalRsaPrivateKey = null;
        try {
            finalRsaPrivateKey = CryptoHelper.getPrivateKeyFromString(privacyKey);
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
        }
        try {
            // Every reload builds a new adapter over the same list object and attaches it.
            conversationListAdapter = new ConversationListAdapter(this, conversationList, email, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        messaging_list.setAdapter(conversationListAdapter);
        // The empty-state view is hidden and the list shown before the response arrives; nothing
        // in this class shows noConvers again.
        noConvers.setVisibility(View.GONE);
        messaging_list.setVisibility(View.VISIBLE);


        RSAPrivateKey finalRsaPrivateKey1 = finalRsaPrivateKey;
        serviceHandler.getConversationList(userID, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                conversationListAPI = (ConversationListAPI) data;

                try {
                    // A null or empty result leaves the cleared list in place and does not change
                    // isEdit.
                    if (conversationListAPI.getConversationList() != null && conversationListAPI.getConversationList().size() > 0) {
                        isEdit = false;
                        setSortedList(conversationListAPI.getConversationList(), finalRsaPrivateKey1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when the list comes back empty, so later resumes still reload.
                isFromCreate = true;
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(Secure_Messaging.this, kSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Splits conversations with new messages from the rest and sorts each group by last-message
     * time, descending by text. Conversations with new messages come first. Example: new-message
     * times "b" and "a" with an old one at "c" give the order b, a, c, so new ones stay ahead even
     * when an old one sorts higher.
     */
    private void setSortedList(List<ConversationList> data, RSAPrivateKey finalRsaPrivateKey) {

        List<ConversationList> newMessage = new ArrayList<>();
        List<ConversationList> oldMessage = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getHasNewMessage()) {
                newMessage.add(data.get(i));
            } else {
                oldMessage.add(data.get(i));
            }
        }
        Collections.sort(newMessage, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ConversationList p1 = (ConversationList) o1;
                ConversationList p2 = (ConversationList) o2;

                // Returns p2 compared to p1, which reverses the natural case-insensitive order.
                // For p1 "a" and p2 "b" the result is positive, so "b" comes first.
                return p2.getLastMessageTime().compareToIgnoreCase(p1.getLastMessageTime());
            }
        });

        Collections.sort(oldMessage, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ConversationList p1 = (ConversationList) o1;
                ConversationList p2 = (ConversationList) o2;
                return p2.getLastMessageTime().compareToIgnoreCase(p1.getLastMessageTime());
            }
        });

        if (newMessage.size() != 0)
            conversationList.addAll(newMessage);

        if (oldMessage.size() != 0)
            conversationList.addAll(oldMessage);

        // When opened from a notification, the conversation whose ID equals the extra is opened
        // and this activity finishes. With no match, the list is simply shown.
        if (getIntent().hasExtra("fromPushNotification")) {
            for (int i = 0; i < conversationList.size(); i++) {
                if (conversationList.get(i).getConversationID().equals(getIntent().getStringExtra("fromPushNotification"))) {
                    moveConversation(conversationList.get(i), true);
                    break;
                }
            }
        }

        // setData receives the same list object the adapter was built with.
        conversationListAdapter.setData(conversationList);
    }

    /**
     * Chooses which member to show on the chat screen. It uses index 1 when the first member's
     * trimmed email equals the current user's and there are at least two members; otherwise it
     * uses index 0. Example: members A then B, with A's email being the user's, give index 1;
     * members B then A give index 0. isFinish closes this screen after the chat starts.
     */
    private void moveConversation(ConversationList conversationList, boolean isFinish) {
        int currentUser = 0;

        List<User> users = conversationList.getUsers();
        if (users.get(0).getEmail().trim().equals(email) && conversationList.getUsers().size() > 1) {
            currentUser = 1;
        }

        final Intent intent = new Intent(context, Messaging_page.class);

        intent.putExtra("ConversationID", conversationList.getConversationID());
        intent.putExtra("profile_image", conversationList.getUsers().get(currentUser).getImageURL());
        intent.putExtra("user_name", conversationList.getUsers().get(currentUser).getScreenName());
        intent.putExtra("UserList", conversationList);
        startActivity(intent);

        if(isFinish) {
            finish();
        }
    }

    /**
     * Resets the new-notification preference and reloads the list. Exceptions are only logged, so
     * a failed reload does not end the receiver with an error.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                storePreferences("new_notify", "false");
                callAPi();
            } catch (Exception e) {
                Log.d("Exception e", "Exp" + e);
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, so Engine's time handling restarts with each
        // touch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads the profile and stores its private and public keys both here and in Engine, then calls
     * callAPi. On failure, a toast is shown and this path starts no list load.
     */
    void getUserprofile() {

        showLoading(kMsgLoading);
        serviceHandler.getProfileDetails(userID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();


                userProfile = (UserProfileNew) data;
                privacyKey = userProfile.getPrivateKey();
                pubKey = userProfile.getPublicKey();
                Engine.getInstance().UserPrivKey = privacyKey;
                Engine.getInstance().UserPublicKey = pubKey;
                callAPi();

            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(Secure_Messaging.this, kSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void deleteConversation(String conversationID) {
        // "chatGpt" and "Support" are the IDs of the shortcut rows, and deleting them is refused:
        // edit mode ends and the adapter is redrawn instead of asking to delete.
        if (conversationID.equals("chatGpt") || conversationID.equals(textSupport)) {
            txtEdit.setText(kTextEdit);
            isEdit = false;
            if (conversationListAdapter != null) {
                conversationListAdapter.notifyDataSetChanged();
            }
            Toast.makeText(context, "This item cannot be delete", Toast.LENGTH_SHORT).show();
        } else {
            alertDialog(conversationID);
        }
    }

    @Override
    public void selectedConversation(int position) {
        // The position is used as an index into conversationList; the chat opens without finishing
        // this screen.
        final ConversationList conversationList_selected = conversationList.get(position);
        moveConversation(conversationList_selected, false);
    }

    private void moveToChatGPTScreen() {
        startActivity(new Intent(context, ChatGPTActivity.class));
    }

    /**
     * Confirmation dialog that back press cannot cancel, so only its buttons close it. OK closes
     * it and calls DeleteAPI with the given ID.
     */
    void alertDialog(String msgid) {
        final Dialog alert = new Dialog(this, R.style.borderless_dialog);
        alert.setCancelable(false);

        alert.setContentView(R.layout.custom_alertdialog);
        alert.getWindow().getAttributes();
        TextView head_txt = (TextView) alert.findViewById(R.id.tvalerthead);
        head_txt.setText(getResources().getString(R.string.oem_name));
        TextView cont_txt = (TextView) alert.findViewById(R.id.tvalertcontent);
        cont_txt.setText(kAlertDeleteConversation);
        TextView btncancel = (TextView) alert.findViewById(R.id.btncancel);
        TextView btnok = (TextView) alert.findViewById(R.id.btnok);
        btnok.setVisibility(View.VISIBLE);

        btnok.setOnClickListener(v -> {
            alert.dismiss();
            alert.cancel();
            DeleteAPI(msgid);
        });
        btnok.setText(kOk);

        btncancel.setText(kCancel);
        btncancel.setOnClickListener(v -> {
            alert.dismiss();
            alert.cancel();
        });
        alert.show();

    }

    /**
     * Asks the server to delete the conversation for this user. On success, edit mode ends and the
     * list reloads; on failure, the error text from the callback is shown.
     */
    void DeleteAPI(final String msgid) {
        showLoading(kTextDeleting);
        DeleteConversationAPI deleteConversationAPI = new DeleteConversationAPI();
        deleteConversationAPI.setConversationID(msgid);
        deleteConversationAPI.setUserID(userID);

        serviceHandler.deleteMessageAPI(deleteConversationAPI, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Toast.makeText(Secure_Messaging.this, kMsgConversationDeleted, Toast.LENGTH_LONG).show();
                txtEdit.setText(kTextEdit);
                isEdit = false;
                if (conversationListAdapter != null) {
                    conversationListAdapter.notifyDataSetChanged();
                }
                callAPi();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(Secure_Messaging.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

}
