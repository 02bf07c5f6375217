/*
 * Runs the chat screen for one conversation: it loads recent messages from the server, shows them
 * in a RecyclerView, and sends typed text or uploaded attachments to every user in the
 * conversation. When opened with the fromZoomCall extra, it instead shows the shared list held by
 * ActivityIsOn, hides attachments and sends text through the video SDK's chat helper. Setup runs
 * in order: onCreate reads the intent and user IDs, then viewInitiator calls removeNewTag, whose
 * success calls callAPi to load history. A send goes from the send button to sendMessage to
 * callSingleMsgAPI, which appends the newest server message. An attachment goes from the pick
 * dialog to onActivityResult to uploadpictureAPI to sendMessage. The "Message_Update" broadcast
 * either appends a direct message or fetches the newest one, so Chatmessagelist and
 * pendingMessages are shared by all these callbacks.
 */
package com.jalmeren.jalmeren.activities.messaging;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.messaging.ChatMessageListAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Chatmessage;
import com.jalmeren.jalmeren.model.ChatmessageResponse;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.DeleteMessage;
import com.jalmeren.jalmeren.model.RemoveMessage;
import com.jalmeren.jalmeren.model.SendMessageRequest;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.User;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.JsonObject;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringEscapeUtils;

import pub.devrel.easypermissions.EasyPermissions;

import us.zoom.sdk.ZoomVideoSDK;

/**
 * Implements RecyclerClick so the adapter can report taps on a message to onClicked, which starts
 * the delete flow.
 */
public class Messaging_page extends BaseNewView implements RecyclerClick<Chatmessage> {
    Context context;
    ChatMessageListAdapter chatMessageListAdapter;
    RecyclerView chatlistview;
    EditText add_chat;
    ImageView send_btn, attach_btn;
    ServiceHandler serviceHandler;
    SendMessageRequest sendMessageRequest;
    RemoveMessage removeMessage;
    DeleteMessage deleteMessage;
    /**
     * imageFilePath holds the local path of the file picked for upload; uploadpictureAPI sets it
     * to "" on success, and each picker result branch sets it again.
     */
    String photoUrl,imageFilePath;
    /**
     * Used only by prepareFilePart, as the media type of image parts; PDF parts are built through
     * Engine.prepareFilePart instead.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * The recipients of every send: each send builds one Message per user in this list. It is
     * filled only when the intent carries both ConversationID and UserList.
     */
    List<User> userList;
    String txtSelectFile;
    /**
     * Set to true only when the PDF option is chosen, and reset to false each time the pick dialog
     * opens; uploadpictureAPI reads it to choose the type value 3 or 1.
     */
    boolean fileUpload;
    SendMessageRequest.Message message;
    /**
     * Built by the send button or by uploadpictureAPI just before sendMessage, which reads this
     * field rather than taking the list as a parameter.
     */
    ArrayList<SendMessageRequest.Message> messages;
    /**
     * Defaults shown if no localized text is found; setLocalization replaces all of them except
     * kTextPdf, which keeps its default.
     */
    String kTextPlsTypeYourMessage = "Please Type your Message";
    String kMsgLoading    = "Loading...";
    String kTextToday     = "Today";
    String kSomethingWentWrong= "Something went wrong";
    String kAlertDeleteTheMessage = "Are you sure you want delete the message?";
    String kOk        = "Ok";
    String kCancel        = "Cancel";
    String kTextPhotoGallery = "Photo Gallery";
    String kTextCamera= "Camera";
    String kTextUploading = "uploading...";
    String kTextDone = "Done";
    String kTextPdf = "PDF";

