/*
 * Shows the signed-in user's conversation list and keeps it current. Each resume fetches the
 * profile, stores its key pair on the Engine singleton, then loads conversations, which are split,
 * sorted and written into the one list the adapter holds. A local broadcast triggers the same
 * reload without a dialog. The adapter calls back through ConversationInterface to open or delete
 * a conversation, and a conversation ID of "chatGpt" is routed to its own screen instead. Edit
 * mode lives in the static isEdit flag, toggled by the Edit/Done label and reset after a non-empty
 * load or a delete, while one progress dialog field is shared by all requests.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.messaging.ConversationInterface;
import com.jalmeren.jalmeren.activities.messaging.CryptoHelper;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.activities.newview.ChatGPTActivity;
import com.jalmeren.jalmeren.adapters.messaging.ConversationListAdapter;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.ConversationListAPI;
import com.jalmeren.jalmeren.model.DeleteConversationAPI;
import com.jalmeren.jalmeren.model.User;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.NewConversationActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageFragment extends Fragment implements ConversationInterface {
    View view;
    RecyclerView messaging_list;
    EditText Searchlist;
    TextView header_txt,doneLabel;
    /**
     * Filled from the profile response in getUserprofile; callAPi parses privKey, so it must run
     * after the profile arrives.
     */
    String privKey = "";
    String pubKey = "";
    ImageView notifyIcon;
    CryptoHelper cryptoHelper;
    private CustomProgressDialog progressDialog;
    ConversationListAPI conversationListAPI;
    ConversationListAdapter conversationListAdapter;
    /**
     * The single list instance handed to the adapter; callAPi and setSortedList clear and refill
     * it in place rather than replacing it.
     */
    List<ConversationList> conversationList = new ArrayList<>();
    /**
     * Static, so its value is shared by every instance of this fragment and outlives the view; it
     * is switched by the Edit/Done label and forced back to false after deletes and non-empty
     * loads.
     */
    public static boolean isEdit = false;
    LinearLayout llMessageAddOns;
    View laySupport,layChatGpt;

    ServiceHandler serviceHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_fragment, container, false);
        // Created before viewInitiator and onResume because both the profile and conversation
        // requests go through this handler.
        serviceHandler = new ServiceHandler(getContext());
        viewInitiator();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a conversation or from the new-conversation
        // screen refreshes the list.
        getUserprofile();
        ActivityIsOn.messageBeforeActivityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityIsOn.messageBeforeActivityPaused();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in viewInitiator; unregistering here stops broadcasts from
        // reaching a fragment whose views are gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(MessageUpdateReceiver);
        super.onDestroyView();
    }

    /**
     * Binds views, applies localized texts and colors, registers the update receiver and wires the
     * Edit/Done toggle and new-conversation icon; it runs once per view creation from
     * onCreateView.
     */
    void viewInitiator(){
        messaging_list = view.findViewById(R.id.messaging_list);
        Searchlist = view.findViewById(R.id.Searchlist);
        notifyIcon = view.findViewById(R.id.chaticon_img);
        header_txt = view.findViewById(R.id.header_txt);
        doneLabel = view.findViewById(R.id.doneLabel);
        llMessageAddOns = (LinearLayout) view.findViewById(R.id.ll_message_add_ons);
        laySupport = (View) view.findViewById(R.id.lay_support);
        layChatGpt = (View) view.findViewById(R.id.lay_chagpt);

        header_txt.setText(Engine.getInstance().getLocalizedString("KMessages","Messages"));
        doneLabel.setText(Engine.getInstance().setLanguageValue("kTextEdit"));

        // Any local broadcast with action "Message_Update_before" now reaches
        // MessageUpdateReceiver, which reloads the list silently.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver((MessageUpdateReceiver),
                new IntentFilter("Message_Update_before")
        );

        messaging_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        header_txt.setVisibility(View.VISIBLE);
        notifyIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));

        // The Edit/Done toggle is only made visible when the Engine's deleteChat flag is set;
        // nothing here hides it otherwise.
        if (Engine.getInstance().deleteChat) {
            doneLabel.setVisibility(View.VISIBLE);
        }

        // The resource string is compared as text, so only the exact value "true" switches the
        // header, label and icon to the custom text color.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            header_txt.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            doneLabel.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color));
            notifyIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }

        // The support row is shown only when clinicAssistant is both non-null and non-empty; its
        // message and time fields are hidden so just the label and icon appear.
        if((Engine.getInstance().clinicAssistant != null && !Engine.getInstance().clinicAssistant.isEmpty())){

            TextView item = (TextView) laySupport.findViewById(R.id.item);
            TextView message = (TextView) laySupport.findViewById(com.chaos.view.R.id.message);
            TextView time = (TextView) laySupport.findViewById(butterknife.R.id.time);

            CircleImageView icon = (CircleImageView) laySupport.findViewById(R.id.profile_image);
            icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.support_chat));

            item.setText(Engine.getInstance().setLanguageValue("kSupport"));
            message.setVisibility(View.GONE);
            time.setVisibility(View.GONE);

            laySupport.setVisibility(View.VISIBLE);
        }

        // The assistant row follows the same pattern as the support row, gated on enableChatGPT
        // instead.
        if(Engine.getInstance().enableChatGPT){

            TextView item = (TextView) layChatGpt.findViewById(R.id.item);
            TextView message = (TextView) layChatGpt.findViewById(com.chaos.view.R.id.message);
            TextView time = (TextView) layChatGpt.findViewById(butterknife.R.id.time);

            CircleImageView icon = (CircleImageView) layChatGpt.findViewById(R.id.profile_image);
            icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chat_gpt));

            item.setText(Engine.getInstance().setLanguageValue("kAskGenie"));
            message.setVisibility(View.GONE);
            time.setVisibility(View.GONE);

            layChatGpt.setVisibility(View.VISIBLE);
        }
        // The container is always made visible; which rows inside it show depends on the two
        // checks above.
        llMessageAddOns.setVisibility(View.VISIBLE);

        Searchlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This method is called before the text is changed.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This method is called when the text is changed.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This method is called after the text is changed.
            }
        });

        // Edit mode is decided by the label's current text: "Edit" switches to "Done" and sets
        // isEdit, "Done" switches back; notifyDataSetChanged rebinds rows under the new mode, and
        // the null check covers taps before the first callAPi.
        doneLabel.setOnClickListener(v -> {
            if (doneLabel.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTextEdit"))) {
                doneLabel.setText(Engine.getInstance().setLanguageValue("kTextDone"));
                isEdit = true;
                if(conversationListAdapter != null)
                    conversationListAdapter.notifyDataSetChanged();

            } else if (doneLabel.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTextDone"))) {
                doneLabel.setText(Engine.getInstance().setLanguageValue("kTextEdit"));
                isEdit = false;
                if(conversationListAdapter != null)
                    conversationListAdapter.notifyDataSetChanged();

            }
        });

        notifyIcon.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(),
                    NewConversationActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Shows a dialog, fetches the profile for the stored user ID, saves the profile and both keys
     * on Engine, and chains into callAPi(true); on failure no conversation load happens.
     */
    void getUserprofile() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        serviceHandler.getProfileDetails(restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                UserProfileNew profileNew = (UserProfileNew) response;
                Engine.getInstance().profile = profileNew;
                privKey = profileNew.getPrivateKey();
                pubKey = profileNew.getPublicKey();

                Engine.getInstance().UserPrivKey = privKey;
                Engine.getInstance().UserPublicKey = pubKey;

                // Called only after privKey is set, since callAPi parses it into an RSA key.
                callAPi(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                // The callback can arrive after the fragment is detached, so the toast is skipped
                // when there is no context.
                if (getContext() != null) Toast.makeText(getContext(),errorMessage,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears the list and builds a fresh adapter before the request, so the screen is empty until
     * the response arrives; with isShowLoading false it neither opens nor closes the progress
     * dialog.
     */
    void callAPi(boolean isShowLoading) {
        conversationList.clear();

        if (isShowLoading) {
            showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        }

        RSAPrivateKey rsaPrivateKey = null;
        // A parse failure is only logged, leaving rsaPrivateKey null while the load still goes
        // ahead.
        try {
            rsaPrivateKey = CryptoHelper.getPrivateKeyFromString(privKey);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        try {
            // requireActivity throws once the fragment is detached, so the try block skips adapter
            // setup in that case instead of crashing.
            conversationListAdapter = new ConversationListAdapter(requireActivity(), conversationList, Engine.getInstance().getAsString(Engine.getInstance().user_email), MessageFragment.this);
            messaging_list.setAdapter(conversationListAdapter);
            messaging_list.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // An effectively final copy is needed for capture by the anonymous listener below.
        RSAPrivateKey finalRsaPrivateKey = rsaPrivateKey;

        serviceHandler.getConversationList( restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                // Dismissal follows the flag because dismissLoading closes whichever dialog is
                // current, so a silent refresh must not close one opened by another request.
                if (isShowLoading) {
                    dismissLoading();
                }
                conversationListAPI = (ConversationListAPI) response;

                try {
                    // A null or empty result leaves the list as cleared above, so the screen shows
                    // no conversations; Engine's cached list and isEdit are then left unchanged.
                    if (conversationListAPI.getConversationList() != null) {
                        if (conversationListAPI.getConversationList().size() > 0) {
                            Engine.getInstance().conversationList = conversationListAPI.getConversationList();
                            isEdit = false;
                            setSortedList(conversationListAPI.getConversationList(), finalRsaPrivateKey);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isShowLoading) {
                    dismissLoading();
                }
                if (getContext() != null) Toast.makeText(getContext(),errorMessage,Toast.LENGTH_LONG).show();
            }
        });
    }

    // Conversations with new messages come first; each group is ordered newest first.
    private void setSortedList(List<ConversationList> tempList,RSAPrivateKey finalRSAPrivateKey) {
        // cl1 collects conversations flagged with a new message and cl2 the rest, each keeping
        // response order until sorted.
        List<ConversationList> cl1 = new ArrayList<>();
        List<ConversationList> cl2 = new ArrayList<>();

        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getHasNewMessage()) {
                cl1.add(tempList.get(i));
            } else {
                cl2.add(tempList.get(i));
            }
        }

        Collections.sort(cl1, new Comparator() {
            public int compare(Object o1, Object o2) {
                ConversationList dd1 = (ConversationList) o1;
                ConversationList dd2 = (ConversationList) o2;
                // The arguments are reversed, so the comparison is descending on the time text
                // with case ignored; for "b" and "a" it returns a positive value and puts "b"
                // first.
                return dd2.getLastMessageTime().compareToIgnoreCase(dd1.getLastMessageTime());
            }
        });


        Collections.sort(cl2, new Comparator() {
            public int compare(Object o1, Object o2) {
                ConversationList dd1 = (ConversationList) o1;
                ConversationList dd2 = (ConversationList) o2;
                return dd2.getLastMessageTime().compareToIgnoreCase(dd1.getLastMessageTime());
            }
        });

        // Refills conversationList, which the adapter was built on, so cl1 entries precede cl2
        // entries.
        conversationList.clear();
        // Since both groups came from tempList, the refilled list holds every returned
        // conversation exactly once.
        if (cl1.size() != 0) {
            conversationList.addAll(cl1);
        }
        if (cl2.size() != 0) {
            conversationList.addAll(cl2);
        }

        // Passes the same instance the adapter was built with, so setData receives the refilled
        // list rather than a copy.
        conversationListAdapter.setData(conversationList);
    }


    /**
     * Returns "" when the key is missing and null when reading fails, for example when
     * requireContext throws after detach; callers pass the result straight to requests.
     */
    public String restorePreferences(String key) {
        try {
            SharedPreferences settings = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            return settings.getString(key, "");
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Returns false both for a missing key and when reading fails.
     */
    public Boolean restorePreferencesBoolean(String key) {
        try {
            SharedPreferences settings = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            return settings.getBoolean(key, false);
        }
        catch (Exception e){
            return false;
        }
    }

    public void storePreferences(String key, String value) {
        // Uses requireContext without a catch, so calling this while detached throws; the
        // broadcast receiver wraps its call for that reason.
        SharedPreferences settings = requireContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply writes asynchronously, so the value is visible to later reads in this process
        // immediately, but the disk write may finish later.
        editor.apply();
    }

    @Override
    public void deleteConversation(String conversationID) {
        // The "chatGpt" entry cannot be deleted: edit mode is reset and a toast shown instead of
        // the confirmation dialog.
        if (conversationID.equals("chatGpt")){
            doneLabel.setText(Engine.getInstance().setLanguageValue("kTextEdit"));
            isEdit = false;
            Toast.makeText(requireContext(), "This item cannot be delete", Toast.LENGTH_SHORT).show();
        }
        else {
            alertDialog(conversationID);
        }
    }

    @Override
    public void selectedConversation(int position) {

        // position indexes conversationList, so it must match the adapter's current order; the
        // "chatGpt" ID opens the assistant screen instead of a chat.
        if (conversationList.get(position).getConversationID().equals("chatGpt")){
            moveToChatGPTScreen();
        }
        else {
            moveConversation(conversationList.get(position));
        }
    }

    private void moveToChatGPTScreen(){
        startActivity(new Intent(requireContext(), ChatGPTActivity.class));
    }

    private void moveConversation(ConversationList datum) {

        List<User> userList = datum.getUsers();
        int usernum = 0;
        // Picks the other participant for the header: index 1 only when the first user's trimmed
        // email is the current user's and there are at least two users. For [me, alice] it picks
        // alice at 1, for [alice, me] alice at 0, and for [me] it falls back to 0.
        if (userList.get(0).getEmail().trim().equals(Engine.getInstance().user_email) && datum.getUsers().size() > 1) {
            usernum = 1;
        }

        Intent intent = new Intent(requireContext(), Messaging_page.class);
        intent.putExtra("ConversationID", datum.getConversationID());
        intent.putExtra("profile_image", datum.getUsers().get(usernum).getImageURL());
        intent.putExtra("user_name", datum.getUsers().get(usernum).getScreenName());
        // The whole conversation object travels with the intent, alongside the chosen
        // participant's image and screen name.
        intent.putExtra("UserList", datum);
        startActivity(intent);
    }

    void alertDialog(String conversationID){
        final Dialog dialog = new Dialog(getActivity(), R.style.borderless_dialog);
        // Not cancelable, so only the two buttons close the dialog; only OK goes on to the delete
        // request.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alertdialog);
        dialog.getWindow().getAttributes();

        final TextView txtViewHead = dialog.findViewById(R.id.tvalerthead);
        txtViewHead.setText(getResources().getString(R.string.oem_name));
        final TextView txtView = dialog.findViewById(R.id.tvalertcontent);
        txtView.setText("Are you sure you want delete the conversation?");
        TextView btnCancel = dialog.findViewById(R.id.btncancel);
        TextView btnOk = dialog.findViewById(R.id.btnok);
        btnOk.setVisibility(View.VISIBLE);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.cancel();
            DeleteAPI(conversationID);
        });
        btnOk.setText(Engine.getInstance().setLanguageValue("kOk"));
        btnCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Sends the conversation ID with the stored user ID; on success it resets edit mode and
     * reloads with a dialog, so the deleted entry disappears from the refetched list.
     */
    private void DeleteAPI(String ConversationID) {
        showLoading("Deleting");
        DeleteConversationAPI deleteConversationAPI = new DeleteConversationAPI();
        deleteConversationAPI.setConversationID(ConversationID);
        deleteConversationAPI.setUserID(restorePreferences("user_iD"));

        serviceHandler.deleteMessageAPI(deleteConversationAPI, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                Toast.makeText(getActivity(),"Conversation is deleted", Toast.LENGTH_LONG).show();

                doneLabel.setText(Engine.getInstance().setLanguageValue("kTextEdit"));
                isEdit = false;
                callAPi(true);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                if (getActivity() != null) Toast.makeText(getActivity(),errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showLoading(String message) {
        // Closes any dialog already showing before replacing the field, so only one progress
        // dialog is tracked at a time.
        dismissLoading();
        // Skipped while the activity is finishing or the fragment is detached.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {

            progressDialog = new CustomProgressDialog(requireActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setCancelable(false);
            final TextView progressMessage = progressDialog.findViewById(com.chaos.view.R.id.message);
            progressMessage.setText(message);
            progressDialog.show();
            // After 45000 ms (45 seconds) the message changes and the dialog becomes cancelable;
            // cancelling it then finishes the host activity. The runnable keeps a reference to the
            // dialog created in this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressMessage.setText("The request is taking too long.Tap to try again later");
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(dialog -> {
                        requireActivity().finish();
                    });
                }
            }, 45000);
            }
            catch (Exception e){
                Log.d("[BASE VIEW]", "Unable to show loading");
                e.printStackTrace();
            }
        }

    }

    public void dismissLoading() {
        // Checks isShowing so repeated calls after the dialog has closed do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On each update broadcast, records "new_notify" as "false" in preferences and reloads the
     * list without a progress dialog; exceptions such as those from requireContext after detach
     * are logged rather than thrown.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                storePreferences("new_notify", "false");
                callAPi(false);
            } catch (Exception e) {
                Log.d("Exception e", "Exp" + e);
                e.printStackTrace();
            }
        }

    };
}