    /**
     * These start as empty strings and keep those values when the intent lacks ConversationID or
     * UserList.
     */
    String userID = "", email = "", conversationID = "", profileImage = "", messUserID = "",user_name ="";
    /**
     * The list shown in normal mode: callAPi replaces it, callSingleMsgAPI and the send button
     * append to it, and deleteMessage removes from it.
     */
    List<Chatmessage> Chatmessagelist = new ArrayList<>();
    /**
     * Local placeholders in the order they were sent; callSingleMsgAPI removes them first-in,
     * first-out.
     */
    List<Chatmessage> pendingMessages = new ArrayList<>();
    /**
     * Maps each user's email to their image URL for the adapter; with a duplicate email, the later
     * user's URL wins because put overwrites.
     */
    HashMap<String, String> userImages = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageroom);

        context = Messaging_page.this;
        setLocalization();
        // Both extras must be present; with only one, none of the conversation fields are read.
        if (getIntent().hasExtra("ConversationID") && getIntent().hasExtra("UserList")) {
            conversationID = getIntent().getStringExtra("ConversationID");
            profileImage = getIntent().getStringExtra("profile_image");
            messUserID = getIntent().getStringExtra("messuserID");
            user_name  = getIntent().getStringExtra("user_name");

            ConversationList conversationList = (ConversationList) getIntent().getSerializableExtra("UserList");
            userList = conversationList.getUsers();
            for (User user : userList) {
                userImages.put(user.getEmail(), user.getImageURL());
            }
        }
        // The name is wrapped in HTML so the action bar title is shown centred and in white.
        getActionBar().setTitle(Html.fromHtml("<center><font color=\"#ffffff\">"+ user_name +"</font></center>"));
        title.setVisibility(View.VISIBLE);
        txtCancel.setText(user_name);
        title.setText(user_name);
        txtCancel.setVisibility(View.GONE);
        txtNext.setVisibility(View.VISIBLE);
        txtNext.setText(kTextDone);
        // The stored preference is preferred; Engine's user_iD is the fallback only when the
        // preference is null or empty.
        userID = restorePreferences("user_iD");
        if (TextUtils.isEmpty(userID))
        {
            userID = Engine.getInstance().user_iD;
        }
        // The user's email marks their own messages: the adapter receives it, and onClicked
        // compares against it before offering deletion.
        email = Engine.getInstance().getAsString(Engine.getInstance().user_email);
        serviceHandler = new ServiceHandler(context);
        // Must run after serviceHandler is created, because viewInitiator may call removeNewTag,
        // which uses it right away.
        viewInitiator();
        txtNext.setOnClickListener(view -> {
            finish();
        });
    }
    private void setLocalization(){
        kTextPlsTypeYourMessage = Engine.getInstance().getLocalizedString("kTextPlsTypeYourMessage","Please Type your Message");
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading","Loading...");
        kTextToday = Engine.getInstance().getLocalizedString("kTextToday","Today");
        kSomethingWentWrong = Engine.getInstance().getLocalizedString("kSomethingWentWrong","Something went wrong");
        kAlertDeleteTheMessage = Engine.getInstance().getLocalizedString("kAlertDeleteTheMessage","Are you sure you want delete the message?");
        kOk = Engine.getInstance().getLocalizedString("kOk","Ok");
        kCancel = Engine.getInstance().getLocalizedString("kCancel","Cancel");
        kTextPhotoGallery = Engine.getInstance().getLocalizedString("kTextPhotoGallery","Photo Gallery");
        kTextCamera = Engine.getInstance().getLocalizedString("kTextCamera","Camera");
        kTextUploading = Engine.getInstance().getLocalizedString("kTextUploading","uploading...");
        kTextDone = Engine.getInstance().getLocalizedString("kTextDone","Done");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item is matched by its visible title against the localized Done text, ignoring
        // case. The method returns false in every case, so normal menu handling goes on.
        if (item.getTitle().toString().equalsIgnoreCase(kTextDone)) {
            finish();
        }
        return false;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // While the screen is in the foreground, Engine is given this context and ActivityIsOn is
        // told the message screen is resumed; onPause reports the pause.
        Engine.getInstance().setTimerContext(context);
        ActivityIsOn.messageactivityResumed();

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityIsOn.messageactivityPaused();
    }

    void viewInitiator() {
        chatlistview = findViewById(R.id.chatListView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chatlistview.setLayoutManager(linearLayoutManager);
        add_chat = findViewById(R.id.et_new_question);
        send_btn = findViewById(R.id.btn_send);
        attach_btn = findViewById(R.id.attach_btn);
        // In video-call mode attachments are hidden; the same fromZoomCall check is repeated for
        // sending and for choosing the list source below.
        if (getIntent().hasExtra("fromZoomCall") && getIntent().getBooleanExtra("fromZoomCall", false)){
            attach_btn.setVisibility(View.GONE);
        }else {
            attach_btn.setVisibility(View.VISIBLE);
        }
        // Storage permission is requested once at start with request code 10 if it is missing; the
        // picker paths check it again.
        if (!EasyPermissions.hasPermissions(context, permissionCheckStorage())) {
            checkPermission(10,"start");
        }

        // Registered here and unregistered in onDestroy; viewInitiator runs once, from onCreate,
        // so each register has a matching unregister.
        LocalBroadcastManager.getInstance(Messaging_page.this).registerReceiver(MessageUpdateReceiver, new IntentFilter("Message_Update"));
        Engine.getInstance().setLanguageForEditTextHint(add_chat,"kTextNewMessage");
        attach_btn.setOnClickListener(view -> showPickDialog());

        send_btn.setOnClickListener(view -> {
            // Whitespace-only input counts as empty, so it shows kTextPlsTypeYourMessage and sends
            // nothing.
            if (!add_chat.getText().toString().trim().equals("")) {
                if (getIntent().hasExtra("fromZoomCall") && getIntent().getBooleanExtra("fromZoomCall", false)){
                    // The video-call path sends the trimmed text to everyone through the SDK and
                    // clears the box, but it adds nothing to Chatmessagelist.
                    ZoomVideoSDK.getInstance().getChatHelper().sendChatToAll(add_chat.getText().toString().trim());
                    add_chat.setText("");
                }else {
                    messages = new ArrayList<>();
                    for (User user : userList) {
                        message = new SendMessageRequest().new Message();
                        message.setUserID(user.getUserID());
                        // escapeJava turns control characters into escape sequences, so a typed
                        // line break is sent as a backslash followed by n.
                        message.setMessage(StringEscapeUtils.escapeJava(add_chat.getText().toString().trim()));
                        message.setUrl("");
                        message.setEncryptionKey("");
                        messages.add(message);
                    }

                    // This local bubble is only a placeholder with no message ID or time.
                    // sendMessage(true) leads to callSingleMsgAPI(true), which removes the oldest
                    // pending placeholder and appends the server's copy.
                    Chatmessage chatmessage = new Chatmessage();
                    chatmessage.setEmail(email);
                    chatmessage.setShowingTime("");
                    chatmessage.setMessage(StringEscapeUtils.escapeJava(add_chat.getText().toString().trim()));
                    chatmessage.setUrl("");
                    Chatmessagelist.add(chatmessage);
                    pendingMessages.add(chatmessage);
                    // The adapter can still be null if history came back empty or has not loaded
                    // yet, so it is created here on first use.
                    if (chatMessageListAdapter != null) {
                        chatMessageListAdapter.notifyDataSetChanged();
                    } else {
                        chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, Chatmessagelist, user_name, email, profileImage, userImages, this);
                        chatlistview.setAdapter(chatMessageListAdapter);
                    }
                    chatlistview.scrollToPosition(Chatmessagelist.size() - 1);
                    // Passes true because a placeholder was just added; messages was filled in the
                    // loop above.
                    sendMessage(true);
                }
            } else {
                Toast.makeText(Messaging_page.this, kTextPlsTypeYourMessage, Toast.LENGTH_LONG).show();
            }
        });
        // All three callbacks are empty, so typing has no side effect.
        add_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (getIntent().hasExtra("fromZoomCall") && getIntent().getBooleanExtra("fromZoomCall", false)){
            // Video-call mode shows ActivityIsOn's shared list instead of Chatmessagelist and
            // makes no server call.
            chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, ActivityIsOn.getChatMessages(), user_name, email, profileImage, userImages, this);
            chatlistview.setAdapter(chatMessageListAdapter);
            chatlistview.scrollToPosition(ActivityIsOn.getChatMessages().size() - 1);
        }else {
            // Normal mode clears the new-message flag first; callAPi loads the history only after
            // that request succeeds.
            removeNewTag(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(MessageUpdateReceiver);
    }

    void callAPi() {
        showLoading(kMsgLoading);
        // Loads the history with "60" as the third argument, where callSingleMsgAPI passes "1".
        serviceHandler.chatmessageAPI(userID, conversationID, "60", new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                ChatmessageResponse chatmessageResponse = (ChatmessageResponse) object;
                // The field is replaced by the server list and then reversed in place, so the item
                // scrolled to afterwards is the last one after reversal.
                Chatmessagelist = chatmessageResponse.getChatmessageList();
                Collections.reverse(Chatmessagelist);
                // chatDate holds the "MMM dd,yyyy" date of the last message that got a label. For
                // example, two messages from the same earlier day give a full "MMM dd,yyyy HH:mm"
                // label to the first and an empty label to the second, while a message from today
                // gets kTextToday plus "HH:mm", such as "Today 14:05".
                String chatDate = "";
                for (Chatmessage chatmessage : Chatmessagelist) {
                    try {
                        long messagetime = Long.parseLong(chatmessage.getMessageTime());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.ENGLISH);
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
                        Date date = new Date(messagetime);
                        // A message on the same calendar date as the last labelled one gets an
                        // empty label, so each day is labelled only once.
                        if (simpleDateFormat1.format(date).equalsIgnoreCase(chatDate)) {
                            chatmessage.setShowingTime("");
                            continue;
                        } else if (sameday(date, new Date())) {
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                            chatmessage.setShowingTime(kTextToday + " " + simpleDateFormat2.format(date));
                            chatDate = simpleDateFormat1.format(date);
                            continue;
                        } else {
                            chatDate = simpleDateFormat1.format(date);
                        }
                        chatmessage.setShowingTime(simpleDateFormat.format(date));
                    } catch (Exception e) {

                    }
                }
                // With an empty result, no adapter is set, so any adapter already shown stays in
                // place.
                if (Chatmessagelist.size() > 0) {
                    chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, Chatmessagelist, user_name, email, profileImage, userImages, Messaging_page.this);
                    chatlistview.setAdapter(chatMessageListAdapter);
                    chatlistview.scrollToPosition(Chatmessagelist.size() - 1);
                }
            }

            @Override
            public void onFailure(String s) {
                dismissLoading();
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            }
        });
    }

    void callSingleMsgAPI(boolean isSent) {
        // Uses Engine's user_iD directly rather than the userID field, and passes "1" to fetch the
        // newest message to append.
        serviceHandler.chatmessageAPI(Engine.getInstance().user_iD, conversationID, "1", new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                ChatmessageResponse chatmessageResponse = (ChatmessageResponse) object;
                List<Chatmessage> chatmessageList = chatmessageResponse.getChatmessageList();
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
                // Drops the oldest placeholder added by the send button, if it is still listed.
                if (isSent && !pendingMessages.isEmpty()) {
                    Chatmessagelist.remove(pendingMessages.remove(0));
                }
                // messagetime stays 0 when the list is empty or the last time fails to parse, so
                // chatDate becomes the epoch day in the device time zone, and a newer incoming
                // message gets a label.
                long messagetime = 0;
                if (Chatmessagelist.size() > 0) {
                    try {
                        messagetime = Long.parseLong(Chatmessagelist.get(Chatmessagelist.size() - 1).getMessageTime());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                String chatDate = simpleDateFormat1.format(new Date(messagetime));
                // Unlike callAPi, every label set here is kTextToday plus "HH:mm", with no sameday
                // check.
                for (Chatmessage chatmessage : chatmessageList) {
                    try {
                        messagetime = Long.parseLong(chatmessage.getMessageTime());
                        Date date = new Date(messagetime);
                        if (simpleDateFormat1.format(date).equalsIgnoreCase(chatDate)) {
                            chatmessage.setShowingTime("");
                            continue;
                        } else {
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                            chatmessage.setShowingTime(kTextToday + " " + simpleDateFormat2.format(date));
                            chatDate = simpleDateFormat1.format(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When the fetch returns nothing or no adapter exists yet, the else branch
                // rebuilds the adapter on Chatmessagelist.
                if (chatmessageList.size() > 0 && chatMessageListAdapter != null) {
                    Chatmessagelist.addAll(chatmessageList);
                    chatMessageListAdapter.notifyDataSetChanged();
                    chatlistview.scrollToPosition(Chatmessagelist.size() - 1);
                } else {
                    Chatmessagelist.addAll(chatmessageList);
                    chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, Chatmessagelist, user_name, email, profileImage, userImages, Messaging_page.this);
                    chatlistview.setAdapter(chatMessageListAdapter);
                    chatlistview.scrollToPosition(Chatmessagelist.size() - 1);
                }
            }

            @Override
            public void onFailure(String s) {
                dismissLoading();
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * isFromApi is forwarded as isSent, so it must be true only when a placeholder was added for
     * this send. The caller must fill the messages field before calling. The input box is cleared
     * before the request completes.
     */
    void sendMessage(boolean isFromApi) {
        sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.setUserID(userID);
        sendMessageRequest.setAppID(Integer.parseInt("100"));
        sendMessageRequest.setConversationID(conversationID);
        sendMessageRequest.setDisplayDuration("20000");
        sendMessageRequest.setMessages(messages);
        add_chat.setText("");
        serviceHandler.sendMessage(sendMessageRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                // isFromApi is forwarded as it was received; on success the newest server message
                // replaces the placeholder.
                callSingleMsgAPI(isFromApi);
            }

            @Override
            public void onFailure(String s) {
                dismissLoading();
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            }
        });
    }

    void deleteMessage() {
        // Relies on the deleteMessage field that onClicked filled before the confirm dialog
        // opened.
        serviceHandler.deleteMessage(deleteMessage, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Chatmessage chatmessage = null;
                for (Chatmessage chatMessage : Chatmessagelist) {
                    // IDs are compared as strings, so a numeric ID 42 matches "42". The loop does
                    // not stop at the first match, so if an ID repeats, the last matching entry is
                    // removed.
                    if (deleteMessage.getMessageID().equals("" + chatMessage.getMessageID())) {
                        chatmessage = chatMessage;
                    }
                }
                if (chatmessage != null) {
                    Chatmessagelist.remove(chatmessage);
                    // The adapter is rebuilt rather than notified, which resets the list and then
                    // scrolls it to the end.
                    chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, Chatmessagelist, user_name, email, profileImage, userImages, Messaging_page.this);
                    chatlistview.setAdapter(chatMessageListAdapter);
                    chatlistview.scrollToPosition(Chatmessagelist.size() - 1);
                }
            }

            @Override
            public void onFailure(String s) {
                // Failure shows the generic localized text and not the server's message.
                Toast.makeText(Messaging_page.this, kSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    void removeNewTag(boolean isNeedApi) {
        // This loading dialog is dismissed in both callbacks before callAPi opens its own.
        showLoading(kMsgLoading);
        removeMessage = new RemoveMessage();
        removeMessage.setUserID(userID);
        removeMessage.setConversationID(conversationID);
        serviceHandler.clearNewMessageFlag(removeMessage, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                callAPi();
            }

            @Override
            public void onFailure(String s) {
                dismissLoading();
                Toast.makeText(Messaging_page.this, kSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showPickDialog() {
        // The positions 0, 1 and 2 handled in onClick follow the order of this array.
        String[] items = {kTextPhotoGallery, kTextCamera, kTextPdf};
        fileUpload = false;
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                if (EasyPermissions.hasPermissions(Messaging_page.this, permissionCheckStorage())) {
                                    openImageFile(true,256,256);
                                    // Pending userPasscodeRunnable posts are removed before
                                    // leaving for the picker.
                                    userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                                } else {
                                    // Without permission, only checkPermission runs on this tap;
                                    // the picker is not opened, so the user must choose again.
                                    checkPermission(8,"store");
                                }
                                break;
                            case 1:
                                // The camera path also checks storage permissions, and its result
                                // comes back under request code 100.
                                if (EasyPermissions.hasPermissions(Messaging_page.this, permissionCheckStorage())) {

                                    Intent  cameraImgIntent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(cameraImgIntent, 100);

                                    userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
                                } else {
                                    checkPermission(1,"camera");
                                }

                                break;
                            case 2:
                                fileUpload = true;
                                // Android Q and earlier use the file-picker library, whose result
                                // comes back under 1024 as a NormalFile list; newer versions use
                                // the system document picker, which returns a content Uri under
                                // 111.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                    Intent intent = new Intent(context, NormalFilePickActivity.class);
                                    intent.putExtra("IsNeedCamera", true);
                                    intent.putExtra("MaxNumber", 1);
                                    intent.putExtra("Suffix", new String[] {"pdf"});
                                    intent.putExtra("isNeedFolderList", true);
                                    startActivityForResult(intent, 1024);
                                }else {
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("application/pdf");
                                    startActivityForResult(intent, 111);
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request-code groups are checked independently; any other code passes through
        // with no action here.
        super.onActivityResult(requestCode, resultCode, data);

        // 200: gallery pick, 100: camera capture
        if (requestCode == 200 || requestCode == 100) {
            imageFilePath = null;
            // returnCamera stays true when no existing file path was found; a bitmap from the
            // content resolver or the "data" extra is then used.
            boolean returnCamera = true;
            Bitmap thumbnail = null;
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        imageFilePath = data.getData().getPath();
                        // If the Uri's path is an existing file, it is used directly; otherwise
                        // the image is loaded as a bitmap through the content resolver.
                        if (new File(imageFilePath).exists()) {
                            returnCamera = false;
                        } else {
                            thumbnail = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            returnCamera = true;
                        }
                        if (Utility.isSamsung()) {
                            managedQuery(data.getData(),
                                    new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
                        }
                    }
                    // An ACTION_IMAGE_CAPTURE intent launched without an output Uri returns a
                    // small bitmap in the "data" extra, which is read here.
                    if (returnCamera == true && data.hasExtra("data")) {
                        thumbnail = (Bitmap) data.getExtras().get("data");
                    }
                    if (requestCode == 200) {
                        Uri imageUri = data.getData();
                        try{
                            // For a gallery pick, the path is resolved again through
                            // Utility.getPath, replacing the value taken from the Uri.
                            imageFilePath = Utility.getPath(context,imageUri);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.d("Picture Path", imageFilePath);
                    }
                    if (thumbnail != null) {
                        // Only a camera bitmap is saved through Utility.getImageUri and turned
                        // into a file path; it is then recycled, so it must not be used after this
                        // block.
                        if (requestCode == 100) {
                            Uri imageUri = Utility.getImageUri(context, thumbnail);
                            imageFilePath = (Utility.getRealPathFromURI(imageUri, Messaging_page.this));
                            thumbnail.recycle();
                            thumbnail = null;
                            System.gc();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // imageFilePath is cleared at the start of this block, so a result without a path
            // does not resend a previous file.
            if (imageFilePath != null) {
                File file = new File(imageFilePath);
                if (file.exists()) {
                    // Images use this class's prepareFilePart, while both PDF branches use
                    // Engine.prepareFilePart with the part name "file".
                    uploadpictureAPI(prepareFilePart(file),file.getName());
                }
            }
        }
        if (requestCode == 1024)
        {
            if (resultCode == RESULT_OK) {
                ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
                // Only the first picked file is uploaded, which fits the "MaxNumber" of 1 set when
                // the picker was started.
                if (list.size() == 0) {
                    imageFilePath = null;
                    txtSelectFile = "";
                    Utility.showToastMessage(context, "Please select a file");
                } else {
                    imageFilePath = list.get(0).getPath();
                    // If the picked file has no name, txtSelectFile keeps its previous value.
                    if(list.get(0).getName() != null) {
                        txtSelectFile = list.get(0).getName();
                    }
                    File file = new File(imageFilePath);
                    uploadpictureAPI(Engine.getInstance().prepareFilePart("file", file), txtSelectFile);
                }
            }else{
                imageFilePath = null;
                txtSelectFile = "";
            }
        }
        if (requestCode == 111) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getData() == null) {
                    return;
                }
                // The file comes from Utility.getFileFromContentUri; its display name comes from
                // DocumentFile, and the file's own name is the fallback when that name is null.
                File file = Utility.getFileFromContentUri(context, data.getData());
                if (file.exists()) {
                    String fileName = Objects.requireNonNull(DocumentFile.fromSingleUri(context, data.getData())).getName();
                    imageFilePath = file.getPath();
                    if (fileName != null) {
                        txtSelectFile = fileName;
                    } else {
                        txtSelectFile = file.getName();
                    }

                    if (!TextUtils.isEmpty(imageFilePath)) {
                        File file1 = new File(imageFilePath);
                        uploadpictureAPI(Engine.getInstance().prepareFilePart("file", file1), txtSelectFile);
                    }
                }
            }
        }
    }

    /**
     * Compares YEAR and DAY_OF_YEAR in the default time zone and calendar, so 23:59 and 00:01 of
     * the next day are different days, and the same day number in different years does not match.
     */
    public boolean sameday(Date date1, Date date2) {
        Calendar originalCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        originalCalendar.setTime(date1);
        currentCalendar.setTime(date2);
        boolean sameYear = originalCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
        boolean sameDay = originalCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
        return (sameYear && sameDay);
    }

    /**
     * Handles three cases. With isDirectMessage true, it builds a local message and rebuilds the
     * adapter on ActivityIsOn's shared list. With the extra present but false, it does nothing.
     * With the extra absent, it calls callSingleMsgAPI(false), which appends the newest message
     * without touching placeholders.
     */
    public BroadcastReceiver MessageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (intent.hasExtra("isDirectMessage")) {
                    if (intent.getBooleanExtra("isDirectMessage", false)) {

                        Chatmessage chatmessage = new Chatmessage();
                        // When isSelf is set, the bubble carries the user's own email, so it
                        // counts as their own message in onClicked's email check.
                        if (intent.getBooleanExtra("isSelf", false)) {
                            chatmessage.setEmail(email);
                        } else {
                            chatmessage.setEmail("");
                        }
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat);
                        // The label uses the time of arrival on this device, formatted with
                        // Engine's clinicDateAndTimeFormat, and not a server time.
                        chatmessage.setShowingTime(simpleDateFormat2.format(new Date()));
                        // The displayed text is taken from the "messageID" extra.
                        chatmessage.setMessage(StringEscapeUtils.escapeJava(intent.getStringExtra("messageID")));
                        chatmessage.setUrl("");
                        ActivityIsOn.setChatMessages(chatmessage);
                        chatMessageListAdapter = new ChatMessageListAdapter(Messaging_page.this, ActivityIsOn.getChatMessages(), user_name, email, profileImage, userImages, Messaging_page.this);
                        chatlistview.setAdapter(chatMessageListAdapter);
                        chatlistview.scrollToPosition(ActivityIsOn.getChatMessages().size() - 1);
                    }
                } else {
                    callSingleMsgAPI(false);
                }
            } catch (Exception e) {
                Log.d("Exception e", "Exp" + e);
                e.printStackTrace();
            }
        }
    };
    /**
     * Builds a form part named "file" that carries the file's own name and the multipart/form-data
     * media type.
     */
    private MultipartBody.Part prepareFilePart(File file) {
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(MULTIPART_FORM_DATA),
                        file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    /**
     * After the upload succeeds, it sends a message whose url is a JSON string holding photoUrl,
     * photoThumbnailUrl (the same URL), name and type. The loading dialog opened here is dismissed
     * in sendMessage's callbacks.
     */
    void uploadpictureAPI(MultipartBody.Part fileData, String fileName) {
        showLoading(kTextUploading);
        serviceHandler.getUploadAPI(userID, fileData, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                imageFilePath = "";
                UploadImageAPI uploadImageAPI = (UploadImageAPI) object;
                photoUrl = uploadImageAPI.getUrl();
                JsonObject obj = new JsonObject();
                obj.addProperty("photoUrl", photoUrl);
                obj.addProperty("photoThumbnailUrl", photoUrl);
                if (fileUpload){
                    obj.addProperty("name", fileName);
                    // Type 3 marks a PDF picked through option 2; type 1 covers gallery and camera
                    // images.
                    obj.addProperty("type", 3);
                }else {
                    obj.addProperty("name", fileName);
                    obj.addProperty("type", 1);
                }
                messages = new ArrayList<>();
                for (User user : userList) {
                    message = new SendMessageRequest().new Message();
                    message.setUserID(user.getUserID());
                    message.setMessage("");
                    message.setUrl(obj.toString());
                    message.setEncryptionKey("");
                    messages.add(message);
                }
                // Passes false because no placeholder was added for an attachment, so
                // callSingleMsgAPI must not remove one.
                sendMessage(false);
            }

            @Override
            public void onFailure(String s) {
                dismissLoading();
                Toast.makeText(Messaging_page.this, kSomethingWentWrong, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the delete confirmation near the top of the screen. It cannot be cancelled by back or
     * outside taps, so only the two buttons close it.
     */
    void alertDialog() {

        final Dialog dialog = new Dialog(this, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alertdialog);
        dialog.getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.y = 200;   //y position
        TextView headertxt = dialog.findViewById(R.id.tvalerthead);
        headertxt.setText(getResources().getString(R.string.oem_name));
        TextView contenttxt = dialog.findViewById(R.id.tvalertcontent);
        contenttxt.setText(kAlertDeleteTheMessage);
        TextView cancelbtn = dialog.findViewById(R.id.btncancel);

        TextView okbtn = dialog.findViewById(R.id.btnok);

        okbtn.setVisibility(View.VISIBLE);
        okbtn.setOnClickListener(view -> {
            dialog.dismiss();
            dialog.cancel();
            // The delete request starts only after the dialog is closed, and it uses the
            // deleteMessage field set in onClicked.
            deleteMessage();
        });
        okbtn.setText(kOk);
        cancelbtn.setText(kCancel);

        cancelbtn.setOnClickListener(view -> {
            dialog.dismiss();
            dialog.cancel();
        });
        dialog.show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch calls Engine's timeHandlingStart before normal dispatch continues.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClicked(int id, int position, Chatmessage item) {
        deleteMessage = new DeleteMessage();
        // item is the tapped message from the adapter's list. The request is built for any tapped
        // message, but the dialog opens only for the user's own messages, matched by email.
        deleteMessage.setMessageID("" + item.getMessageID());
        deleteMessage.setUserID(userID);
        if (item.getEmail().equals(email))
            alertDialog();
    }
}
